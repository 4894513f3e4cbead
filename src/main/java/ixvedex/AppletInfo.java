/*
 * Holds one hosted applet's class name, serial number and user name.
 */
package ixvedex;

import java.util.StringTokenizer;

public class AppletInfo {
	public String className;
	public String serialNum;
	public String userName;
	public AppletInfo(String inClassName, String inUN, String inSN) {
		className = inClassName;
		serialNum = inSN;
		userName = inUN;
	}
	/**
	 * Splits inParam as class|serial; a missing serial throws NoSuchElementException.
	 */
	public AppletInfo(String inUN, String inParam) {
		StringTokenizer st = new StringTokenizer(inParam, "|");
		className = st.nextToken();
		serialNum = st.nextToken();
		userName = inUN;
	}
}
