/*
 * Lets the user pick an RGB colour with three scrollbars and three text fields kept in step, and
 * shows it on a swatch canvas. The starting colour comes from params[0] as "r|g|b", and getValues
 * returns the text fields in the same form under the name from init. Moving a scrollbar rewrites
 * the fields. Pressing Enter in a field, or the mouse leaving a Panel, reads the fields back,
 * clamps them to 0..255 and moves the scrollbars; a non-number instead restores the fields from
 * the scrollbars.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;

public class ColorPanel extends WizardPanel {
	private Color  _color;
	private ColorCanvas _canvas;
	private Scrollbar _sbRed;
	private Scrollbar _sbBlue;
	private Scrollbar _sbGreen;
	private TextField _tfRed;
	private TextField _tfBlue;
	private TextField _tfGreen;

	private String _paramName;


	public void init( ActivatorApplet appletref, String dataname, String[] params )
	{
		setLayout( new BorderLayout() );
		_paramName = dataname;

		int i = 0;
		int g = 0;
		int e = 0;
		
		// No params, fewer than three tokens or a non-number all fall back to black (0,0,0); the
		// finally block builds _color either way.
		try
		{
			if( params == null || params.length == 0 )
				throw new Exception();

			StringTokenizer st = new StringTokenizer( params[0], "|" );
			i = Integer.parseInt( st.nextToken() );
			g = Integer.parseInt( st.nextToken() );
			e = Integer.parseInt( st.nextToken() );
		}
		catch( Exception exc )
		{
			i = g = e =0;
		}
		finally
		{
			_color = new Color( i, g, e );
		}

		Panel p = new Panel();
		GridBagLayout gl = new GridBagLayout();
		p.setLayout( gl );

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridheight = 1;
		gc.gridwidth = gc.REMAINDER;
		gc.insets = new Insets( 10, 20, 10, 20 );
		gc.weightx = 0.4;
		gc.weighty = 0.0;
		gc.fill = gc.BOTH;
		
		_canvas = new ColorCanvas();
		_canvas.setBackground( _color );
		_canvas.resize( 300, 50 );

		gl.setConstraints( _canvas, gc );
		p.add( _canvas );

		// Bars are inverted: the value is 255 minus the component, so red 200 sets the red bar to
		// 55, and a thumb nearer the top means more red. The maximum is 255 plus the visible 20,
		// since a bar's value only reaches its maximum less the visible amount.
		_sbRed = new Scrollbar( Scrollbar.VERTICAL, 255-i, 20, 0, 255+20 );
		_sbGreen = new Scrollbar( Scrollbar.VERTICAL, 255-g, 20, 0, 255+20 );
		_sbBlue = new Scrollbar( Scrollbar.VERTICAL, 255-e, 20, 0, 255+20 );

		gc.gridheight = 1;
		gc.gridwidth = 1;
		gc.weighty = 1.0;
		gc.weightx = 1.0;
		gc.fill = gc.VERTICAL;
		gc.insets = new Insets(0,0,0,0);
		gl.setConstraints( _sbRed, gc );
		p.add( _sbRed );
		
		gc.gridwidth = gc.RELATIVE;
		gl.setConstraints( _sbGreen, gc );
		p.add( _sbGreen );
		
		gc.gridwidth = gc.REMAINDER;
		gl.setConstraints( _sbBlue, gc );
		p.add( _sbBlue );
		
		gc.weightx = 0.0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weighty = 0.0;
		gc.fill = gc.BOTH;

		Panel colPan = new Panel();

		colPan.add( new Label( "Red:", Label.RIGHT ) );
		_tfRed = new TextField( 5 );
		colPan.add( _tfRed );
		gl.setConstraints( colPan, gc );
		p.add( colPan );

		colPan = new Panel();
		_tfRed.setText(  new StringBuffer().append("").append(i).toString() );
		colPan.add( new Label( "Green:", Label.RIGHT ) );
		_tfGreen = new TextField( 5 );
		colPan.add( _tfGreen );
		gc.gridwidth = gc.RELATIVE;
		gl.setConstraints( colPan, gc );
		p.add( colPan );

		colPan = new Panel();
		_tfGreen.setText(  new StringBuffer().append("").append(g).toString() );
		colPan.add( new Label( "Blue:", Label.RIGHT ) );
		_tfBlue = new TextField( 5 );
		colPan.add( _tfBlue );
		_tfBlue.setText(  new StringBuffer().append("").append(e).toString() );
		gc.gridwidth = gc.REMAINDER;
		gl.setConstraints( colPan, gc );
		p.add( colPan );

		add( "Center", p );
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
		// Reports the raw field text, not _color, so a value typed without Enter is returned as
		// typed.
		ret[0] = new StringBuffer().append(_tfRed.getText()).append("|").append(_tfGreen.getText()).append("|").append(_tfBlue.getText()).toString();
		return ret;
	}

	/**
	 * A non-number in any field makes checkTextField throw, and the catch rewrites all three
	 * fields from the scrollbars; e.g. "abc" in red with the red bar at 55 becomes "200". Fields
	 * checked before the failing one may already have been clamped.
	 */
	private void readTextFields()
	{
		try
		{
			int r = checkTextField( _tfRed );
			int g = checkTextField( _tfGreen );
			int b = checkTextField( _tfBlue );

			_sbRed.setValue( 255-r );
			_sbBlue.setValue( 255-b );
			_sbGreen.setValue( 255-g );

			_color = new Color( r, g, b );
			_canvas.setBackground( _color );
			_canvas.repaint();
		}
		catch(Exception e)
		{
			_tfRed.setText( new StringBuffer().append( "").append(255-_sbRed.getValue()).toString() );
			_tfBlue.setText( new StringBuffer().append( "").append( 255-_sbBlue.getValue()).toString() );
			_tfGreen.setText( new StringBuffer().append( "").append( 255-_sbGreen.getValue()).toString() );
		}
	}

	/**
	 * Parses the field and clamps it to 0..255, also rewriting the field: "300" becomes "255" and
	 * "-4" becomes "0". Non-numeric text throws NumberFormatException to the caller.
	 */
	private int checkTextField( TextField tf ) throws Exception
	{
		int i = Integer.parseInt( tf.getText() );

		if( i < 0 )
		{
			i = 0;
			tf.setText( new StringBuffer().append( "" ).append( 0 ).toString() );
		}

		if( i > 255 )
		{
			i = 255;
			tf.setText( new StringBuffer().append( "").append( 255 ).toString() );
		}

		return i;
	}

	public boolean handleEvent( Event evt )
	{
		if( evt.target instanceof Scrollbar )
		{
			// Converts back from inverted bar values: bar 55 gives component 200.
			int b = 255-_sbBlue.getValue();
			int g = 255-_sbGreen.getValue();
			int r = 255-_sbRed.getValue();

			_color = new Color( r, g, b );
			_canvas.setBackground( _color );
			_tfRed.setText(  new StringBuffer().append("").append(r).toString() );
			_tfBlue.setText(  new StringBuffer().append("").append(b).toString() );
			_tfGreen.setText(  new StringBuffer().append("").append(g).toString() );
			_canvas.repaint();
			return true;
		}
		else if( evt.target instanceof TextField )
		{
			if( evt.id == evt.ACTION_EVENT )
			{
				readTextFields();
				return true;
			}
		}
		else if( evt.id == evt.MOUSE_EXIT && evt.target instanceof Panel )
		{
			// Leaving a Panel with the mouse also commits typed values, so edits made without
			// pressing Enter are applied.
			readTextFields();
			return true;
		}
		return false;
	}
}
