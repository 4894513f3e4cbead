/*
 * Draws a message that scrolls from right to left across a panel filled with a background color
 * and an optional centered image, all set by applet parameters. init reads the colors, image,
 * size, text and speed, then builds an off-screen buffer. start launches a thread whose run loop
 * redraws that buffer, requests a repaint, sleeps, moves the text left, then waits for paint to
 * copy the frame. The _donePaint flag is the handshake shared between the drawing thread and
 * paint. A mouse click suspends or resumes the thread, and getWizardParams and getDemoParams
 * describe the parameters the applet reads.
 */
package ixvedex.Scroll;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;
import ixvedex.HTMLParam;
import ixvedex.wizard.WizardParam;

public class Scroll extends ActivatorApplet implements Runnable
   {
   /**
    * _time is the pause in milliseconds that run takes between animation frames.
    */
   private int _time = 120, _fontSize = 40;

   private Color _fontColor;
   private int _width = 100;
   private int _height = 100;

   /**
    * _rW and _rH are the size of the off-screen buffer and drawing area; init replaces these
    * defaults with the width and height parameters.
    */
   private int _rX, _rY, _rW = 150, _rH = 75;
   /**
    * Pixels the text moves left per frame, taken from the Speed parameter.
    */
   private int _deltaX = 3;

   /**
    * run draws each frame into this buffer and paint copies it to the screen, so the visible area
    * changes in a single drawImage call.
    */
   private Image _offScreenImage;
   private Graphics _offScreenGC;


   /**
    * x of the text's left edge: it starts at _rW, just past the right side, and drops by _deltaX
    * each frame.
    */
   private int _pos;
   private String _message = "Hello, doctor!";
   private String _pic = "ixvedex.gif";
   /**
    * Set to the loaded image's size, or to 200 by 200 when loading failed.
    */
   private int _gifHeight;
   private int _gifWidth;

   private Image _gif;
   private MediaTracker _tracker;

   private Thread _thread;
   /**
    * True while a mouse click has suspended the animation thread.
    */
   boolean _userPause = false;
   /**
    * Set as the last step of init; mouse clicks are ignored until then.
    */
   boolean _loaded = false;
   /**
    * run clears this before each repaint and paint sets it, so run never draws a new frame before
    * the last one has been shown.
    */
   volatile boolean _donePaint = true;
   private Color _bgColor;
   /**
    * Frame counter that run uses to space out status-bar messages.
    */
   int _flashCount;


   public void init()
      {
      // When isRunnable reports false, init stops here and no field is set up; start, stop and
      // destroy make the same check.
      if (!isRunnable())
         {
         showStatus("Illegal copy of Scroll Applet");
         return;
         }

      StringTokenizer t;
      String text, picture = null;


      picture = getParameter("Picture");

      // BGColor holds three integers separated by a bar, as red, green and blue, e.g. 255|255|255
      // for white; a missing parameter or fewer than three tokens makes this throw.
      t = new StringTokenizer(getParameter("BGColor"), "|");
      _bgColor = new Color(Integer.parseInt(t.nextToken()),
                           Integer.parseInt(t.nextToken()),
                           Integer.parseInt(t.nextToken()) );
                           
      try
         {
         // The image URL is relative to the page and built as Path, a slash, then Picture, e.g.
         // ./classes/ixvedex.gif.
         _gif = getImage(getDocumentBase(),
                         getParameter("Path") + "/" + picture);
         }
      catch (Exception e)
         {
         System.out.println("Error: " + e.getMessage());
         e.printStackTrace();
         }

      _tracker = new MediaTracker(this);

      _tracker.addImage(_gif, 0);

      try
         {
         // Blocks init until the image has loaded or failed, so its size can be read below.
         _tracker.waitForID(0);
         }
      catch (InterruptedException e)
         {
         System.out.println( "Interrupted Exception");
         }


      // On a load error the image is dropped and run skips drawing it.
      if (_tracker.isErrorAny())
         {
         _gif = null;
         _gifWidth = 200;
         _gifHeight = 200;
         }
      else
         {
         _gifWidth = _gif.getWidth(this);
         _gifHeight = _gif.getHeight(this);
         }


      t = new StringTokenizer(getParameter("FontColor"), "|");

      _fontColor = new Color(Integer.parseInt(t.nextToken()),
                             Integer.parseInt(t.nextToken()),
                             Integer.parseInt(t.nextToken()));

      // The applet's width and height attributes are read as parameters and give the buffer size.
      _width = Integer.parseInt(getParameter("width"));
      _height = Integer.parseInt(getParameter("height"));



      // Without a Text parameter the default message is kept.
      text = getParameter("Text");
      if (text != null)
         {
         _message = text;
         }

      _rW = _width;
      _rH = _height;

      try
         {
         // If creating the buffer fails, the error is only printed and _offScreenGC stays null.
         _offScreenImage = createImage(_rW, _rH);
         _offScreenGC = _offScreenImage.getGraphics();
         }
      catch (Exception ex)
         {
         System.out.println("myError: " + ex.toString());
         }



      try
         {
         // A missing or non-numeric Speed falls back to 1 pixel per frame.
         _deltaX = Integer.parseInt(getParameter("Speed"));
         }
      catch (Exception e)
         {
         _deltaX = 1;
         }
         
         
      // Starting at the right edge makes the text scroll in from the right.
      _pos = _rW;
      resize(preferredSize());

      _loaded = true;
      }


   public void start()
      {
      if (!isRunnable())
         return;

      if (_thread == null)
         _thread = null;
      // Each start creates a fresh thread and clears the pause flag; _pos is kept, so the text
      // resumes where it stopped.
      _thread = new Thread(this);
      _thread.start();
      _userPause = false;
      }
   public void stop()
      {
      if (!isRunnable())
         return;

      // Ends the animation; a later start builds a new thread that runs run from the top.
      if (_thread != null && _thread.isAlive())
         _thread.stop();
      _thread = null;
      }
   public void destroy()
      {
      if (!isRunnable())
         return;

      // Ends the thread and releases the buffer, image and tracker references.
      if (_thread != null)
         {
         _thread.stop();
         _thread = null;
         }
      _offScreenImage = null;
      _offScreenGC = null;
      _gif = null;
      _tracker = null;
      }



   /**
    * Calls paint directly instead of clearing first, because paint covers the whole area with the
    * buffer.
    */
   public void update(Graphics g)
      {
      paint(g);
      }

   public void paint(Graphics g)
      {
      // Copies the latest frame, then lets run go on to the next one.
      g.drawImage(_offScreenImage, 0, 0, this);
      _donePaint = true;
      }


   public void run()
      {
      StringTokenizer t;
      // Font holds name, style and size separated by bars, e.g. TimesRoman|2|45 gives TimesRoman,
      // style 2 (Font.ITALIC), 45 points.
      t = new StringTokenizer(getParameter("Font"), "|");

      Font f = new Font(t.nextToken(),
                      Integer.parseInt(t.nextToken()), 
                      Integer.parseInt(t.nextToken()));
      // The text width is measured once, because the message and font stay fixed; it decides when
      // the text has fully left the left edge.
      int msgWidth = _offScreenGC.getFontMetrics(f).stringWidth(_message);
      int msgHeight = _offScreenGC.getFontMetrics(f).getHeight();
      // Baseline that roughly centers the text vertically: height 100 and text height 40 give 100
      // - (60 / 2) = 70.
      int yPos = _rH - (_rH - msgHeight) / 2;
      while (true)
         {
         // Each frame redraws background, image and text into the buffer from scratch.
         _offScreenGC.setColor(_bgColor);
         _offScreenGC.fillRect(0, 0, _rW, _rH);
         if (_gif != null)
            {
             // Centers the image; one larger than the applet gets a negative offset: width 100 and
             // image width 200 give -50.
             int x = (_width - _gifWidth) / 2;
             int y = (_height - _gifHeight) / 2;
            _offScreenGC.drawImage(_gif, x, y, this);
            }

         _offScreenGC.setFont(f);
         _offScreenGC.setColor(_fontColor);
         _offScreenGC.drawString(_message, _pos, yPos);

         // Cleared before repaint so the wait below lasts until paint has copied this frame.
         _donePaint = false;
         repaint();
         try
            {
            // The frame delay is fixed, so scrolling speed changes only through _deltaX.
            Thread.sleep(_time);
            }
         catch (InterruptedException e)
            {
            }


      // In evaluation mode a message shows every 25 frames, with frames 0, 50, 100 showing the
      // first text and 25, 75 the second; otherwise one message shows every 300 frames.
      if(_evaluation)
      {
      if(_flashCount % 25 == 0)
         {
         if(_flashCount % 50 == 0)
            showStatus("Unlicensed ixvedex applet running in this page");
         else
            showStatus("Register at www.vendor.example");
         }
      }
      else
         {      
         if(_flashCount % 300 == 0)
            showStatus("ixvedex Activator applet");
         }

      _flashCount++;


         _pos -= _deltaX;

         // Once the text's right end passes x = 0 it restarts at the right edge; with msgWidth
         // 300, _pos wraps after dropping below -300.
         if (_pos < -msgWidth)
            {
            _pos = _rW;
            }

         // wait until paint() has shown the current frame
         while (!_donePaint)
            {
            // If paint never runs, the thread stays in this loop and the text stops moving.
            try
               {
               Thread.sleep(20);
               }
            catch (InterruptedException e)
               {
               }
            }
         }
   }

   public String getLongName()
      {
   return("Slicker Tape");
      }

   public WizardParam[] getWizardParams()
      {
   // The seven entries are the same parameter names that init and run read, each paired with the
   // wizard panel class that edits it.
   WizardParam params[] = new WizardParam[7];

   params[0] = new WizardParam();
   params[0].title = "Slicker Tape Text";
   params[0].description = "Enter the text you wish to scroll";
   params[0].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[0].paramName = "Text";
   params[0].paramList = new String[2];
   params[0].paramList[0] = "Slicker Text:";
   params[0].paramList[1] = "Slicker Tape Text";

   params[1] = new WizardParam();
   params[1].title = "Scroll Font";
   params[1].description = "Choose the font for your Slicker Tape text";
   params[1].wizardPanelClass = "ixvedex.wizard.FontPanel";
   params[1].paramName = "Font";

   params[2] = new WizardParam();
   params[2].title = "Font Color";
   params[2].description = "Choose the color of your Slicker Tape text";
   params[2].wizardPanelClass = "ixvedex.wizard.ColorPanel";
   params[2].paramName = "FontColor";
   params[2].paramList = new String[1];
   params[2].paramList[0] = "255|0|0";
   

	params[3] = new WizardParam();
   params[3].title = "Background Color";
   params[3].description = "Choose the color of your background.";
   params[3].wizardPanelClass = "ixvedex.wizard.ColorPanel";
   params[3].paramName = "BGColor";

   params[4] = new WizardParam();
   params[4].title = "Image Path";
   params[4].description = "Be sure to read and understand the Read Me First Page before making your applet. Enter the path you images are in.";
   params[4].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[4].paramName = "Path";
   params[4].paramList = new String[2];
   params[4].paramList[0] = "Image Path:";
   params[4].paramList[1] = "./classes";

   params[5] = new WizardParam();
   params[5].title = "Background Image";
   params[5].description = "be sure to read and understand the Read Me First page before making your applet.TIP: Image is optional;  if you don't choose one, text will run on the background color you choose.";
   params[5].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[5].paramName = "Picture";
   params[5].paramList = new String[2];
   params[5].paramList[0] = "Background Image:";
   params[5].paramList[1] = "ixvedex.gif";

   params[6] = new WizardParam();
   params[6].title = "Scrolling Speed";
   params[6].description = "Choose the speed of your Slicker Tape text";
   params[6].wizardPanelClass = "ixvedex.wizard.RangePanel";
   params[6].paramName = "Speed";
   params[6].paramList = new String[4];
   params[6].paramList[0] = "Speed:";
   params[6].paramList[1] = "1";
   params[6].paramList[2] = "8";
   params[6].paramList[3] = "1";

   return(params);
      } 
      
      
      
   public boolean handleEvent(Event ev)
      {
      if (ev.id == Event.MOUSE_DOWN)
         {
         // A click toggles suspend and resume only once init has finished and the thread is alive;
         // the click is consumed either way.
         if (_loaded && _thread != null && _thread.isAlive())
            {
            if (_userPause)
               _thread.resume();
            else
               _thread.suspend();
            _userPause = !_userPause;
            }
         return true;
         }

      if (ev.id == Event.MOUSE_ENTER)
         {
         // In evaluation mode this shows two messages in turn, 700 ms apart, so the handler blocks
         // for about 2.1 seconds.
         if (_evaluation)
            {
            try
               {
               showStatus("Unlicensed ixvedex applet running in this page");
               Thread.sleep(700);
               showStatus("Register at www.vendor.example");
               Thread.sleep(700);
               showStatus("Unlicensed ixvedex applet running in this page");
               Thread.sleep(700);
               showStatus("Register at www.vendor.example");
               }
            catch (InterruptedException ex)
               {}
            }
         else
            {      
            showStatus("ixvedex Activator applet");
            }
         return true;
         }

      // Returning false reports every other event as not handled.
      return false;
      }


   public HTMLParam[] getDemoParams()
   	{
   	// Sample values for every parameter the applet reads; Speed 2 moves the text 2 pixels per
   	// frame.
   	HTMLParam params[] = new HTMLParam[7];
   	params[0] = new HTMLParam("Text", "Slicker Tape");
   	params[1] = new HTMLParam("Font", "TimesRoman|2|45");
   	params[2] = new HTMLParam("FontColor", "157|0|200");
		params[3] = new HTMLParam("BGColor", "255|255|255");
		params[4] = new HTMLParam("Picture", "ixvedex.gif");
   	params[5] = new HTMLParam("Speed", "2");
   	params[6] = new HTMLParam("Path", "./classes");
   	return(params);
   	}
   	
	public String getDescription()
		{
		return("Horizontal scrolling text.  Fully\nconfigurable and attachable to\na background image");
		}
}
