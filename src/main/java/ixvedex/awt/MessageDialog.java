/*
 * Shows a message in a read-only text area in its own window, with an Ok button below; pressing
 * the button tears the window down.
 */
package ixvedex.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextComponent;

public class MessageDialog extends Frame {
   
   public MessageDialog(String title, String message) {
      super(title);
      setLayout(new BorderLayout());
      
      TextComponent tc = new TextArea();
      tc.setEditable(false);
      tc.setText(message);
      
      add("Center", tc);
      
      Container bottom = new Panel();
      bottom.add(new Button("Ok"));
      add("South", bottom);
      pack();
   
      resize(preferredSize());
   }
   
   public boolean handleEvent(Event event) {
      // There is only one button, so any button action means Ok; other events return false and are
      // left unhandled here.
      if(event.target instanceof Button &&  event.id == Event.ACTION_EVENT) {
         removeAll();
         dispose();
         return true;
      }
      else return false;
   }
}
