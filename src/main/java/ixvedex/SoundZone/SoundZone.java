/*
 * Paints a background color with an optional centered image and plays an audio clip while the
 * mouse is over the applet. init reads the Loop, size, bgColor, Image, Path and Audio parameters,
 * waits for the image to load and fetches the clip. handleEvent starts the clip on mouse enter,
 * looped or played once, and stops it on mouse exit. A separate thread started in init only cycles
 * status-bar messages, paced by the evaluation flag. getWizardParams and getDemoParams describe
 * the parameters read here.
 */
package ixvedex.SoundZone;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;
import ixvedex.HTMLParam;
import ixvedex.wizard.WizardParam;

public class SoundZone extends ActivatorApplet implements Runnable
   {
   private Image _im;

   /**
    * Fetched in init from Path and Audio; played on mouse enter and stopped on mouse exit.
    */
   private AudioClip _audio;

   private String _audioStr;

   private Thread runner;
   /**
    * False only when the Loop parameter is Play once, compared ignoring case.
    */
   private boolean _loop = true;

   /**
    * Defaults kept when the width or height parameter is absent.
    */
   private int _width = 300;
   private int _height = 300;
   private Color _bgColor;



   public void destroy()
      {

      // Releases the image, clip, thread and color references.
      _im = null;
      _audioStr = null;
      _audio = null;
      runner = null;
      _bgColor = null;
      }

   public void run()
      {
      // Loops forever: in evaluation mode it shows two messages one second apart, otherwise a
      // message naming the UserName parameter every 5 seconds.
      while (true)
         {
         try
            {
            if(_evaluation)
               {
               showStatus("Unlicenced ixvedex applet running in this page.");
               Thread.sleep(1000);

               showStatus("Please register at http://www.vendor.example");
               Thread.sleep(1000);
               }
           else
               {
               showStatus("ixvedex Activator applet running, licenced to " + getParameter("UserName"));
               Thread.sleep(5000);
               }

            }
         catch (Exception e)
            {}
         }
      }


   public String getLongName()
      {
   return("SoundZone");
      }

   public void stop()
      {
      // Stops and clears the status-message thread, which is created only in init.
      if (runner != null)
         {
         runner.stop();
         runner = null;
         }
      }


   public WizardParam[] getWizardParams()
      {
	// The parameter names match those init reads; this applet reads bgColor with a lower-case b,
	// unlike Scroll's BGColor.
	WizardParam params[] = new WizardParam[5];	
	
   params[0] = new WizardParam();
   params[0].title = "Sound + Image path";
   params[0].description = "Be sure you read and understand the Read Me page before making your applet. Specify the path to the images and sound";
   params[0].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[0].paramName = "Path";
   params[0].paramList = new String[2];
   params[0].paramList[0] = "Path";
   params[0].paramList[1] = "./classes";

   params[1] = new WizardParam();
   params[1].title = "Background Image";
   params[1].description = "Be sure you read and understand the Read Me First page before making your applet.  TIP: Bring read me page up, resize it, then display it next to this page.  Note: if you do not specify an image then the text will 'jitter' over the background color";
   params[1].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[1].paramName = "Image";
   params[1].paramList = new String[2];
   params[1].paramList[0] = "Image:";
   params[1].paramList[1] = "ixvedex.gif";

   params[2] = new WizardParam();
   params[2].title = "Background Color";
   params[2].description = "Choose the color of the starfield background.";
   params[2].wizardPanelClass = "ixvedex.wizard.ColorPanel";
   params[2].paramName = "bgColor";
   params[2].paramList = new String[1];
   params[2].paramList[0] = "255|255|255";

	params[3] = new WizardParam();
   params[3].title = "Soundtrack";
   params[3].description = "Enter the sound file you want played when user's cursor enters the image. ";
   params[3].wizardPanelClass = "ixvedex.wizard.TextPanel";
   params[3].paramName = "Audio";
   params[3].paramList = new String[2];
   params[3].paramList[0] = "Sound file:";
   params[3].paramList[1] = "spacemusic.au";
   
   params[4] = new WizardParam();
   params[4].title = "Loop Soundtrack";
   params[4].description = "Do you want the soundtrack to loop for as long as cursor is in the image, or only play once.";
   params[4].wizardPanelClass = "ixvedex.wizard.ListPanel";
   params[4].paramName = "Loop";
   params[4].paramList = new String[3];
   params[4].paramList[0]  = "Loop SoundTrack";
   params[4].paramList[1] = "Repeat";
   params[4].paramList[2] = "Play once";
      
   return(params);
      } 

	
	

   public void init()
      {
      // init returns before starting the thread or reading any parameter, so _audio stays null.
      if (!isRunnable())
         {
         System.out.println("No!");
         return;
         }

      // The status thread starts before any parameter is read.
      runner = new Thread(this);
      runner.start();

      String at;
      at = null;

      String parString;

      // Only Play once turns looping off, so the wizard's Repeat and the demo's True both loop; a
      // missing Loop parameter makes this call throw.
      if(getParameter("Loop").equalsIgnoreCase("Play once"))
         _loop = false;
      else
         _loop = true;

      parString = getParameter("width");
      // A non-numeric width or height makes parseInt throw.
      _width = parString == null ? _width : Integer.parseInt(parString);

      parString = getParameter("height");
      _height = parString == null ? _height : Integer.parseInt(parString);


      // bgColor holds red, green and blue separated by bars; when absent, white is used.
      parString = getParameter("bgColor");
      if(parString == null)
         _bgColor = Color.white;
      else
         {
         StringTokenizer t;
         t = new StringTokenizer(parString, "|");
         _bgColor = new Color(Integer.parseInt(t.nextToken()),
                              Integer.parseInt(t.nextToken()), 
                              Integer.parseInt(t.nextToken()));
         }



		// Without an Image parameter, paint draws only the color.
		if (getParameter("Image") == null)
		   {
			_im = null;
			}
		else
			{
		   _im = getImage(getDocumentBase(), getParameter("Path") + "/" + getParameter("Image"));

		   MediaTracker t;
		   t = new MediaTracker(this);
		   t.addImage(_im, 0);

		   try
		      {
		      // Waits so paint can center the image using its real size; an interrupt just ends
		      // the wait.
		      t.waitForID(0);
		      }
		   catch (InterruptedException e) {}
			}         
      _audioStr = getParameter("Audio");
      // With the demo values this loads ./classes/spacemusic.au.
      _audio = getAudioClip(getDocumentBase(), getParameter("Path") + "/" + _audioStr);

      }

   public void paint(Graphics g)
      {
      int x;
      int y;
      g.setColor(_bgColor);
      g.fillRect(0, 0, _width, _height);
      
		if(_im != null)
			{
	      // Centered and clamped at 0, so a larger image starts at the top-left corner: width 300
	      // and image width 100 give x = 100.
	      x = Math.max(0, (_width - _im.getWidth(this)) / 2);
	      y = Math.max(0, (_height - _im.getHeight(this)) / 2);
	
	      g.drawImage(_im, x, y, this);
			}
      }

   /**
    * Calls paint directly, which fills the whole area itself.
    */
   public void update(Graphics g)
      {
      paint(g);
      }

   public boolean handleEvent(Event e)
      {
      // Without a clip, as when init stopped at its check, the mouse has nothing to play.
      if (_audio == null)
         return false;
      if (e.id == Event.MOUSE_ENTER)
         {
         if (_loop)
            _audio.loop();
         else
            _audio.play();
         return true;
         }
      // Leaving the applet stops the clip whether it was looping or playing once.
      if (e.id == Event.MOUSE_EXIT)
         {
         _audio.stop();
         return true;
         }
      return false;
      }
      
   public HTMLParam[] getDemoParams()
   	{
   	// Loop is True here, which is not Play once, so the demo clip loops.
   	HTMLParam params[] = new HTMLParam[5];
   	params[0] = new HTMLParam("Image", "ixvedex.gif");
   	params[1] = new HTMLParam("Audio", "spacemusic.au");
   	params[2] = new HTMLParam("Loop", "True");
   	params[3] = new HTMLParam("Path", "./classes");
   	params[4] = new HTMLParam("bgColor", "255|255|255");
   	return(params);
   	}
   	
	public String getDescription()
		{
		return("Attach an .au file to an image;\nsound plays when the cursor rolls\nover the image.");
		}
   	
   	
   }
