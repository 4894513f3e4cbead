/*
 * Stand-in for a browser: a small applet viewer, because no browser or javaws on this JDK runs
 * applets. It reads an HTML page, and for each <applet code= codebase= width= height=> tag with
 * its <param name= value=> tags it creates the applet class, gives it a stub and a context, shows
 * it in a Frame of the given size and calls init and start. The context loads images and audio
 * clips from their URLs; showStatus and showDocument are printed to standard output, and a
 * document shown from a file is opened in the viewer too. Closing a frame stops and destroys its
 * applet and exits.
 * Usage: java -cp target/classes appletviewer.AppletViewer target/BLTest.html
 */
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletViewer extends Frame implements AppletStub, AppletContext {
	private Applet _applet;
	private URL _documentBase;
	private URL _codeBase;
	/** The applet tag's attributes and its params, keyed in lower case as HTML names are. */
	private Hashtable _params;

	public static void main(String[] args) throws Exception {
		open(new File(args[0]).toURI().toURL());
	}

	/**
	 * Opens one viewer frame for each applet tag on the page.
	 */
	public static void open(URL page) throws Exception {
		Reader r = new InputStreamReader(page.openStream(), "ISO-8859-1");
		StringBuffer sb = new StringBuffer();
		int c;
		while ((c = r.read()) != -1)
			sb.append((char)c);
		r.close();
		String html = sb.toString();
		Hashtable params = null;
		int pos = 0;
		while ((pos = html.indexOf('<', pos)) != -1) {
			int end = html.indexOf('>', pos);
			if (end == -1)
				break;
			Hashtable tag = parseTag(html.substring(pos + 1, end));
			String name = (String)tag.get("");
			if (name.equals("applet"))
				params = tag;
			else if (name.equals("param") && params != null && tag.get("name") != null)
				params.put(((String)tag.get("name")).toLowerCase(), tag.get("value") == null ? "" : tag.get("value"));
			else if (name.equals("/applet") && params != null) {
				new AppletViewer(page, params);
				params = null;
			}
			pos = end + 1;
		}
	}

	/**
	 * Splits "applet code=a.B width=10" into its name, under the key "", and its attributes;
	 * values may be quoted with " or '.
	 */
	static Hashtable parseTag(String s) {
		Hashtable h = new Hashtable();
		int i = 0, n = s.length();
		while (i < n && !Character.isWhitespace(s.charAt(i)))
			i++;
		h.put("", s.substring(0, i).toLowerCase());
		while (i < n) {
			while (i < n && Character.isWhitespace(s.charAt(i)))
				i++;
			int start = i;
			while (i < n && s.charAt(i) != '=' && !Character.isWhitespace(s.charAt(i)))
				i++;
			String key = s.substring(start, i).toLowerCase();
			while (i < n && Character.isWhitespace(s.charAt(i)))
				i++;
			String value = "";
			if (i < n && s.charAt(i) == '=') {
				i++;
				while (i < n && Character.isWhitespace(s.charAt(i)))
					i++;
				if (i < n && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
					char q = s.charAt(i++);
					start = i;
					while (i < n && s.charAt(i) != q)
						i++;
					value = s.substring(start, i);
					i++;
				} else {
					start = i;
					while (i < n && !Character.isWhitespace(s.charAt(i)))
						i++;
					value = s.substring(start, i);
				}
			}
			if (key.length() > 0)
				h.put(key, value);
		}
		return h;
	}

	public AppletViewer(URL page, Hashtable params) throws Exception {
		super("Applet Viewer: " + params.get("code"));
		_documentBase = page;
		_params = params;
		String cb = (String)params.get("codebase");
		_codeBase = (cb == null) ? new URL(page, ".") : new URL(page, cb.endsWith("/") ? cb : cb + "/");
		String code = (String)params.get("code");
		if (code.endsWith(".class"))
			code = code.substring(0, code.length() - 6);
		ClassLoader loader = new URLClassLoader(new URL[] { _codeBase }, AppletViewer.class.getClassLoader());
		_applet = (Applet)loader.loadClass(code.replace('/', '.')).newInstance();
		_applet.setStub(this);
		setLayout(new BorderLayout());
		add("Center", _applet);
		addNotify();
		Insets in = insets();
		resize(Integer.parseInt((String)params.get("width")) + in.left + in.right,
			   Integer.parseInt((String)params.get("height")) + in.top + in.bottom);
		show();
		_applet.init();
		_applet.start();
		validate();
	}

	public boolean handleEvent(Event e) {
		if (e.id == Event.WINDOW_DESTROY) {
			_applet.stop();
			_applet.destroy();
			dispose();
			System.exit(0);
		}
		return super.handleEvent(e);
	}

	// AppletStub
	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return _documentBase;
	}

	public URL getCodeBase() {
		return _codeBase;
	}

	public String getParameter(String name) {
		return (String)_params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
	}

	// AppletContext
	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration getApplets() {
		Vector v = new Vector();
		v.addElement(_applet);
		return v.elements();
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument: " + url + " " + target);
		if (url.getProtocol().equals("file")) {
			try {
				open(url);
			} catch (Exception e) {
				System.out.println("Cannot open " + url + ": " + e);
			}
		}
	}

	public void showStatus(String status) {
		System.out.println("status: " + status);
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator getStreamKeys() {
		return null;
	}
}
