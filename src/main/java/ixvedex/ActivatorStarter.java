/*
 * Entry applet that reads numbered AppletN and AppletNUN parameters into AppletInfo entries. It
 * builds an Activator on those entries and shows it in a fixed-size Frame. Its own thread shows
 * loading messages until Activator calls stopThread.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

public class ActivatorStarter extends Applet
		implements Runnable {
	Thread _thread;
	private static final boolean MAC=false;
	public void init() {
		boolean error=false;
		if (error) {
			Frame d = (new ActivatorErrorDialog("Parameter error: Activator aborted"));
			d.show();
			return;
		}
		// Now, cycle through the applet parameters and create the active
		// components.  To do this, loop through the array and obtain
		// the parameter named "Applet"n (where n is the applet number ; 1,2,3,4 etc)
		String className = null;
		Vector v = new Vector();
		try {
			// Scanning stops at the first index missing either parameter, or when AppletInfo
			// throws on a value without a '|' part. A gap in the numbering therefore drops every
			// later entry.
			for (int i = 1; ; i++) {
				String prefix = "Applet" + i;
				className = getParameter(prefix);
				String un = getParameter(prefix+"UN");

				if ((className != null)&&(un!=null)) {
					v.addElement(new AppletInfo(un,className));
				}
				else throw new Exception();
			}// end for

		}// end try

		catch (Exception e) {}

		AppletInfo[] aiArray  = new AppletInfo[v.size()];
		for (int i=0;i<aiArray.length;i++) {
			aiArray[i]=(AppletInfo)v.elementAt(i);
		}
		v.removeAllElements();

		_thread = new Thread(this);
		_thread.start();

		// Create a stub for the main applet
		AppletStubApplet asa = new AppletStubApplet(this);

		// We've got the main panel; now go ahead and fill it out
		Activator activator = new Activator(this,aiArray,getParameter("UserName"),getParameter("SerialNum"));

		// now init the Activator
		activator.setStub(asa);
		// Activator.init runs before the activator is placed in the Frame, and it calls stopThread
		// itself once its layout is built.
		activator.init();
		activator.start();

		Frame f = new Frame("Activator");
		f.setLayout(new BorderLayout());
		f.add("Center", activator);
		f.setResizable(false);
		f.pack();
		f.resize(f.preferredSize());
		f.show();
	}
	public void run() {
		while (true) {
			try {
				showStatus("Loading the activator....");
				Thread.sleep(1000);
				showStatus("Please wait....");
				Thread.sleep(1000);
			}// end try
			catch (InterruptedException ie) {}
		}// endloop
	}
	/**
	 * The status loop never exits on its own; this is how it ends.
	 */
	public void stopThread() {
		_thread.stop();
	}
}
