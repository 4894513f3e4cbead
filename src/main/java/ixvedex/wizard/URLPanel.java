/*
 * Single-field wizard step for a URL parameter. init shows a label and a 40-column text field, and
 * exiting refuses to leave until the text parses as a URL.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;

import ixvedex.ActivatorApplet;

public class URLPanel extends WizardPanel {
	private String _paramName;
	private TextField _tf;

	public void init(ActivatorApplet applet, String paramName, String[] values) {
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gridBag = new GridBagConstraints();
		setLayout(layout);
		
		_paramName = paramName;
		
		Container gridCont = new Panel();
		// If present, values[0] is the label text and values[1] is the starting field text;
		// otherwise the label reads 'Text: ' and the field starts empty.
		if (values!=null && values.length>=1)
			gridCont.add(new Label(values[0],Label.RIGHT));
		else
			gridCont.add(new Label("Text: ",Label.RIGHT));
		_tf = new TextField(40);
		if (values!=null && values.length>=2)
			_tf.setText(values[1]);
		gridCont.add(_tf);
		gridBag.gridwidth = GridBagConstraints.REMAINDER;
		gridBag.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(gridCont,gridBag);
		add(gridCont);
	}
	
	public String[] getParamNames() {
		String[] names = new String[1];
		names[0] = _paramName;
		return names;
	}

	public String[] getValues() {
		String[] vals = new String[1];
		vals[0] = _tf.getText();
		return vals;
	}
	
	public boolean exiting() {
		String urlText = _tf.getText();
		
		try {
			// Only whether java.net.URL can parse the text matters; the object is discarded.
			URL url = new URL(urlText);
			return true;
		} catch(MalformedURLException e) {
			Frame myFrame = new Frame("Invalid URL");
			myFrame.setLayout(new BorderLayout());
			Component myLabel = new Label("Please re-enter the URL",Label.CENTER);
			myLabel.setFont(new Font("Helvetica",Font.PLAIN,16));
			myFrame.add("North",myLabel);
			myFrame.pack();
			myFrame.resize(200,100);
			myFrame.show();
			// The message window stays up for three seconds while the calling thread sleeps; then
			// it closes and false is returned.
			try { Thread.sleep(3000); } catch (Exception e1) { }
			myFrame.dispose();
			myFrame = null;
			return false;
		}
	}
}
