/*
 * A wizard page that holds the applet's width and height and can preview the applet in a separate
 * window. init(IconContainer, WizardPanel[]) builds the page and stores the icon container and
 * panel array; the three-argument init does nothing, so the two-argument one must run before any
 * other method. A preview first runs restub, which gathers parameters from the other panels plus
 * size and registration values into a new stub on the applet. While a preview is open its window
 * size takes over from the text fields when the page is left.
 */
package ixvedex.wizard;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Properties;

import ixvedex.ActivatorApplet;
import ixvedex.AppletContainer;
import ixvedex.AppletStubApplet;
import ixvedex.IconContainer;

public class SizePanel extends WizardPanel {
	private IconContainer _ic;
	// our context 
	private WizardPanel[] _wizardPanel;
	/**
	 * Defaults of 350 by 200 are written to the text fields by entering.
	 */
	private int _width = 350;
	private int _height = 200;
	private AppletContainer _appletContainer;

	// GUI elements
	private TextField _widthTF;
	private TextField _heightTF;

	public void init(ActivatorApplet aa, String aName, String[] aValue) {
	}

	public void init(IconContainer iconContainer, WizardPanel[] aWizardPanel) {
		_ic = iconContainer;
		_wizardPanel = aWizardPanel;
		GridBagLayout gbl = new GridBagLayout();
		GridBagLayout gbl2 = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);

		Panel p = new Panel();
		p.setLayout(gbl2);

		Label l = new Label("Width: ", Label.CENTER);
		gbl.setConstraints(l, gbc);
		p.add(l);
		_widthTF = new TextField(8);
		gbl.setConstraints(_widthTF, gbc);
		p.add(_widthTF);

		l = new Label("Height: ", Label.CENTER);
		gbl.setConstraints(l, gbc);
		p.add(l);
		_heightTF = new TextField(8);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(_heightTF, gbc);
		p.add(_heightTF);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1.0;
		gbl.setConstraints(p, gbc);
		add(p);

		p = new Panel();
		Button b = new Button("View, Size or Resize Applet");
		Font f = new Font("Helvetica", Font.BOLD, 14);
		b.setFont(f);
		p.add(b);
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weighty = 0.0;
		gbl.setConstraints(p, gbc);
		add(p);
	}

	public void entering() {
		_widthTF.setText(_width + "");
		_heightTF.setText(_height + "");
	}

	/**
	 * An open preview's window size replaces the typed values and the preview is disposed;
	 * otherwise the fields are parsed, and non-numeric text makes parseInt throw
	 * NumberFormatException out of this method.
	 */
	public boolean exiting() {
		if (_appletContainer != null) {
			setSize(_appletContainer.getSize());
			_appletContainer.dispose();
			_appletContainer = null;
		} else {
			_width = Integer.parseInt(_widthTF.getText());
			_height = Integer.parseInt(_heightTF.getText());
		}
		return true;
	}

	public void setSize(Dimension d) {
		_width = d.width;
		_height = d.height;
		_widthTF.setText(_width + "");
		_heightTF.setText(_height + "");
	}

	/**
	 * Drops the reference without disposing anything, so the next button click opens a new
	 * preview.
	 */
	public void killAppletContainer() {
		_appletContainer = null;
	}

	public String[] getValues() {
		return null;
	}

	public String[] getParamNames() {
		return null;
	}

	/**
	 * Reads and also stores the typed value, so generateHTML reflects it afterwards; text that is
	 * no number keeps the stored value.
	 */
	public int getAppletWidth() {
		try {
			_width = Integer.parseInt(_widthTF.getText());
		} catch (NumberFormatException e) {
		}
		return _width;
	}

	public int getAppletHeight() {
		try {
			_height = Integer.parseInt(_heightTF.getText());
		} catch (NumberFormatException e) {
		}
		return _height;
	}

	/**
	 * Uses the stored fields, not the text boxes; the defaults give "width=350 height=200".
	 */
	public String generateHTML(String userName, String serialNum) {
		return "width=" + _width + " height=" + _height;
	}

	public void showDemo() {
		// The stub is set on the applet before the container is built from it.
		restub();
		_appletContainer = new AppletContainer(this, _ic.getActivatorApplet());
	}

	public ActivatorApplet getApplet() {
		return _ic.getActivatorApplet();
	}

	public void restub() {
		AppletStubApplet asp = new AppletStubApplet(_ic.getActivator());
		Properties params = new Properties();
		// Skips the last two panels and pairs each panel's names with its values up to the shorter
		// array; a repeated name keeps the later panel's value because put replaces.
		for (int i = 0; i < _wizardPanel.length - 2; i++) {
			WizardPanel wp = _wizardPanel[i];
			String paramNames[] = wp.getParamNames();
			String values[] = wp.getValues();
			int len = Math.min(paramNames.length, values.length);
			for (int j = 0; j < len; j++) {
				params.put(paramNames[j], values[j]);
			}
		}
		// and finally, add all of our parameters and values
		params.put("width", getAppletWidth() + "");
		params.put("height", getAppletHeight() + "");
		params.put("UserName", _ic.getUserName());
		params.put("RegSerialNum", _ic.getSerialNum());
		asp.setParameters(params);
		_ic.getActivatorApplet().setStub(asp);
	}

	public boolean handleEvent(Event e) {
		if (e.target instanceof Button) // clicked on my GUI elements
		{
			try {
				e.arg.toString();
			}
			catch (Exception ee) {
				return false;
			}
			// Opens a preview if none is open; otherwise it brings the open one to the front.
			if (_appletContainer == null) {
				showDemo();
			} else
				_appletContainer.toFront();
			return true;
		}
		return false;
	}
}
