/*
 * Shows a column of six checkboxes for standard form fields and writes them as one "|"-terminated
 * string of 1/0 flags. init ignores the values it is given. It always starts with Name, Phone and
 * Email checked, and Email is disabled so it stays checked.
 */
package ixvedex.wizard;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import ixvedex.ActivatorApplet;

public class FormGenPanel extends WizardPanel
{
	private String _paramName;
	private Checkbox _cba[];

	public void init( ActivatorApplet a, String paramName, String values[] )
	{
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout( gbl );
		_paramName = paramName;
		String str[] =
		{ "Name",  "Address", "Phone", "Fax", "Email",
			"Credit Card Number" };

		_cba = new Checkbox[ str.length ];

		// REMAINDER puts each box on its own row, centred.
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.fill       = GridBagConstraints.NONE;
		gbc.anchor     = GridBagConstraints.CENTER;

		for( int i = 0; i < _cba.length; i++ )
		{
			_cba[ i ] = new Checkbox( str[ i ] );
			_cba[ i ].setState( true );
			gbl.setConstraints( _cba[ i ], gbc );
			add( _cba[ i ] );
		}

		_cba[ 1 ].setState( false );
		_cba[ 3 ].setState( false );
		_cba[ 5 ].setState( false );
		_cba[ 4 ].disable();

	}

	public String[] getParamNames()
	{
		String names[]= new String[1];

		names[0] = _paramName;
		return names;
	}

	public String[] getValues()
	{
		StringBuffer s = new StringBuffer();
		String x = null;
		for( int i = 0; i < _cba.length; i++ )
		{
			// Flags follow the order of str, so the defaults give "1|0|1|0|1|0|".
			x = _cba[ i ].getState() ? "1" : "0";
			s.append( x+"|" );
		}

		String retVal[] = new String[1];
		retVal[ 0 ] = s.toString();
		return retVal;
	}
}
