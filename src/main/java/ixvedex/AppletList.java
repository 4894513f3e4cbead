/*
 * Shows a window listing icon containers by their applets' long names in alphabetical order, with
 * the selected applet's icon drawn beside the list. The constructor copies the given array, sorts
 * the copy, fills the list in that order and selects the first entry, so list index j always
 * refers to _ica[j]. Choosing an entry swaps the icon. Configure activates the selected container
 * and closes the window, while Cancel only closes it.
 */
package ixvedex;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;

public class AppletList extends Frame 
{
	 TextField _tf;
	 List _list;
	 GifCanvas _gc;
	 IconContainer[] _ica;
	 Activator _activator;
   public AppletList(Activator activator,IconContainer[] ica)
   {
     super("Applet List");
		 _activator = activator;
     // The array is copied so that sorting reorders only this window's copy and not the caller's.
     _ica        = new IconContainer[ica.length];
     for(int i=0;i<ica.length;i++)
       _ica[i] = ica[i];
     setLayout(new BorderLayout());
     Container theCont = new Panel();
     theCont.setLayout(new BorderLayout());
     Container south = new Panel();
     south.setLayout(new BorderLayout());
     _list = new List(6,false);

     // Sorting must run before the list is filled so that item positions match array positions,
     // which handleEvent relies on.
     sort();
     for(int i=0;i<_ica.length;i++)
     {
       _list.addItem(_ica[i].getActivatorApplet().getLongName());
     }
     _list.select(0);
     // The caller must supply at least one container, since index 0 is read here.
     _gc = new GifCanvas(activator,_ica[0].getActivatorApplet().getIcon());
     _gc.repaint();
     south.add("Center",_list);
     south.add("East",_gc);
     theCont.add("Center",south);
     Container buttonCont = new Panel();
     buttonCont.add(new Button("Configure"));
     buttonCont.add(new Button("Cancel"));
     theCont.add("South",buttonCont);
     add("Center",theCont);
   }

   // Selection sort by the applets' long names.
   private void sort()
   {
     IconContainer t = null;
     for(int i=0;i<_ica.length;i++)
     {
       int smallindex = i;
       // Each pass finds the smallest name from i onward and swaps it to i. For names C, A, B the
       // first pass gives A, C, B and the second gives A, B, C.
       for(int j=i;j<_ica.length;j++)
         if((_ica[smallindex].getActivatorApplet().getLongName()).compareTo(_ica[j].getActivatorApplet().getLongName())>0)
           smallindex = j;
        
       t             = _ica[i];
       _ica[i]       = _ica[smallindex];
       _ica[smallindex] = t;
     }
   }
  
   public boolean handleEvent(Event e) 
   { 
     if(e.target instanceof Button)
     {
			 Object value = null;
			 try
			 {
				 // For a button action, e.arg holds the button's label, which is compared below.
				 value = e.arg.toString();
			 }
			 catch(Exception ex)
			 {
         return false;
       }
       String s = value.toString();
       if(s.equals("Configure"))
       {
         // This index is valid for _ica because the list items were added in _ica order.
         int j=_list.getSelectedIndex();
         _ica[j].activate();
         dispose();
       }
       else if(s.equals("Cancel"))
         dispose();
       return true;
     }
     else if(e.target instanceof List)
     {
       if(e.id == Event.LIST_SELECT)
       {
         int j=_list.getSelectedIndex();
         _gc.setImage(_ica[j].getActivatorApplet().getIcon());
         _gc.repaint();
       }
       // Returning false lets the selection event go on to default handling.
       return false;
     }
     else
       return false;
   }
}
