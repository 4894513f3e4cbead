/*
 * Shows one labelled drop-down and reports its selection under the parameter name given to init.
 * params[0] is the label and params[1] onward are the choices; with no params, a default label and
 * an empty Choice are shown. getParamNames and getValues each return a one-element array: the name
 * and the currently selected item.
 */
package ixvedex.wizard;

import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

import ixvedex.ActivatorApplet;

public class ChoicePanel extends WizardPanel
{
	private String _paramName;
	private Choice _choice;

	public void init( ActivatorApplet appletref, String dataname, String[] params )
	{
		GridBagLayout g = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		setLayout( g );

		_paramName = dataname;

		Panel tp = new Panel();
		Component c = null;
		if( params == null || params.length < 1 )
		{
			c = new Label("Make a choice: ", Label.RIGHT);
			tp.add( c );
			_choice = new Choice();
		}
		else
		{
			c = new Label(params[0], Label.RIGHT);
			tp.add( c );
			_choice = new Choice();
			// Starts at 1 because params[0] is the label.
			for( int i=1; i<params.length; i++ )
				_choice.addItem( params[i] );
		}
		tp.add( _choice );

		gc.gridwidth = gc.REMAINDER;
		gc.fill = gc.HORIZONTAL;
		g.setConstraints( tp, gc );
		
		add( tp );
	}

	public String[] getParamNames()
	{
		String[] ret = new String[1];
		ret[0] = _paramName;
		return ret;
	}
	
	public String[] getValues()
	{
		String[] ret = new String[1];
		ret[0] = _choice.getSelectedItem();
		return ret;
	}
}
