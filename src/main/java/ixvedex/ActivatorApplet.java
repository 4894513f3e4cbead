/*
 * Base class for applets hosted by the activator. It supplies a default icon, name, description,
 * demo and HTML hooks, and a size taken from the width and height parameters. It also provides a
 * serial check keyed on the UserName parameter and the long name. Subclasses must supply
 * getWizardParams, and activate opens an AppletWizard on the given IconContainer.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Image;

import ixvedex.wizard.AppletWizard;
import ixvedex.wizard.WizardParam;

public abstract class ActivatorApplet extends Applet {
	/**
	 * getIcon () returrns the Image associated with this applet
	 */
	public Image getIcon() {
		Image img = null;
		// getImage returns at once and the image loads later, which is why Activator waits on a
		// MediaTracker.
		img = getImage(getCodeBase(), "icon.gif");
		return img;
	}
	/**
	 * getLongName() returns the long name of this applet
	 * @return java.lang.String representing the long name
	 */
	public String getLongName() {
		return (new String("Untitled Applet"));
	}
	/**
	 * getWizardParams() returns WizardParam[], every derived class must implement this function
	 * @return ixvedex.wizard.WizardParam[] containing the parameters of this applet
	 */
	public abstract WizardParam[] getWizardParams();
	/**
	 * activate() creates a customizing wizard on the specified IconContainer
	 */
	public void activate(IconContainer ic) {
		new AppletWizard(ic);
	}
	/**
	 * getDescription returns an applet description
	 */
	public String getDescription() {
		return "This Applet has no Description";
	}
	/**
	 * getDemoParams () is a default function which returns null
	 * @return null unless overridden
	 */
	public HTMLParam[] getDemoParams() {
		return null;
	}
	/**
	 * genFinalHTML() default function which returns true
	 * @return true unless overridden
	 */
	public boolean genFinalHTML() {
		return true;
	}
	/**
	 * preferredSize() tries to determine the preffered size of the subclassed applet
	 */
	public final Dimension preferredSize() {
		// Falls back to 300 for a missing width or height, and a non-numeric value throws
		// NumberFormatException.
		int width=300,height=300;
		String sw=null,sh=null;
		sw=getParameter("width");
		width=(sw==null)  ? width : Integer.parseInt(sw);
		sh=getParameter("height");
		height=(sh==null) ? height : Integer.parseInt(sh);
		return (new Dimension(width,height));
	}
	public String getInitialHTML(String userName,String serialNum) {
		return "";
	}
	public String getFinalHTML() {
		return "";
	}
	/**
	 * Starts true and becomes false only when isRunnable finds a match for a non-evaluation user
	 * name.
	 */
	protected boolean _evaluation=true;
	/**
	 * Compares the RegSerialNum parameter, which Activator fills from AppletInfo, with the
	 * generated serial.
	 */
	public boolean isRegistered() {
		String sn2 = generateSerialNum();
		String sn = getParameter("RegSerialNum");

		if (sn == null)
			return false;
		else if (sn.equals(sn2))
			return true;
		else return false;
	}
	private String generateSerialNum() {
		// The seed is reset for the same reason as in Activator. Because the long name is part of
		// the input, each applet class yields a different serial for the same user name.
		_seed='A';
		return (encrypt(splice(getParameter("UserName"),getLongName()),200));
	}
	public String getSerialNum() {
		if (isRegistered()) {
			return generateSerialNum();
		}
		else return null;
	}
	protected boolean isRunnable() {
		// Reads SerialNum while Activator's stub supplies RegSerialNum, and a match on either
		// passes. _evaluation is set on every path.
		String sn = getParameter("SerialNum");
		String gen=generateSerialNum();
		if ((gen.equals(sn)||isRegistered())) {
			if (getParameter("UserName").equals("Unlicenced, for evaluation only, not for commercial use.")) _evaluation=true;
			else _evaluation=false;
			return(true);
		}
		else {
			_evaluation=true;
			 return false;
		}
	}
	static char _seed='A';
	private String encrypt(String s,int maxCount) {
		if (s.length()==0) return s;
		String  ret=null;
		ret = splice(smear(s,maxCount/2,_seed),crc(s,maxCount/2));
 		_seed=ret.charAt(ret.length()-1);
		// Truncates only when longer than 20, so short names give a shorter serial instead of
		// throwing.
		if (ret.length()>20) ret=ret.substring(0,20);
		return ret;
	}
	private String crc(String s,int inMaxCount) {
		String sub=null;
		if (s.length()>inMaxCount) sub=s.substring(0,inMaxCount);
		else {
			sub=s;
			int maxCount=sub.length();
		}
		StringBuffer ret=new StringBuffer();

		CRC16 crc = new CRC16();
		for (int i = 0; i < sub.length(); i++) {
			crc.update((byte)sub.charAt(i));

		}
		for (int i=0;i<sub.length();i++) {
			crc.update((byte)sub.charAt(i));
			ret.append("" + (char)(65 + crc.value%26));

		}
		return ret.toString();

	}
	private String splice(String a, String b) {
		StringBuffer ret=new StringBuffer();
		int i;

		for (i=0; i < Math.min(a.length(),b.length());i++) {
			ret.append(a.charAt(i));
			ret.append(b.charAt(i));
		}
		String lengthy;
		lengthy=((a.length() < b.length())? b : a);
		for (;i<lengthy.length();i++) {
			ret.append(lengthy.charAt(i));
		}
		return ret.toString();
	}
	private String smear(String s,int inMaxCount,char cStartSeed) {
		String sub=null;
		if (s.length()>inMaxCount) sub=s.substring(0,inMaxCount);
		else {
			sub=s;
			inMaxCount=sub.length();
		}
		StringBuffer ret=new StringBuffer();
		int lastChar=(int)cStartSeed;
		int newInt;
		for (int i=0;i<inMaxCount;i++) {
			// Same chained XOR as Activator.smear, but started from seed 'A'.
			newInt=((lastChar ^ (int)s.charAt(i))%26)+65;
			ret.append("" + ((char)newInt));

			lastChar=newInt;
		}
		return ret.toString();
	}

}
