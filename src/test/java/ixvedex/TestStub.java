/*
 * Test helper: the stub and context that a page gives an applet, with the built pages as document
 * base and the built classes as code base. Status lines and shown documents are kept for the tests
 * to read.
 */
package ixvedex;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class TestStub implements AppletStub, AppletContext {
	public Properties params = new Properties();
	public Vector status = new Vector();
	public Vector documents = new Vector();

	public TestStub(String[] nameValues) {
		for (int i = 0; i < nameValues.length; i += 2)
			params.put(nameValues[i], nameValues[i + 1]);
	}

	public TestStub(HTMLParam[] demo) {
		for (int i = 0; i < demo.length; i++)
			params.put(demo[i].name, demo[i].value);
	}

	/** Sets this stub on the applet and returns it. */
	public Applet host(Applet a) {
		a.setStub(this);
		return a;
	}

	/**
	 * Gives the applet its parameters with the given size, shows it in a frame as a page does and
	 * calls init.
	 */
	public Applet open(Applet a, int width, int height) {
		params.put("width", "" + width);
		params.put("height", "" + height);
		host(a);
		Frame f = new Frame();
		f.add("Center", a);
		f.addNotify();
		a.resize(width, height);
		a.init();
		return a;
	}

	/** What the applet's paint draws on a grey area of the given size. */
	public static BufferedImage paint(Applet a, int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.gray);
		g.fillRect(0, 0, width, height);
		a.paint(g);
		return img;
	}

	/** A button's action event, as a press of the button with that label gives. */
	public static Event button(String label) {
		return new Event(new Button(label), Event.ACTION_EVENT, label);
	}

	/** An applet stubbed as the Activator stubs each entry, in an IconContainer with no serial. */
	public static IconContainer container(Activator act, ActivatorApplet a, String userName) {
		AppletStubApplet asa = new AppletStubApplet(act);
		Properties p = new Properties();
		p.put("UserName", userName);
		p.put("RegSerialNum", "none");
		asa.setParameters(p);
		a.setStub(asa);
		return new IconContainer(act, a, userName, "none");
	}

	/** What the given code prints to standard output. */
	public static String printedBy(Runnable r) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			r.run();
		} finally {
			System.setOut(stdout);
		}
		return printed.toString();
	}

	/** The components of the given class inside the container, in the order they were added. */
	public static Vector find(Container c, Class type) {
		Vector found = new Vector();
		Component[] all = c.getComponents();
		for (int i = 0; i < all.length; i++) {
			if (type.isInstance(all[i]))
				found.addElement(all[i]);
			if (all[i] instanceof Container) {
				Vector inner = find((Container) all[i], type);
				for (int j = 0; j < inner.size(); j++)
					found.addElement(inner.elementAt(j));
			}
		}
		return found;
	}

	/** Counts the pixels of the image in the given colour. */
	public static int count(BufferedImage img, Color c) {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff))
					n++;
		return n;
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return url("target/"); }
	public URL getCodeBase() { return url("target/classes/"); }
	public String getParameter(String name) { return params.getProperty(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return new Vector().elements(); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { documents.addElement(url + " " + target); }
	public void showStatus(String s) { status.addElement(s); }
	public void setStream(String key, java.io.InputStream stream) { }
	public java.io.InputStream getStream(String key) { return null; }
	public java.util.Iterator getStreamKeys() { return null; }

	private static URL url(String path) {
		try {
			return new File(path).getAbsoluteFile().toURI().toURL();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
