/*
 * Shows a labelled 40-column text field and reports its text under the parameter name given to
 * init. When present, params[0] replaces the default label "File: " and params[1] fills the field
 * initially. getParamNames and getValues each return one element: the name and the field's current
 * text.
 */
package ixvedex.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

import ixvedex.ActivatorApplet;

public class FilePanel extends WizardPanel
{
	private String _paramName;
	private TextField _tf;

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
			c = new Label("File: ", Label.RIGHT);
			tp.add( c );
		}
		else
		{
			c = new Label(params[0], Label.RIGHT);
			tp.add( c );
		}

		_tf = new TextField(40);
		
		if( params != null && params.length >= 2 )
			_tf.setText( params[1] );

		tp.add( _tf );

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
		ret[0] = _tf.getText();
		return ret;
	}
}
