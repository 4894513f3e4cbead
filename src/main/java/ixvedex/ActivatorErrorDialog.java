/*
 * Shows a message in a Frame with an Ok button. Pressing it, or closing the window, sets
 * isFinished and disposes the window, which ends any waitFor loop.
 */
package ixvedex;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class ActivatorErrorDialog extends Frame{
	private String _message;
	private boolean isFinished=false;
	public ActivatorErrorDialog(String inMessage) {
		super("Error");
		_message=inMessage;
		setLayout(new BorderLayout());
		Component c = new Label(_message,Label.CENTER);
		c.setFont(new Font("TimesRoman",Font.BOLD,20));
		add("Center",c);
		Panel p=new Panel();
		p.add(new Button("Ok"));
		add("South",p);
		pack();
		resize(preferredSize());
	}
	/**
	 * Polls every 200 ms; calling it on the AWT event thread would block the very button press
	 * that ends it.
	 */
	public void waitFor() {
		while (!isFinished) {
		  try {
				Thread.sleep(200);
		  } catch (InterruptedException e) {}
		}
	}
	public boolean handleEvent(Event ev) {
		if (ev.target instanceof Button || ev.id == Event.WINDOW_DESTROY) {
			isFinished=true;
			removeAll();
			dispose();
			return true;
		}
		else return false;
	}
}
