/*
 * Plain data holder with five public fields and no behaviour.
 */
package ixvedex.wizard;

public class WizardParam {
	public String		title;
	public String		description;
	public String		wizardPanelClass;
	public String		paramName;
	public String[]		paramList;
}
