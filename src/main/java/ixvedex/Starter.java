/*
 * An applet that asks whether to load the Activator page from a local copy or from the network.
 * Local opens Activator.html relative to the document base, and Network opens a fixed absolute
 * address. Both use the applet context's showDocument. Cancel, and any other button, is consumed
 * with no action.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;

public class Starter extends Applet 
{

   public void init()
   {
     setLayout(new BorderLayout());
     Component question = new Label("Use network or local copy of Activator?",Label.CENTER);
     question.setFont(new Font("TimesRoman",Font.BOLD,20));
     add("Center",question);
     Container bCont = new Panel();
     bCont.add(new Button("Local"));
     bCont.add(new Button("Network"));
     bCont.add(new Button("Cancel"));
     add("South",bCont);
   }

   public boolean handleEvent(Event e) 
   { 
     if(e.target instanceof Button)
     {
       String s = String.valueOf(e.arg);
       URL urlToLoad  = null;
			 if(s.equals("Local"))
			 {
         try 
         {
           // A malformed URL is only reported on standard error, and no page is shown.
           urlToLoad = new URL(getDocumentBase(),"Activator.html");
					 getAppletContext().showDocument(urlToLoad);
         } 
         catch (MalformedURLException e2) 
         {
           System.err.println("Error: " + e2.getMessage());
         }
       }
			 else if(s.equals("Network"))
			 {
         try 
         {
           // The address is absolute, so it does not depend on where this applet was loaded from.
           urlToLoad = new URL("http://activator-host.example/Activator.html");
					 getAppletContext().showDocument(urlToLoad);
         } 
         catch (MalformedURLException e2) 
         {
           System.err.println("Error: " + e2.getMessage());
         }
			 }
       return true;
     }
     return false;
   }
}
