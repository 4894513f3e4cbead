/*
 * Base for wizard steps: subclasses supply parameter names and values, and generateHTML turns them
 * into applet param tags. entering does nothing by default, and exiting returns true.
 */
package ixvedex.wizard;

import java.applet.Applet;

import ixvedex.ActivatorApplet;

public abstract class WizardPanel extends Applet {
	public abstract void init(ActivatorApplet applet, String title, String[] data);
	public abstract String[] getParamNames();
	public abstract String[] getValues();
	public void entering() { }
	public boolean exiting() { return true; }
	public String generateHTML(String userName, String serialNum) {
		StringBuffer sb = new StringBuffer();
		String[] paramNames = getParamNames();
		String[] values = getValues();
		// Pairs beyond the shorter array are dropped, and values are inserted as given.
		int n = Math.min(paramNames.length,values.length);
		for (int i=0; i<n; i++)
			sb.append("<param name=\""+paramNames[i]+"\" value=\""+values[i]+"\">\n");
		return sb.toString();
	}
}
