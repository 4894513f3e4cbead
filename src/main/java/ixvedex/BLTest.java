/*
 * Test applet that shows a BetterList of ten sample strings, with Up and Down buttons that move
 * the selected item one place.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Panel;

public class BLTest extends Applet 
{
	 BetterList _bList;
	 public void init()
   {
     setLayout(new BorderLayout());
     _bList = new BetterList(6,false);
     _bList.addItem("Hello");
     _bList.addItem("WOWEEEEEEEEEE!");
     _bList.addItem("Alex Sample");
     _bList.addItem("Jordan Placeholder");
     _bList.addItem("Booger");
     _bList.addItem("Mobile Phone");
     _bList.addItem("Joystick");
     _bList.addItem("Nokia");
     _bList.addItem("DISK");
     _bList.addItem("DRIVE");
     // Adding with "Center" works because init set a BorderLayout on the applet just above.
     add("Center",_bList);
     Container bCont = new Panel();
     bCont.add(new Button("Up"));
     bCont.add(new Button("Down"));
     add("South",bCont);
   }
  
   /**
    * Every button event counts as handled. The label in e.arg picks moveUp or moveDown, and any
    * other label does nothing.
    */
   public boolean handleEvent(Event e) 
   { 
     if(e.target instanceof Button)
     {
       String s = String.valueOf(e.arg);
       if(s.equals("Up"))
         _bList.moveUp();
       else if(s.equals("Down"))
         _bList.moveDown();
       return true;
     }
     return false;
   }
}
