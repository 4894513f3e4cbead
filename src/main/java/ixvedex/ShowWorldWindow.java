/*
 * A window showing a fixed HTML snippet, a link wrapping an image, in a read-only text area so the
 * user can copy it. Below it sit an instruction text and an Ok button that hides and disposes the
 * window.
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

public class ShowWorldWindow extends Frame 
{
	String _theStr = "<A HREF=\"http://www.activator-vendor.example\">\n" +
"<IMG SRC=\"http://www.activator-vendor.example/icon.gif\" alt=\"Get Activated at ixvedex\">\n" +
"</A>";

  public ShowWorldWindow()
  {
    super("Show the World");
    setLayout(new BorderLayout());
    Container sCont = new Panel();
    sCont.setLayout(new BorderLayout());
    // The instruction area is read-only, so the user cannot edit the guidance text.
    TextComponent instructions = new TextArea(4,35);
    instructions.setEditable(false);
    instructions.setText("Cut and pasted the above HTML into your web page to show\n"+
                "the WORLD that you page has been Activated.");
    sCont.add("North",instructions);
    Container buttonCont = new Panel();
    buttonCont.add(new Button("Ok"));
    sCont.add("South",buttonCont);
    add("South",sCont);
    TextComponent tc = new TextArea();
    tc.setEditable(false);
    tc.setText(_theStr);
    add("Center",tc);
    pack();
    // Replaces the packed size with a fixed 450 by 300 window at 100,100.
    reshape(100,100,450,300);
    show();
    invalidate();
    layout();
    validate();
  }
  public boolean handleEvent(Event e) 
  {
    if(e.target instanceof Button)
    {
      // Only an action event from the button closes the window; other button events are passed on
      // unhandled.
      if(e.id == Event.ACTION_EVENT)
      {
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
