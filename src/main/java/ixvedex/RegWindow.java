/*
 * A nag window opened by a RegisterThread, showing a fixed purchase message and an Ok button.
 * Pressing Ok tells the thread the window has closed, so the thread's next wake-up opens a new
 * one. The window then hides and disposes itself.
 */
package ixvedex;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextComponent;

public class RegWindow extends Frame 
{
	RegisterThread _rt;
  String _theStr = "Dear Web Author,\n" + 
"\n" + 
"Thank you for using the ixvedex\n" +
"activator, you can purchase it\n" + 
"at http://www.activator-vendor.example"; 

  public RegWindow(RegisterThread rt)
  {
    super("Please Purchase");
    setLayout(new BorderLayout());
		_rt = rt;
    TextComponent _text = new TextArea(6,35);
    _text.setEditable(false);
    _text.setText(_theStr);
    add("Center",_text);
    Container sCont = new Panel();
    sCont.add(new Button("Ok"));
    add("South",sCont);
    pack();
    // Places the window at 200,200 and adds 55 pixels to its packed height.
    reshape(200,200,preferredSize().width,preferredSize().height+55);
    show();
    invalidate();
    layout();
    validate();
  }
  public boolean handleEvent(Event e) 
  {
    if(e.target instanceof Button)
    {
			// Only an action event from the button closes the window.
			if(e.id == Event.ACTION_EVENT)
			{
      	_rt.closeWindow();
				_rt = null;
				hide();
				dispose();
				return true;
			}
      return false;
    }
    else
      return false;
  }
}
