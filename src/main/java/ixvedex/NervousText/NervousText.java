/*
 * Animates a line of text character by character in one of four effects: random horizontal jitter,
 * random vertical bounce, both together, or a moving sine wave. The text sits over a background
 * color and an optional centered image. init reads the parameters, loads the image, measures the
 * text and creates the off-screen buffer. start launches the run loop, which redraws the whole
 * buffer each frame, calls repaint and then waits until paint has copied the buffer, using the
 * _donePaint flag as a handshake. Clicks suspend and resume the thread, and the remaining methods
 * describe the parameters to the wizard and to a demo page.
 */
package ixvedex.NervousText;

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

/**
 * <h3>Parameters</h3>
 * <ul>
 * <li>width</li>
 * <li>height</li>
 * <li>Font</li>
 * <li>TextColor</li>
 * <li>BGColor</li>
 * <li>Text</li>
 * <li>Nervousness</li>
 * <li>Image</li>
 * <li>Effect</li>
 * <li>Path (directory of 'Image')</li>
 * </ul>
 */

public class NervousText extends ActivatorApplet implements Runnable
{

	// non-HTML related param's
	private	Image	_offScrImage;
	/**
	 * Off-screen buffer and its graphics, sized from the width and height parameters; run draws
	 * every frame into them.
	 */
	private	Graphics _offScrGC;


	private	Thread	_thread;
	private	Font	_font;
	private	Color	_textColor;
	private Color	_backgroundColor;
	private String	_theText;
	/**
	 * Scales the random offsets and the sine amplitude; it falls back to 1 when the parameter is
	 * missing or not a number.
	 */
	private int		_nervousness;

	// background image, drawn centered
	private Image	_gif;
	private int		_gifWidth, _gifHeight;

	private	int		_textWidth;
	private	int		_textHeight;
	/**
	 * Defaults that init overwrites from the width and height parameters.
	 */
	private	int		_sizeX = 400;
	private	int		_sizeY = 200;

	private	int		_fontPoints = 40;
	/**
	 * Base pixel offsets for the random jitter; run widens them by the nervousness factor.
	 */
	private	int		_deltaX = 5, _deltaY = 5;
	/**
	 * Fixed pause in milliseconds before each wait for paint.
	 */
	private	int		_sleepTime = 100;

	private	int		_effect;
	/**
	 * BOUNCING_TEXT has no initializer and so is 0, which gives the four effect codes the distinct
	 * values 0 to 3.
	 */
	private	static	int		BOUNCING_TEXT;
	private	static	int		SHAKING_TEXT = 1;
	private	static	int		NERVOUS_TEXT = 2;
	private	static	int		SINEWAVE_TEXT = 3;

	/**
	 * Width of each character of _theText in _font, filled in init so run can advance along the
	 * line without measuring again.
	 */
	private	int		charWidths[];


	/**
	 * Flipped by each mouse click; it decides whether the next click suspends or resumes the
	 * thread.
	 */
	private	boolean	_paused = false;

	/**
	 * Frame counter that paces the status-bar messages in run.
	 */
	private	int	_flashCount;

	// called once by the applet viewer
	public void init(){

        if (!isRunnable()) return;

	// get non-runtime parameters
	_theText = this.getParameter("Text");
	if (_theText == null) {
	    _theText = "Hello, World!";
	}
	    
	try{
	    // Integer.parseInt also throws NumberFormatException on a null argument, so a missing
	    // Nervousness lands in the catch too.
	    _nervousness = Integer.parseInt(this.getParameter("Nervousness"));
	} catch (NumberFormatException e){
	    _nervousness = 1;
	}

	// The image is optional; an empty or absent Image parameter leaves _gif null and run draws
	// only the background color.
	String gifString = getParameter("Image");
	
	if (gifString != null && !gifString.equals(""))
	{
	    // get the appropriate image
	    _gif = this.getImage(this.getDocumentBase(),
	    this.getParameter("Path") + "/" + gifString);
	    // The image is requested relative to the page as the Path parameter joined to the file
	    // name with '/'. MediaTracker then blocks init until loading ends, so the width and height
	    // read below are known, and a load error drops the image.
	    MediaTracker tracker = new MediaTracker(this);
	    tracker.addImage(_gif,0);
	    try { tracker.waitForID(0); }
	    catch(InterruptedException e){};
	    if (tracker.isErrorAny()) _gif = null;
	    else{
		_gifWidth = _gif.getWidth(this);
		_gifHeight = _gif.getHeight(this);
	    }
	}
	
	charWidths = new int[_theText.length()];

	_sizeX = Integer.parseInt(this.getParameter("width"));
	_sizeY = Integer.parseInt(this.getParameter("height"));
	
	_offScrImage = createImage(_sizeX, _sizeY);
	_offScrGC = _offScrImage.getGraphics();	

	if(_offScrGC == null || _offScrImage == null){
	    _offScrImage = createImage(_sizeX, _sizeY);
	    _offScrGC = _offScrImage.getGraphics();
	}
	// Font, TextColor and BGColor have no defaults here; each is split on '|' as name|style|size
	// or red|green|blue.
	StringTokenizer st = new StringTokenizer(this.getParameter("Font"), "|");
	_font = new Font(st.nextToken(), Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
	st = new StringTokenizer(this.getParameter("TextColor"), "|");
	_textColor = new Color(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
	st = new StringTokenizer(this.getParameter("BGColor"),"|");
	_backgroundColor = new Color(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));

	// Text width and line height are measured once; run derives the sine wavelength from the
	// width.
	_textWidth = _offScrGC.getFontMetrics(_font).stringWidth(_theText);
	_textHeight = _offScrGC.getFontMetrics(_font).getHeight();
	for (int i = 0; i < _theText.length(); i++){
	    charWidths[i] = _offScrGC.getFontMetrics(_font).charWidth(_theText.charAt(i));
	}

	String theEffect = getParameter("Effect");
	// Any Effect value other than the three matched names, including "Nervous Text" and none,
	// selects NERVOUS_TEXT.
	if ("Bouncing Text".equals(theEffect))
	    _effect = BOUNCING_TEXT;
	else if ("Shaking Text".equals(theEffect))
	    _effect = SHAKING_TEXT;
	else if ("Sinewave Text".equals(theEffect))
	    _effect = SINEWAVE_TEXT;
	else _effect = NERVOUS_TEXT;
	
    }
	
	// called by the applet viewer, starts the animation thread if none is running
    public void start(){
        
        if (!isRunnable()) return;

	// A thread that is already running is kept, so repeated start calls do not add a second loop.
	if(_thread == null){
	    _thread = new Thread(this);
	    _thread.start();
	}
    }
    
	// called once by the applet viewer
    public void destroy(){
        
        if (!isRunnable()) return;
	
	_thread.stop();
	_thread = null;
	_offScrImage = null;
	_offScrGC = null;
	_thread = null;
	_font = null;
	_textColor = null;
	_backgroundColor = null;
    }

	
	// called by the Thread object
    public void run(){
	// set correct font
	_offScrGC.setFont(_font);
	// The integer halving gives one sine period per half text width: a 200-pixel text yields
	// 2π/100, about 0.063 radians per pixel. wobble2 sets how far the phase moves for each
	// character drawn.
	double wobble = 2*Math.PI/(_textWidth/2);
	double wobble2 = 3*wobble;
	// sinePos grows by one for every character drawn and is never reset, so the phase shifts each
	// frame and the wave appears to travel.
	double sinePos = 0;
	int halfHeight = _textHeight/2;
	while(true){

	    // create the background
	    _offScrGC.setColor(_backgroundColor);
	    _offScrGC.fillRect(0, 0, _sizeX, _sizeY);
	    if (_gif != null){
		// Centers the image, so a 500-pixel image in a 400-pixel area is drawn at -50.
		int xCoo = (_sizeX -_gifWidth)/2;
		int yCoo = (_sizeY -_gifHeight)/2;
		_offScrGC.drawImage(_gif, xCoo, yCoo, this);
	    }

	    // set text color
	    _offScrGC.setColor(_textColor);
	    // calculate starting point, center horizontally
	    int xPos = (_sizeX - (_offScrGC.getFontMetrics(_font).stringWidth(_theText)))/2;
	    int yPos = 0;
	    char newChar = ' ';
	    
	    for(int i = 0; i < _theText.length(); i++){
		
		newChar = _theText.charAt(i);
		int xCoo = xPos, yCoo = yPos;
		if (_effect == SHAKING_TEXT || _effect == NERVOUS_TEXT){
		    // Horizontal jitter is deltaX minus a random share of nervousness times deltaX,
		    // truncated toward zero; with nervousness 3 it falls between about -10 and 5 pixels.
		    xCoo = xPos + (new Double(_deltaX - (Math.random()*_nervousness*_deltaX))).intValue();
		}
		// The baseline is centered on the font height: an area 200 high and a font height of 40
		// give 200 - 80 = 120.
		yCoo = _sizeY - (_sizeY - _offScrGC.getFontMetrics(_font).getHeight())/2;
		if (_effect == BOUNCING_TEXT || _effect == NERVOUS_TEXT){
		    // Vertical jitter subtracts a truncated random value from deltaY; with nervousness 1
		    // it is 5 minus 0 to 4, so between 1 and 5 pixels down.
		    yCoo += _deltaY - (new Double((Math.random()*_nervousness*_deltaY))).intValue();
		} else if (_effect == SINEWAVE_TEXT){
		    // Sine amplitude is nervousness times an eighth of half the font height; nervousness 3
		    // and height 40 give 3 * 20 / 8 = 7.5 pixels.
		    float f = _nervousness*(float)halfHeight/8;
		    yCoo += (new Double(f*Math.sin(wobble*xCoo - wobble2*sinePos))).intValue();
		    // changing sinePos gives some weird (but fun) effects!
		    sinePos++;
		} // else SHAKING_TEXT
		
		

		// Draw character
		_offScrGC.drawString(""+newChar, xCoo, yCoo);
		// xPos advances by the measured width, not by the jittered xCoo, so the offsets never
		// build up along the line.
		xPos+=charWidths[i];
	    }
	    // Clearing _donePaint before repaint lets the wait below block until paint has copied this
	    // frame, so the next frame is not drawn into the buffer while it is being shown.
	    _donePaint = false;
	    repaint();
	    // This adds unlicence messages every now and then
        // The const 25 regulates the freq of messages.
	    if (_evaluation) {
		// In evaluation mode frames 0, 50, 100 show the first message and frames 25, 75 the
		// second; otherwise a message appears every 300 frames.
		if (_flashCount % 25 == 0)
		    if (_flashCount % 50 == 0)
			showStatus("Unlicensed Acme applet running in this page");
		    else
			showStatus("Register at www.acme.example");
	    } else {
            if (_flashCount % 300 == 0)
                showStatus("Acme Activator applet");
        }
	    _flashCount++;
	    try{
		Thread.sleep(_sleepTime);
	    } catch (InterruptedException e){}
	    // After the fixed pause, the loop polls every 30 ms until paint reports that the frame was
	    // shown.
	    while(!_donePaint){
		try{
		    Thread.sleep(30);
		} catch (InterruptedException e){}
	    }
	}
	
    }

	/**
	 * True once paint has copied the buffer; it starts true and run clears it before each repaint.
	 */
	private volatile boolean	_donePaint = true;

	// paint the accumulated buffer on the actual graphics object
    public void paint(Graphics g){
	
	g.drawImage(_offScrImage,0,0,this);
	_donePaint = true;
	return;
    }

    /**
     * update skips the default background clear and paints the buffer directly, since the buffer
     * already covers the whole area.
     */
    public void update(Graphics g){
	
	paint(g);
	return;
    }

	// handle events
    public boolean handleEvent(Event e){
	
	if (e.id == Event.MOUSE_DOWN){
	    // A click resumes a paused thread that is still alive and otherwise suspends it; _paused
	    // flips on every click either way.
	    if (_paused && _thread.isAlive()){
		_thread.resume();
	    }
	    else {
		_thread.suspend();
	    }
	    _paused = !_paused;
	    return true;
	}

	if (e.id == Event.MOUSE_ENTER){
		// In evaluation mode the handler alternates two status messages with four 500 ms sleeps,
		// so it returns only after about two seconds.
		if (_evaluation) {
	    try{
		showStatus("Unlicensed Acme applet running in this page");
		Thread.sleep(500);
		showStatus("Register at www.acme.example");
		Thread.sleep(500);
		showStatus("Unlicensed Acme applet running in this page");
		Thread.sleep(500);
		showStatus("Register at www.acme.example");
		Thread.sleep(500);
	    } catch (InterruptedException ie){}
        } else{
            showStatus("Acme Activator applet");
        }
	    return true;
	}
	// Events other than mouse down and mouse enter are reported as not handled.
	return false;
    }

    // Activator methods
    public String getLongName()
    {
        return new String("Super Nervous Text");
    }
    
    /**
     * Returns eight wizard steps covering text, font, the two colors, the image path and file, the
     * effect and the nervousness; each names a panel class, the parameter it sets and that panel's
     * labels and defaults.
     */
    public WizardParam[] getWizardParams()
    {
        WizardParam[] wizard = new WizardParam[8];
        
        // get a text
        wizard[0] = new WizardParam();
        wizard[0].title = "Nervous Text";
        wizard[0].description= "Enter the text you want to be nervous.";
        wizard[0].wizardPanelClass = "ixvedex.wizard.TextPanel";
        wizard[0].paramName = "Text";
        wizard[0].paramList = new String[2];
        wizard[0].paramList[0] = "Text:";
        wizard[0].paramList[1] = "Nervous Text";
        
        // get a font
        wizard[1] = new WizardParam();
        wizard[1].title = "Nervous Text Font";
        wizard[1].description = "Choose the font you wish your Nervous Text to be.";
        wizard[1].wizardPanelClass = "ixvedex.wizard.FontPanel";
        wizard[1].paramName = "Font";
        wizard[1].paramList = new String[1];
        wizard[1].paramList[0] = "TimesRoman|1|45";
        
        // get a color
        wizard[2] = new WizardParam();
        wizard[2].title = "Font Color";
        wizard[2].description = "Choose the color of the Nervous Text.";
        wizard[2].wizardPanelClass = "ixvedex.wizard.ColorPanel";
        wizard[2].paramName = "TextColor";
        wizard[2].paramList = new String[1];
        wizard[2].paramList[0] = "255|0|0";
        
        // get another color
        wizard[3] = new WizardParam();
        wizard[3].title = "Background Color";
        wizard[3].description = "Choose the background color for Nervous Text. NOTE: If you choose an image in the next window, your background will appear behind that image.";
        wizard[3].wizardPanelClass = "ixvedex.wizard.ColorPanel";
        wizard[3].paramName = "BGColor";
        
        // get a path of the image
        wizard[4] = new WizardParam();
        wizard[4].title = "Image Path";
        wizard[4].description = 
        "Be sure you read and understand Read Me Fisrt page "+
        "before making your applet.  TIP: Bring up the Read Me page, "+
        "resize it and display it next to this page.  Specify the "+
        "path of where your image is stored.";
        wizard[4].wizardPanelClass = "ixvedex.wizard.TextPanel";
        wizard[4].paramName = "Path";
        wizard[4].paramList = new String[2];
        wizard[4].paramList[0] = "Image path:";
        wizard[4].paramList[1] = "./classes";
        
        // get a filename of the image
        wizard[5] = new WizardParam();
        wizard[5].title = "Background Image";
        wizard[5].description = 
        "Be sure you read and understand Read Me First page "+
        "before making your applet.  TIP: Bring up the Read Me page, "+
        "resize it and display it next to this page.  Specify the "+
        "filename of the image";
        wizard[5].wizardPanelClass = "ixvedex.wizard.TextPanel";
        wizard[5].paramName = "Image";
        wizard[5].paramList = new String[2];
        wizard[5].paramList[0] = "Background Image:";
        wizard[5].paramList[1] = "ixvedex.gif";
        
        // get an effect
        wizard[6] = new WizardParam();
        wizard[6].title = "Select effect";
        wizard[6].description = "Select the nervous effect you want.";
        wizard[6].wizardPanelClass = "ixvedex.wizard.ListPanel";
        wizard[6].paramName = "Effect";
        // The entries after the label are the names init compares Effect against.
        wizard[6].paramList = new String[5];
        wizard[6].paramList[0] = "Effect:";
        wizard[6].paramList[1] = "Bouncing Text";
        wizard[6].paramList[2] = "Shaking Text";
        wizard[6].paramList[3] = "Nervous Text";
        wizard[6].paramList[4] = "Sinewave Text";
        
        // get an effect intensity
        wizard[7] = new WizardParam();
        wizard[7].title = "Nervousness factor";
        wizard[7].description = "Enter the amount of nervousness you want your text to experience.";
        wizard[7].wizardPanelClass = "ixvedex.wizard.RangePanel";
        wizard[7].paramName = "Nervousness";
        wizard[7].paramList = new String[4];
        wizard[7].paramList[0] = "Nervousness (0-10):";
        wizard[7].paramList[1] = "1";
        wizard[7].paramList[2] = "10";
        wizard[7].paramList[3] = "1";
        
        return wizard;
    }
    
    public HTMLParam[] getDemoParams()
    {
        // Demo values for eight parameters, choosing the sinewave effect over a white background
        // with the image.
        HTMLParam[] params = new HTMLParam[8];
        
        params[0] = new HTMLParam("Text", "Super Nervous Text");
        params[1] = new HTMLParam("Nervousness", "3");
        params[2] = new HTMLParam("Image", "ixvedex.gif");
        params[3] = new HTMLParam("Font", "Courier|1|24");
        params[4] = new HTMLParam("TextColor", "255|0|0");
        params[5] = new HTMLParam("BGColor", "255|255|255");
        params[6] = new HTMLParam("Effect", "Sinewave Text");
        params[7] = new HTMLParam("Path", "./classes");
        
        return params;
    }
    
    public String getDescription()
    {
        return "Makes text 'jitter' -- plus bouncing,\n"+
        "sinewave, and shaking effects.\n"+
        "Fully configurable and attachable\n"+
        "to a background image.";
    }
}
