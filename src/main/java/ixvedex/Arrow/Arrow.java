/*
 * Draws an arrow-shaped polygon that pivots around a fixed base point so it points at the mouse,
 * over a solid background and an optional centered image. init reads the applet parameters and
 * prepares an off-screen image. It then posts one synthetic mouse-move event so the first frame is
 * drawn. handleEvent rebuilds the whole off-screen frame on each mouse move, and paint/update copy
 * it to the screen in one call. The wizard methods list the same parameter names that init reads.
 */
package ixvedex.Arrow;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;
import ixvedex.HTMLParam;
import ixvedex.wizard.WizardParam;

public class Arrow extends ActivatorApplet {
private Graphics _gc;  // The graphical context

// all this offscreen image stuff is to reduce flicker
private Image _off;  // The off screen image
private Image _im; // the background image to be displayed (optional)

// defaults
private int _arrowx = 50;
private int _arrowy = 150;
/**
 * Half of the drawing scale, because init doubles it after reading "arrowsize"; the arrow tip sits
 * 3 times the doubled value from the base.
 */
private double _arrowsize = 5;
private boolean _filled = true;

private Color _bgColor, _fgColor;

/**
 * Size of the off-screen buffer, taken from the "width"/"height" parameters; a non-numeric value
 * makes parseInt throw NumberFormatException.
 */
private int _width = 300;
private int _height = 300;

private boolean _userPause = false;
private boolean _loaded = false;

public Arrow(){
}
public void destroy(){
   _gc = null;
   _off = null;
   _im = null;
}
public void init(){
   if (!isRunnable()){
      showStatus("Illegal copy of Scroll Applet");
      return;
   }

   String buf = null;
   buf = getParameter("width");
   _width = (buf == null) ? _width : Integer.parseInt(buf);
   buf = getParameter("height");
   _height = (buf == null) ? _height : Integer.parseInt(buf);
   // The buffer must exist before the background and arrow are drawn into it, so it is created
   // before any drawing below.
   _off = createImage(_width, _height);
   
   // load the background image (optional)
   buf = getParameter("pic");
   if (buf == null)
      _im = null;
   else {
      // need to localize the directory where the image is located
      String iDir = getParameter("path");
      if (iDir == null)
         iDir = "./classes";
         
      // The image is resolved against the page's document base, e.g. path "./classes" and pic
      // "ixvedex.gif" give "./classes/ixvedex.gif".
      _im = getImage(getDocumentBase(), iDir+"/"+buf);
      MediaTracker tracker = new MediaTracker(this);
      tracker.addImage(_im, 0);
      try {
         // Blocks until the image is loaded so getWidth/getHeight return real sizes for centering
         // rather than -1; an interruption is ignored and loading goes on.
         tracker.waitForID(0);
      } catch (InterruptedException e) {}
   }
   
   // colors
   String str = getParameter("fgColor");
   if (str == null)
      _fgColor = Color.red;
   else {
      // Colors come as "r|g|b", e.g. "255|0|0" gives red; fewer than three tokens makes nextToken
      // throw NoSuchElementException.
      StringTokenizer stok = new StringTokenizer(str, "|");
      _fgColor = new Color(Integer.parseInt(stok.nextToken()),
                         Integer.parseInt(stok.nextToken()),
                         Integer.parseInt(stok.nextToken()));
   }
  
   str = getParameter("bgColor");
   if (str == null)
      _bgColor = Color.black;
   else {
      StringTokenizer stok = new StringTokenizer(str, "|");
      _bgColor = new Color(Integer.parseInt(stok.nextToken()),
                         Integer.parseInt(stok.nextToken()),
                         Integer.parseInt(stok.nextToken()));
   }
   
   // arrow position and size
   buf = getParameter("arrowx");
   _arrowx = (buf == null) ? _arrowx : Integer.parseInt(buf);
   buf = getParameter("arrowy");
   _arrowy = (buf == null) ? _arrowy : Integer.parseInt(buf);
  
   buf = getParameter("arrowsize");
   _arrowsize = (buf == null) ? _arrowsize : Double.valueOf(buf).doubleValue();
   // Doubling means the wizard's "4" gives a scale of 8, so the tip is 24 pixels from the base.
   _arrowsize *= 2.0;

   buf = getParameter("filled");
   _filled = (buf == null) ? _filled : (Boolean.valueOf(buf).booleanValue());

   _gc = _off.getGraphics();

   // fill the background with solid color
   _gc.setColor(_bgColor);
   // Fills the applet's current size, not _width/_height, so the whole visible area gets the
   // background color.
   _gc.fillRect(0, 0, size().width, size().height);
   if (_im != null){
      // Centers the image, e.g. width 300 and image width 100 give x = 100; an image wider than
      // the area clamps to 0 and is cropped on the right.
      int x = Math.max(0, (_width - _im.getWidth(this))/2);  // center on screen
      int y = Math.max(0, (_height - _im.getHeight(this))/2);
      _gc.drawImage(_im, x, y, this);
   }
    
   repaint();
   
   // create the arrow and run it
   Event evt = new Event(null, Event.MOUSE_MOVE, null);
   postEvent(evt);
}

public boolean handleEvent(Event evt) {
	if (evt.id == Event.MOUSE_MOVE) { 
		int newx = evt.x;
		int newy = evt.y;

      double angle = 0.0;
      double dir = 0.0;
      
      int ar[] = new int[8];
      int ar2[] = new int[8];
      
      double s = _arrowsize;
      int bx = _arrowx;
      int by = _arrowy;
      // atan only covers -90..90 degrees, so a pointer left of the base (negative dx) needs PI
      // added to face the other way. A dx of 0 divides to an infinity, which atan maps to plus or
      // minus 90 degrees.
      angle = Math.atan( (double) (newy-by) / (double) (newx-bx) );
      if ((newx-bx) < 0)
         angle += Math.PI;
      // Points are polar offsets from the base: the tip at radius 3s, flanks at sqrt(3)s and ±60
      // degrees, notches at sqrt(2)s and ±45 degrees, and tail corners at sqrt(3)s and ±150
      // degrees. With s = 10 and the pointer straight right (angle 0), the tip is at (bx+30, by).
      ar[0] = bx + (int) (s* 3 *Math.cos(angle+dir));
      ar[1] = bx + (int) (s* Math.sqrt(3) *Math.cos(angle+Math.PI/3));
      ar[2] = bx + (int) (s* Math.sqrt(2) *Math.cos(angle+Math.PI/4));
      ar[3] = bx + (int) (s* Math.sqrt(3) *Math.cos(angle+(5*Math.PI)/6));
      ar[4] = bx + (int) (s* Math.sqrt(3) *Math.cos(angle-(5*Math.PI)/6));
      ar[5] = bx + (int) (s* Math.sqrt(2) *Math.cos(angle-Math.PI/4));
      ar[6] = bx + (int) (s* Math.sqrt(3) *Math.cos(angle-Math.PI/3));
      // The eighth point repeats the tip, so the outline ends where it started.
      ar[7] = bx + (int) (s* 3 *Math.cos(angle+dir));

      ar2[0] = by + (int) (s* 3 *Math.sin(angle+dir));
      ar2[1] = by + (int) (s* Math.sqrt(3) *Math.sin(angle+Math.PI/3));
      ar2[2] = by + (int) (s* Math.sqrt(2) *Math.sin(angle+Math.PI/4));
      ar2[3] = by + (int) (s* Math.sqrt(3) *Math.sin(angle+(5*Math.PI)/6));
      ar2[4] = by + (int) (s* Math.sqrt(3) *Math.sin(angle-(5*Math.PI)/6));
      ar2[5] = by + (int) (s* Math.sqrt(2) *Math.sin(angle-Math.PI/4));
      ar2[6] = by + (int) (s* Math.sqrt(3) *Math.sin(angle-Math.PI/3));
      ar2[7] = by + (int) (s* 3 *Math.sin(angle+dir));

      // draw the image and the arrow; the last event's context is released first
      if (_gc != null) _gc.dispose();
      _gc = _off.getGraphics();
      _gc.setColor(_bgColor);
      _gc.fillRect(0, 0, size().width, size().height);
      if (_im != null){
         int x = Math.max(0, (_width - _im.getWidth(this))/2);  // center on screen
         int y = Math.max(0, (_height - _im.getHeight(this))/2);
         _gc.drawImage(_im, x, y, this);
      }

      // draw the arrow on the background
      _gc.setColor(_fgColor);
      if (_filled) 
         _gc.fillPolygon(ar, ar2, 8);
      else 
         _gc.drawPolygon(ar, ar2, 8);
            
      // Only asks for a repaint; update then calls paint, which copies the finished off-screen
      // frame.
      repaint();
  		return true;
	} else if (evt.id == Event.MOUSE_ENTER) {
      // The status text depends on the _evaluation flag inherited from ActivatorApplet.
      if (_evaluation)
         showStatus("Unlicensed ixvedex applet running in this page");
      else
         showStatus("ixvedex Activator applet");
		return true;
   }
	// Returning false leaves every other event to the default AWT handling.
	return false;
}
public void paint (Graphics g){
   // Draws the buffer at the origin in one call, so the screen never shows a half-drawn frame.
   g.drawImage(_off,0,0,this);
}

public void update(Graphics g){
  // Calls paint directly and skips the default clear-to-background, which is what removes the
  // flicker.
  paint(g);
}
/******************************************************************************
/* Wizard routines for defining parameters
/*****************************************************************************/

public String getLongName() {
   return "Pointless";
}

/**
 * Each entry's paramName matches a key that init passes to getParameter. paramList[0] is the field
 * label, and the remaining strings are handed to the panel class named in wizardPanelClass.
 */
public WizardParam[] getWizardParams() {
   WizardParam params[] = new WizardParam[8];

   params[0] = new WizardParam();
   params[0].title = "Arrow X Position";
   params[0].description = "Enter the x position of the arrow.";
   params[0].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[0].paramName = "arrowx";
   params[0].paramList = new String[2];
   params[0].paramList[0] = "Arrow X Position:";
   params[0].paramList[1] = "50";
   
   params[1] = new WizardParam();
   params[1].title = "Arrow Y Position";
   params[1].description = "Enter the y position of the arrow.";
   params[1].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[1].paramName = "arrowy";
   params[1].paramList = new String[2];
   params[1].paramList[0] = "Arrow Y Position:";
   params[1].paramList[1] = "50";
   
   params[2] = new WizardParam();
   params[2].title = "Arrow Size";
   params[2].description = "Select the size of the arrow.";
   params[2].wizardPanelClass = "ixvedex.wizard.RangePanel";
   params[2].paramName = "arrowsize";
   params[2].paramList = new String[5];
   params[2].paramList[0] = "Arrow size:";
   params[2].paramList[1] = "1";
   params[2].paramList[2] = "15";
   params[2].paramList[3] = "1";
   params[2].paramList[4] = "4";

   params[3] = new WizardParam();
   params[3].title = "Filled or WireFrame?";
   params[3].description = "Select 'true' if you want a filled arrow, else 'false'.";
   params[3].wizardPanelClass = "ixvedex.wizard.ListPanel";
   params[3].paramName = "filled";
   params[3].paramList = new String[3];
   params[3].paramList[0] = "Filled?:";
   params[3].paramList[1] = "true";
   params[3].paramList[2] = "false";

   params[4] = new WizardParam();
   params[4].title = "Arrow Color";
   params[4].description = "Choose the color of the arrow.";
   params[4].wizardPanelClass = "ixvedex.wizard.ColorPanel";
   params[4].paramName = "fgColor";
   params[4].paramList = new String[1];
   // The default uses the same "r|g|b" format that init splits on "|".
   params[4].paramList[0] = "255|0|0";

   params[5] = new WizardParam();
   params[5].title = "Background Color";
   params[5].description = "Choose the color of the background area.";
   params[5].wizardPanelClass = "ixvedex.wizard.ColorPanel";
   params[5].paramName = "bgColor";
   params[5].paramList = new String[1];
   params[5].paramList[0] = "255|255|255";

   params[6] = new WizardParam();
   params[6].title = "Image Path";
   params[6].description = "Be sure to read and understand the Read Me First Page before making your applet. "+
      "Enter the path you images are in.";
   params[6].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[6].paramName = "path";
   params[6].paramList = new String[2];
   params[6].paramList[0] = "Image Path:";
   params[6].paramList[1] = "./classes";

   params[7] = new WizardParam();
   params[7].title = "Background Image";
   params[7].description = "be sure to read and understand the Read Me First page before making your applet." +
         "TIP: Image is optional;  if you don't choose one, the arrow will run on the background color you choose.";
   params[7].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[7].paramName = "pic";
   params[7].paramList = new String[2];
   params[7].paramList[0] = "Background Image:";
   params[7].paramList[1] = "ixvedex.gif";   
   
   return params;
}
/**
 * Gives the parameters for a demo page under the same names init reads; the arrowsize of 6 is
 * doubled to 12, putting the tip 36 pixels from the base at (150, 50).
 */
public HTMLParam[] getDemoParams() {
   HTMLParam htmlParams[] = new HTMLParam[8];

   htmlParams[0] = new HTMLParam("path", "./classes");
   htmlParams[1] = new HTMLParam("pic", "ixvedex.gif");
   htmlParams[2] = new HTMLParam("fgColor", "255|0|0");
   htmlParams[3] = new HTMLParam("bgColor", "255|255|255");
   htmlParams[4] = new HTMLParam("arrowx", "150");
   htmlParams[5] = new HTMLParam("arrowy", "50");
   htmlParams[6] = new HTMLParam("arrowsize", "6");
   htmlParams[7] = new HTMLParam("filled", "true");
  
   return htmlParams;
}    

public String getDescription(){
   // The "\n" splits the description into two lines.
   return "A rotating arrow that points to\n" + "your mouse pointer.";
}
}
