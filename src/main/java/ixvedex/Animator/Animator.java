/*
 * Plays the images named in the "|"-separated Images parameter in order, showing each one for its
 * own delay from Delays. Each frame can also play a clip from Sounds, and a SoundTrack clip loops
 * in the background. init loads the clips and images from Path relative to the document base,
 * builds the frame order and delays, waits for the images and sizes an off-screen buffer from the
 * first frame. run draws each frame into the buffer, plays its clip, repaints and sleeps, then
 * wraps or stops at the end depending on Repeat. A mouse click suspends or resumes the thread
 * together with the sound track.
 */
package ixvedex.Animator;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Hashtable;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;
import ixvedex.HTMLParam;
import ixvedex.wizard.WizardParam;

/**
*<p><b>Short description</b></p>
* Animates a sequence of images, optionally playing a sound with each frame
* and a looping sound track.
*/
public class Animator extends ActivatorApplet implements Runnable
{
    private Image	  _offScrImage;
    private Graphics	  _offScrGC;
    private Thread	  _thread;
    private int _sizeX = 400;
    private int _sizeY = 200;
    private int _numOfFrames = 25;
    /**
     * Per-frame delays in milliseconds and per-frame image indices; both arrays have one entry per
     * image.
     */
    private int[] _delay;
    private int[] _order;
    private MediaTracker _mt;
    /**
     * Images are keyed by their index as a string ("0", "1", ...), and sounds by file name;
     * _soundOrder lists each frame's sound name.
     */
    private Hashtable _ima;
    private Hashtable _sounds;
    private String[] _soundOrder;
    private boolean _repeat = true;
    /**
     * Flipped by each mouse click in handleEvent.
     */
    private boolean _paused = false;
    private int _firstImage;
    private AudioClip _audio;
    private int _flashCount;
  
  /**
   * init method.  Does nothing if the applet is not runnable (see ActivatorApplet).
   * Throws an IllegalArgumentException if the images could not be loaded.
   */
  public void init()
    {
        // When this check fails nothing is loaded; start, stop and destroy make the same check and
        // also do nothing.
        if( !isRunnable() ) return;
	
        StringTokenizer st;
	StringTokenizer st2;
        Image im;
	String basePath = getParameter("Path");
	// The sound track is fetched once here and started looping in start.
	_audio = getAudioClip(getDocumentBase(),basePath+"/"+getParameter("SoundTrack"));
        
        // Load up the sounds
        _mt = new MediaTracker(this);
        _ima = new Hashtable();
        _sounds = new Hashtable();
        // Each "|" moves on to the next frame, so "|||||||||" gives no sound names and "|a.au|"
        // maps a.au to frame 1. A missing Sounds parameter throws here.
        st2 = new StringTokenizer(getParameter("Sounds"),"|",true);
        int curImage = 0;
        _soundOrder = new String[st2.countTokens()];
        while( st2.hasMoreTokens() ){
            String sndName = st2.nextToken();
            if( sndName.equals("|") ){ curImage++; continue; }
            AudioClip au = getAudioClip(getDocumentBase(), basePath + "/" + sndName );
            _sounds.put(sndName, au);
            _soundOrder[curImage] = sndName;
        }

        // Load up the images
        st2 = new StringTokenizer(getParameter("Images"),"|");
        curImage = 0;
	while( st2.hasMoreTokens() ){
            String imName = st2.nextToken();
            im = getImage(getDocumentBase(), basePath + "/" + imName );
            System.out.println(basePath + "/" + imName);
            _mt.addImage(im,0);
            _ima.put(""+curImage,im);
            curImage++;
	}
	// Starts loading every image now, so the waitForID below has less to wait for.
	_mt.checkAll(true);

        // make repeated loop or not.
        try {
            // A missing Repeat parameter makes this throw, and the catch then keeps looping on.
            if( getParameter("Repeat").equalsIgnoreCase("true") )
                    _repeat = true;
            else _repeat = false;
        }catch( Exception e){ _repeat = true; }

        // string token needed to find order.
        try {
            // Frames play in the order they are listed: _order is simply 0 to n-1.
            st = new StringTokenizer(getParameter("Images"),"|");
            _order = new int[st.countTokens()];

            for( int k = 0; k < _order.length; k++)
                _order[k] = k;
        }catch( Exception e ){ 
            System.out.println("Error: "+e.getMessage());
            e.printStackTrace();
        }
    
        // now set the delay times
        _delay = new int[_order.length];
        try{
            st = new StringTokenizer(getParameter("Delays"),"|");
            for( int i = 0; i < _order.length; i++ )
            {
                try {
                    _delay[i] = Integer.parseInt(st.nextToken());
                }catch( Exception e){ _delay[i] = 100; }
            }
        }catch( Exception e2){
            for( int i = 0; i < _order.length; i++ )
                _delay[i] = 100;
        }

        showStatus( "Waiting for Images to load....");
        try {
            // Blocks until every image has finished loading or failed.
            _mt.waitForID(0);
        }catch(InterruptedException e){}

        // The buffer takes the first frame's size, so this needs at least one image; later frames
        // draw from the top-left corner and only the part inside this size shows.
        String key = ""+_order[0];
        _sizeX	= ((Image)_ima.get(key)).getWidth(this);
        _sizeY	= ((Image)_ima.get(key)).getHeight(this);
        
        try {
            _offScrImage = createImage(_sizeX, _sizeY);
            _offScrGC	= _offScrImage.getGraphics();
        }catch( Exception ee3 ){ System.out.println("Error making double buffer"); }
        
        // This check runs after the wait, so any image that failed to load stops init with an
        // exception.
        if( _mt.isErrorAny() ){
            System.out.println("Error loading images");
            throw new IllegalArgumentException("Images not Loaded, bad path!");
        }
    } // end init()

    public void start()
    {
        if( !isRunnable() ) return;
        // A new thread and the loop start only when no thread exists.
        if( _thread == null )
        {	_thread = new Thread(this);
            _thread.start();
            _audio.loop();
        }
    }
    public void stop()
    {
        if( !isRunnable() ) return;
        // The thread and the track are stopped even when the frames have run out. Clearing the
        // thread lets a later start create a fresh one and loop the track again.
        if( _thread != null )
        {	_thread.stop();
            _audio.stop();
            _thread = null;
        }
    }
	
    public void destroy()
    {
        if( !isRunnable() ) return;
        if( _thread != null ) _thread.stop();
        _thread = null;
        _offScrImage = null;
        _offScrGC	= null;
        _thread = null;
        _ima = null;
    }
  public void run()
    {
    Image tm;
    int n = 0;
    boolean playing = true;
    while( playing )
      {
        // A white fill first, so transparent parts of a frame do not show the frame before it.
        _offScrGC.setColor(Color.white);
	_offScrGC.fillRect(0,0,_sizeX,_sizeY);
        tm = (Image)_ima.get( ""+_order[n] );
	_offScrGC.drawImage(tm,0,0,this);
        // Play sound....
        try {
            // A frame without a named clip, or an index past _soundOrder, throws and is swallowed,
            // so the frame plays silently.
            AudioClip tmpclip = (AudioClip)_sounds.get(_soundOrder[n]);
            if( tmpclip != null )
                tmpclip.play();
        }catch( Exception e ){}
	
	repaint();
	
        try {
            Thread.sleep(_delay[n]);
        }catch( InterruptedException e ) { }
      
	n++;
        // go back to start of the animator.
	if( n == _order.length )
        {
            if( _repeat ) 
                n = 0;
            else
                playing = false;
        }        
        // In evaluation mode the nested checks show the first message at counts 0, 30 and 60 and
        // the second at 15 and 45; otherwise a message shows every 200th frame.
        if( _evaluation ) {
          if( _flashCount % 15 == 0 )
            if( _flashCount % 30 == 0)
              showStatus( "Unlicenced Acme applet running in this page." );
            else showStatus( "Please register at www.acme.example" );
        }
        else 
          if( _flashCount%200 == 0 )
            showStatus( "Acme Activator applet" );
        _flashCount++;
      } // end while
    }

    
    public void paint(Graphics g)
    {
        g.drawImage(_offScrImage,0,0,this);
    }

    public void update(Graphics g)
    {
        paint(g);
    }
    
    public boolean handleEvent(Event evt)
    { if( evt.id == Event.MOUSE_DOWN && _thread != null )
        {
            // The first click suspends, because _paused starts false; a later click resumes only
            // if the thread is still alive, and any other state suspends.
            if( _paused && _thread.isAlive() )
            {
                _thread.resume();
                _audio.loop();
            }
            else 
            {
                _thread.suspend();
                _audio.stop();
            }
            _paused = !_paused;
            return true;
        }
        else if( evt.id == Event.MOUSE_ENTER )
        {  if( _evaluation ){
            try
            { 
              showStatus( "Unlicenced Acme applet running in this page");
              Thread.sleep(800);
              showStatus( "Please register at http://www.acme.example");
              Thread.sleep(800);
              showStatus( "Unlicenced Acme applet running in this page");
              Thread.sleep(800);
              showStatus( "Please register at http://www.acme.example");
            }
            catch( InterruptedException e ){ } 
          } else  
            showStatus( "Acme Activator applet running, licenced to "+getParameter("UserName"));
          return true;
        }
        // Events other than mouse down and mouse enter are left to the default handling.
        return false;
    }
	
	public String getLongName(){
    
        return new String("Animator");

	}

	public WizardParam[] getWizardParams()
	{
        // Two entries. The second uses an empty paramName and three default lists in the same "|"
        // format that init reads from Images, Delays and Sounds.
        WizardParam[] params = new WizardParam[2];
        
        params[0] = new WizardParam();
        params[0].title = "Sound + Image path";
        params[0].description = "Be sure you read and understand the Read Me First page. TIP: Open the read me page , resize it and display it next to this window.  Enter the path to the images and sound.";
        params[0].wizardPanelClass = "ixvedex.wizard.TextPanel";
        params[0].paramName = "Path";
        params[0].paramList = new String[2];
        params[0].paramList[0] = "Path:";
        params[0].paramList[1] = "./classes/Duke";
        
        params[1] = new WizardParam();
		params[1].title = "Animation manager";
		params[1].description = 
                  " Enter the name of the gif or JPEG.  "
                 +"Enter the delay (in milliseconds) between this"
                 +"image and the next one you want to display. (Try 100 to start)  "
                 +"Enter the name of the sound you want to play when the image is displayed. (ie sound,au).  "
                 +"Click Append. The files and timing you specified appear in the list above.  "
                 +"Make a sequance as long as you want.  " 
                 +"Rearrange the order of the animation by selecting the one you want changed, "
                 +"then using the move up, move down, and remove buttons";
		params[1].wizardPanelClass = "ixvedex.wizard.AnimationPanel";
		params[1].paramName = "";
        params[1].paramList = new String[3];
        params[1].paramList[0] = "T1.gif|T2.gif|T3.gif|T4.gif|T5.gif|T6.gif|T7.gif|T8.gif|T9.gif|T10.gif";
        params[1].paramList[1] = "100|100|100|100|100|100|100|100|100|100";
        params[1].paramList[2] = "|||||||||"; // no sounds
		return params;
	}
	public HTMLParam[] getDemoParams()
	{
      int count = 0;
		// No Repeat parameter is given, so init's fallback makes the demo loop.
		HTMLParam[] param = new HTMLParam[5];
		param[count++] = new HTMLParam("Images", "T1.gif|T2.gif|T3.gif|T4.gif|T5.gif|T6.gif|T7.gif|T8.gif|T9.gif|T10.gif");
		param[count++] = new HTMLParam("Delays", "100|100|100|100|100|100|100|100|100|100");
                param[count++] = new HTMLParam("Sounds", "|||||||||");
		param[count++] = new HTMLParam("Path", "./classes/Duke");
		param[count++] = new HTMLParam("SoundTrack", "spacemusic.au");
		return param;
	}
    public String getDescription()
    {
      return "Animates a sequence of gifs or\nJPEGS, with or without sound.";
    }
  } // End Class
