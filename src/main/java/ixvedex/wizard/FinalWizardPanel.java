/*
 * Acts as the last wizard step: it gathers parameter names and values from the earlier panels,
 * puts them on a new stub for the ActivatorApplet, and shows the generated HTML in a text area. A
 * Demo! button opens an AppletContainer on the applet. One of the init overloads taking an
 * IconContainer must run before entering, generateHTML or showDemo are used. The panel array must
 * end with two special entries: the second-to-last must be a SizePanel, and the last is skipped.
 * Entries 0 to length-3 supply the parameters.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.Properties;

import ixvedex.Activator;
import ixvedex.ActivatorApplet;
import ixvedex.AppletContainer;
import ixvedex.AppletStubApplet;
import ixvedex.IconContainer;

public class FinalWizardPanel extends WizardPanel
{
	private IconContainer  _ic;
	private Activator      _Activator;
	private ActivatorApplet _applet;
	private String         _paramName;
	private WizardPanel[]  _wizardPanel;
	private String[]       _paramList;
	private String          _userName, _serialNum;
	private TextArea _ta;
	private boolean        _genFinalHTML = true;

	public AppletContainer _ac;

	/**
	 * The three-argument overload does nothing; this panel is set up through the IconContainer
	 * overloads.
	 */
	public void init( ActivatorApplet a, String p, String n[] ){}

	/**
	 * When genFinalHTML is false, generateHTML takes its opening and closing markup from the
	 * applet itself.
	 */
	public void init( IconContainer ic, WizardPanel[] wPanels, boolean genFinalHTML )
	{
		init( ic, wPanels );
		_genFinalHTML = genFinalHTML;
	};

	public void init( IconContainer ic, WizardPanel[] wPanels )
	{
		_ic         = ic;
		_Activator  = _ic.getActivator();
		_applet     = _ic.getActivatorApplet();
		_wizardPanel = wPanels;
		// The user name and serial number are read once here, and later calls use these copies.
		_userName   = _ic.getUserName();
		_serialNum  = _ic.getSerialNum();

		setLayout( new BorderLayout() );
		Container southPanel = new Panel();
		// handleEvent matches on this label text, so the two strings must stay identical.
		southPanel.add( new Button( "Demo!" ) );
		add( "South", southPanel );

		_ta = new TextArea( "" );
		add( "Center", _ta );
	}

	public String generateHTML()
	{
		// Restubbing first gives the applet a stub built from the current panel values before it
		// is queried.
		restub();
		StringBuffer buf = new StringBuffer();
		String serialNum;
		serialNum = _applet.getSerialNum();

		if( _genFinalHTML )
		{
			// The size panel's HTML is spliced into the opening applet tag as attributes, just
			// before the closing >.
			buf.append( "<applet codebase=\"./classes\" code=\"" + _applet.getClass().getName() + "\" " +
			_wizardPanel[_wizardPanel.length-2].generateHTML( _userName, serialNum ) + ">\n" );

			buf.append( "<param name=\"UserName\" value=\""+_userName+"\">\n" );
			buf.append( "<param name=\"SerialNum\" value=\""+serialNum+"\">\n" );
		}
		else
		{
			buf.append( _applet.getInitialHTML( _userName, serialNum ) );
		}


		// We don't generate HTML for the 'size panel' or final panel
		for( int i=0; i < _wizardPanel.length - 2; i++ )
		{
			buf.append( _wizardPanel[i].generateHTML( _userName, serialNum ) );
		}

		if( _genFinalHTML )
			buf.append( "</applet>" );
		else
			buf.append( _applet.getFinalHTML() );

		return buf.toString();
	}

	public void showDemo()
	{
		restub();
		_ac = new AppletContainer( this, _applet );
	}

	private void restub()
	{
		// A new stub and property set are built on each call, so parameters from earlier calls are
		// dropped.
		AppletStubApplet stub = new AppletStubApplet( _Activator );
		Properties props = new Properties();


		for( int i=0; i < _wizardPanel.length-2; i++ )
		{
			String paramNames[] = _wizardPanel[i].getParamNames();
			String values[] = _wizardPanel[i].getValues();

			// Only matching name/value pairs are stored; extra entries in the longer array are
			// ignored.
			int len = Math.min( paramNames.length, values.length );

			// Properties.put replaces existing keys, so a later panel overrides an earlier one
			// that uses the same name.
			for( int j = 0; j < len; j++ )
				props.put( paramNames[j], values[ j ] );
		}

		// Size is special, it is taken from the size panel
		int i = _wizardPanel.length -2;
		// This cast throws ClassCastException unless the second-to-last panel is a SizePanel.
		SizePanel sp = (SizePanel)_wizardPanel[i];
		props.put( "width", ""+sp.getAppletWidth() );
		props.put( "height", ""+sp.getAppletHeight() );

		props.put( "UserName", _userName );
		props.put( "RegSerialNum", _serialNum );

		stub.setParameters( props );

		_applet.setStub( stub );
	}

	public void entering()
	{
		// Each call rebuilds the text, and generateHTML also re-stubs the applet.
		_ta.setText( generateHTML() );
	}

	public String[] getValues(){ return null; }
	public String[] getParamNames(){ return null; }

	public boolean handleEvent( Event e )
	{
		if( e.target instanceof Button )
		{
			String label = null;

			try
			{
				// A null arg throws here, and the event is then left unconsumed.
				label = e.arg.toString();
			}
			catch( Exception ex )
			{
				return false;
			}


			if( label.equals( "Demo!" ) )
			{
				// The first press builds the container, and later presses only bring it to the
				// front.
				if( _ac == null)
					showDemo();
				else
					_ac.toFront();
			}

			// Every button event is consumed, even when the label is not Demo!.
			return true;
		}

		return false;
	}
}
