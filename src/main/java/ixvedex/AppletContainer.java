/*
 * Frame that runs an applet with Stop Demo and Reload buttons, while a helper thread shows loading
 * status during init and start. When built for a SizePanel, a move or Reload records the applet
 * size in the panel, destroys the applet, calls restub and starts the panel's new applet. Stop
 * Demo tears the applet down and tells the SizePanel or FinalWizardPanel it is gone.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;

import ixvedex.wizard.FinalWizardPanel;
import ixvedex.wizard.SizePanel;

public class AppletContainer
		extends Frame
		implements Runnable {
	private Applet _applet;
	private SizePanel _sp = null;
	private FinalWizardPanel _fwp;
	Thread _thread;
	Button _reloadB;
	/**
	 * The status thread runs only until init and start return. The applet's width and height
	 * parameters must be numeric, or parseInt throws before the thread starts and the frame is
	 * shown.
	 */
	public AppletContainer(Applet inApplet) {
		super("Applet Container");
		_applet = inApplet;
		_thread = new Thread(this);
		_sp = null;
		setLayout(new BorderLayout());
		resize(200, 200);
		setResizable(true);
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		TextArea ta = new TextArea("Simply drag the window to the\n" +
								   "resize the applet.  Then press\n" +
								   "'Reload' to see the resized\n" +
								   "applet.", 3, 40);
		ta.setEditable(false);
		p.add("Center", ta);
		Panel p2 = new Panel();
		p2.add(new Button("Stop Demo"));
		p2.add(_reloadB = new Button("Reload"));
		_reloadB.disable();
		p.add("South", p2);
		add("South", p);
		pack();
		add("Center", _applet);
		int width = Integer.parseInt(_applet.getParameter("width"));
		int height = Integer.parseInt(_applet.getParameter("height"));
		_thread.start();

		pack();
		resize(preferredSize());
		show();
		invalidate();
		layout();
		validate();
		try {
			_applet.init();
			_applet.start();
		}
		catch (Exception e) {
			System.out.println("Error starting applet");
			e.printStackTrace();
		}
		_thread.stop();
	}
	public void run() {
		while (true) {
			try {
				_applet.showStatus("Loading applet....");
				Thread.sleep(1000);
				_applet.showStatus("Please wait....");
				Thread.sleep(1000);
			}
			catch (InterruptedException ie) {}
		}
	}
	public AppletContainer(SizePanel s, Applet inApplet) {
		this(inApplet);
		_sp = s;
		// Reload is enabled only in the SizePanel case.
		_reloadB.enable();
		setResizable(true);
	}

	public AppletContainer(FinalWizardPanel f, Applet inApplet) {
		this(inApplet);
		_fwp = f;
		setResizable(false);
	}
	/**
	 * Reports the applet's size, not the frame's, so SizePanel receives the applet area.
	 */
	public Dimension getSize() {
		return _applet.size();
	}
	public boolean handleEvent(Event e) {
		if (e.target instanceof Button) {
			String label = null;
			try {
				label = e.arg.toString();
			}
			catch (Exception e2) {
				return false;
			}
			if (label.equals("Stop Demo")) {
				removeAll();
				dispose();
				if (_sp != null) {
					// Reads the size before _applet is cleared, since getSize asks the applet.
					_sp.setSize(getSize());
					_sp.killAppletContainer();
				}
				else if (_fwp != null) {
					_fwp._ac = null;
				}
				_applet.stop();
				_applet.destroy();
				_applet = null;
				_sp = null;
				System.gc();
			}
			else if (label.equals("Reload")) {
				// Reload is turned into a WINDOW_MOVED event so it shares the rebuild path below.
				return (handleEvent(new Event(null, Event.WINDOW_MOVED, null)));
			}
			return true;
		}
		else if (e.id == Event.WINDOW_MOVED) {
			if (_sp != null) {
				Dimension d = getSize();
				_sp.setSize(d);
				_applet.hide();
				_applet.stop();
				_applet.destroy();
				_sp.restub();
				_applet = _sp.getApplet();
				try {
					_applet.init();
					_applet.start();
				}
				catch (Exception e2) {
					System.out.println("Error starting applet");
					e2.printStackTrace();
				}
				_applet.show();
				validate();
			}
			// Returns false so default handling still sees the move.
			return false;
		}
		else return false;
	}
}
