/*
 * Draws an analog clock into an off-screen image once per second from a background thread, and
 * paint only copies that image to the screen. init reads the size, marker size and colors from
 * applet parameters and sizes the face from the smaller half-dimension. It then builds a
 * background, either an image loaded from Path/bgImage or a drawn face with 12 hour marks and 60
 * minute dots. Each pass of run takes the hand angles from the current Date, fills the hands as
 * quadrilaterals over the buffer, repaints, sleeps and restores the background. start must follow
 * init, because run draws into the buffer that init creates.
 */
package ixvedex.AnalogClock;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.util.Date;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;
import ixvedex.HTMLParam;
import ixvedex.wizard.WizardParam;

/**<p><b>Short description</b></p>
*   A configurable applet which shows the current time on an analog clock face.
*   Background color, background picture, hour mark color and size, and hand colors can be set.
*/
public class AnalogClock extends ActivatorApplet implements Runnable
{
  /**
   * Off-screen buffer and its graphics context; every drawing method writes here, so the screen
   * changes only when paint copies the buffer.
   */
  private Graphics _offScrGC;
  private Image	 _offScrImage;
  /**
   * Hand angles in radians, measured clockwise from 12 o'clock; setAngles sets them before each
   * drawing pass.
   */
  private float _secAngle;
  private float _minAngle;
  private float _hourAngle;
  private Date _currDate;
  /**
   * These defaults are replaced in init; _midX and _midY are the face centre that every hand and
   * mark is placed from.
   */
  private int _width = 100;
  private int _height = 100;
  private int _midX = 50;
  private int _midY = 50;
  // Largest radius for clock (minutes hand)
  private int _radius = 45;
  // length of hour hand
  private int _hourRadius = 25;
  /**
   * Diameter in pixels of each hour mark; minute dots use half of it.
   */
  private int _dotSize = 5;
  /**
   * run loops only while this is non-null, so stop ends the loop by clearing it.
   */
  private Thread _thread;
  // Ordered as per Date; sec, min, hour
  private Color _secHandColor = Color.black;
  private Color _minHandColor = Color.black;
  private Color _hourHandColor = Color.black;
  private Color _bgColor = Color.white;
  private Color _dotColor = Color.black;
  /**
   * Background copied into the buffer before each new frame, so old hand positions are wiped.
   */
  private Image _bgImage;
  
	
  /**
   * init method.  Does nothing but show a status message if the applet is not
   * runnable (see ActivatorApplet).
   */
  public void init() 
  {
    // When this check fails nothing is set up, so the buffer and its graphics context stay null.
    if( !isRunnable() ) {
      showStatus( "Illegal copy of the AnalogClock!" );
      return;
    }
		
    _currDate = new Date();
    // A bad width or height resets both to 150; a bad or missing dotSize keeps its default of 5.
    try
    {
      _width	= Integer.parseInt(getParameter("width"));
      _height = Integer.parseInt(getParameter("height"));
    } catch (Exception e)
    {
      System.out.println("Incorrect or unspecified Parameter");
      _width = 150;
      _height= 150;
    }
    try
    {
      _dotSize = Integer.parseInt(getParameter("dotSize"));
    } catch (Exception e)
    {
      System.out.println("Incorrect or unspecified Parameter");
    }
    // Get Colors
    _bgColor = parseColor(getParameter("bgColor"),_bgColor);
    _secHandColor = parseColor(getParameter("secHandColor"),_secHandColor);
    _minHandColor = parseColor(getParameter("minHandColor"),_minHandColor);
    _hourHandColor = parseColor(getParameter("hourHandColor"),_hourHandColor);
    _dotColor = parseColor(getParameter("dotColor"),_dotColor);
    
    // calculate dimensions and positions
    _midX = _width/2;
    _midY = _height/2;
    _radius	= (int)(0.9*Math.min(_midX,_midY));
    _hourRadius	= (int)(0.6000000000000001*_radius);
	
    // The buffer is created only after the sizes are known, and both background branches below
    // draw into it.
    _offScrImage = createImage(_width,_height);
    _offScrGC = _offScrImage.getGraphics();
    
    String bgImage = getParameter("bgImage");
    // A null or empty bgImage means no picture was chosen, so a face is drawn instead.
    if( bgImage != null && !bgImage.equals("") ) {
      try{
		// The file is looked up as Path + "/" + bgImage relative to the page's document base, and
		// waitForAll blocks init until it is loaded; a file that fails to load gives the face.
		_bgImage = getImage(getDocumentBase(), getParameter("Path") + "/" + getParameter("bgImage") );
		MediaTracker m = new MediaTracker(this);
		m.addImage(_bgImage,0);
		showStatus( "Please wait.....Waiting for clock image to load" );
		m.waitForAll();
		if( m.isErrorAny() ) throw new Exception();
		_offScrGC.drawImage(_bgImage,0,0,_width,_height,this);
      }catch(Exception e){
		System.out.println( "Cannot find clock image" );
		showStatus( "Cannot find clock image" );
		_bgImage = createImage(_width,_height);
		drawClockFace(_bgImage);
      }
    }else{
        _bgImage = createImage(_width,_height);
        drawClockFace(_bgImage);
    }
  }

  // Parses a color given as "r|g|b"; falls back to defaultColor on any error
  private Color parseColor(String colString, Color defaultColor)
  {
    // Example: "255|0|0" gives red. A null string, fewer than three tokens or a value outside 0 to
    // 255 throws and the default is kept, while tokens after the third are ignored.
    StringTokenizer st = null;
    Color retColor = defaultColor;

    try
    {
      st = new StringTokenizer(colString,"|");
      retColor =	new Color(Integer.parseInt(st.nextToken()),
                      Integer.parseInt(st.nextToken()),
                      Integer.parseInt(st.nextToken()));
    }catch(Exception e){
      System.out.println("Incorrect Color Format: Using default");
      System.out.println("Tryed: "+colString);
    }
    return retColor;
  }
  
  /**
   * Pass counter that picks which status message to show; it grows by one each second.
   */
  private int count;
  public void run()
  {
	 if( !isRunnable() ) {
      showStatus( "Illegal copy of the AnalogClock!" );
      return;
    }
    // The loop ends when stop sets _thread to null.
    while(_thread != null)
    {
      setAngles();
	
      // draw the hands from the smallest to longest hand
      drawHourHand();
      drawMinuteHand();
      drawSecondHand();
      repaint();

      // In evaluation mode the count%20 test comes first, so counts 0, 20 and 40 show the first
      // message and 10, 30 and 50 show the second; otherwise a message shows every 60th pass.
      if( _evaluation ){
        if( count % 20 == 0 )
	  showStatus( "Unlicenced Acme Activator applet running" );
	else if( count % 10 == 0 )
	  showStatus( "Register at www.acme.example" );
      }
      else
	if( count%60 == 0 )
          showStatus( "Acme Activator applet" );
      count ++;

      // One-second sleep, so the display steps once per pass.
      try {
	Thread.sleep(1000);
      } catch(InterruptedException e) { }
      
      // The background is restored after the sleep, so the next pass draws its hands on a clean
      // face; clearRect runs only when _bgImage is null.
      if( _bgImage == null ){
        _offScrGC.setColor(_bgColor);
        _offScrGC.clearRect(0,0,_width,_height);
      }else{
        _offScrGC.drawImage(_bgImage,0,0,_width,_height,this);
      }
    } // end while
  }
	
  public void stop()
  {
      // Clearing _thread both ends the run loop and makes the next start create a new thread.
      if(_thread != null )
	  _thread.stop();
      _thread	= null;
  }

  public void start()
  { if( _thread == null )
	_thread = new Thread(this);
    _thread.start();
  }

  public void paint(Graphics g)
  {
      // The whole buffer is copied, so the screen shows the last finished frame.
      g.drawImage(_offScrImage,0,0,this);
  }

  public void update(Graphics g)
  {
      // Calling paint directly skips the default update's clear, which avoids a blank flash
      // between frames.
      paint(g);
  }

  private void drawSecondHand()
  {
    _offScrGC.setColor(_secHandColor);
    drawLineFromCentre(_secAngle, _radius, 2);
    // Short tail opposite the second hand, a fifth of the radius long; with a radius of 67 it is
    // 13 pixels.
    drawLineFromCentre((float)(_secAngle+Math.PI), _radius/5, 2);
  }
	
  private void drawMinuteHand()
  {
    _offScrGC.setColor(_minHandColor);
    drawLineFromCentre(_minAngle, _radius, 3);
  }
	
  private void drawHourHand()
  {
    _offScrGC.setColor(_hourHandColor);
    drawLineFromCentre(_hourAngle, _hourRadius, 3);
  }
	
  private void setAngles()
  {
    // set the angles of the hands
    _currDate = new Date();
    int min, sec;
    min = _currDate.getMinutes();
    // Example: at minute 15, 0.10472*15 is about 1.571 rad, so sin is about 1 and cos about 0 and
    // the minute hand points right.
    _minAngle = 0.10472F*(float)min;
    // getHours runs 0 to 23, but sin and cos repeat, so hour 15 points the same way as hour 3.
    _hourAngle = (float)(0.5236000000000001*_currDate.getHours());
    // add some minutes on to the hour angle
    _hourAngle = _hourAngle + 0.008766F*(float)min;
    sec = _currDate.getSeconds();
    _secAngle = 0.10472F*(float)sec;
  }
	
  private void drawClockFace(Image img)
  {
    // The whole image is filled with the background color before any marks are drawn.
    Graphics g = img.getGraphics();
    g.setColor(_bgColor);
    g.fillRect(0,0,_width,_height);
    // draw the 12 hour marks
    int xpos = 0;
    int ypos = 0;
    float ang = 0.0F;
    // The hour marks are spaced evenly from 12 o'clock. x uses sin and y uses -cos because screen
    // y grows downward, so angle 0 is straight up.
    float angleDiff = 2*(float)Math.PI/12;
    g.setColor(_dotColor);
    int dotSize2 = _dotSize/2;
    for(int i = 0; i < 12; i++)
    {
      xpos = (int)(Math.sin(ang) * _radius);
      ypos = (int)(-Math.cos(ang) * _radius);
      // Half the size is subtracted so that each mark is centred on its point on the circle.
      g.fillOval(_midX + xpos-dotSize2,_midY + ypos-dotSize2,_dotSize,_dotSize);
      ang += angleDiff;
    }
    ang = 0;
    angleDiff = 2*(float)Math.PI/60;
    // Minute dots have a diameter of half dotSize, offset by a quarter to centre them; with
    // dotSize 5 they are 2 pixels wide with an offset of 1. Dots at hour positions fall inside the
    // hour marks.
    int minDot = dotSize2/2;
    for(int i = 0; i < 60; i++)
    {
      xpos = (int)(Math.sin(ang) * _radius);
      ypos = (int)(-Math.cos(ang) * _radius);
      // draw the minute dots
      g.fillOval(_midX + xpos-minDot,_midY + ypos-minDot,dotSize2,dotSize2);
      ang += angleDiff;
    }
    
    // update the offscreen image with the clock face
    _offScrGC.drawImage(img,0,0,this);
  }
	
  /**
   * Fills a strip from the centre to the tip. (dx, dy) is perpendicular to the direction (sin,
   * -cos), so the strip is about 2*size wide. Example: at angle 0, dx = size and dy = 0, which
   * gives an upright bar from _midY up to _midY - length.
   */
  private void drawLineFromCentre(float angle, int length, int size)
  {
    int x = (int)(Math.sin(angle) * length);
    int y = (int)(-Math.cos(angle) * length);
    int dx = (int)(Math.cos(angle) * size);
    int dy = (int)(Math.sin(angle) * size);

    int xpolys[] = new int[4];
    xpolys[0] = _midX + dx;
    xpolys[1] = _midX + dx + x;
    xpolys[2] = _midX - dx + x;
    xpolys[3] = _midX - dx;

    int ypolys[] = new int[4];
    ypolys[0] = _midY + dy;
    ypolys[1] = _midY + dy + y;
    ypolys[2] = _midY - dy + y;
    ypolys[3] = _midY - dy;

    Polygon line = new Polygon(xpolys,ypolys,4);
    _offScrGC.fillPolygon(line);
  }
  public String getLongName(){ return "Analog Clock"; }
  public WizardParam[] getWizardParams()
  {
    // Eight entries whose paramName values match the getParameter names read in init; color
    // entries default to the "r|g|b" form that parseColor accepts.
    int count = 0;
    WizardParam[] params = new WizardParam[8];
    
    params[count] = new WizardParam();
    params[count].title = "Image path";
    params[count].description = "Be sure you read and understand the Read Me page before making your applet. Specify the path to the image. NOTE: only used if using backround image.";
    params[count].wizardPanelClass = "ixvedex.wizard.TextPanel";
    params[count].paramName = "Path";
    params[count].paramList = new String[2];
    params[count].paramList[0] = "Path";
    params[count].paramList[1] = "./classes";
    count++;
           
    params[count] = new WizardParam();
    params[count].title = "Background Image";
    params[count].description = "Be sure you read "
      		+"and understand the Read Me First page before making your applet."
      		+"  TIP: Bring read me page up, resize it, then display it next to this page."
      		+"  Note: if you do not specify an image then a simple clock face will be drawn for you.";
    params[count].wizardPanelClass = "ixvedex.wizard.TextPanel";
    params[count].paramName = "bgImage";
    params[count].paramList = new String[2];
    params[count].paramList[0] = "Optional Image:";
    params[count].paramList[1] = "";
    count++;

    params[count] = new WizardParam();
    params[count].title = "Background color";
    params[count].description = "(Required if no image specified) Choose the clock face background color.";
    params[count].wizardPanelClass = "ixvedex.wizard.ColorPanel";
    params[count].paramName = "bgColor";
    params[count].paramList = new String[1];
    params[count].paramList[0] = "255|255|255";
    count++;

    params[count] = new WizardParam();
    params[count].title = "Dot Size";
    params[count].description = "(Required if no image is used) Choose the size of the hour markers on the drawn clock face.";
    params[count].wizardPanelClass = "ixvedex.wizard.RangePanel";
    params[count].paramName = "dotSize";
    params[count].paramList = new String[5];
    params[count].paramList[0] = "Marker Size:";
    params[count].paramList[1] = "2";
    params[count].paramList[2] = "10";
    params[count].paramList[3] = "1";
    params[count].paramList[4] = "2";
    count++;

    params[count] = new WizardParam();
    params[count].title = "Marker Color";
    params[count].description = "Choose the color of the hour markers.";
    params[count].wizardPanelClass = "ixvedex.wizard.ColorPanel";
    params[count].paramName = "dotColor";
    params[count].paramList = new String[1];
    params[count].paramList[0] = "0|0|0";
    count++;

    params[count] = new WizardParam();
    params[count].title = "Hour-hand Color";
    params[count].description = "Choose the color of the hour hand.";
    params[count].wizardPanelClass = "ixvedex.wizard.ColorPanel";
    params[count].paramName = "hourHandColor";
    params[count].paramList = new String[1];
    params[count].paramList[0] = "0|0|0";
    count++;

    params[count] = new WizardParam();
    params[count].title = "Minutehand color";
    params[count].description = "Choose the color of the minute hand.";
    params[count].wizardPanelClass = "ixvedex.wizard.ColorPanel";
    params[count].paramName = "minHandColor";
    params[count].paramList = new String[1];
    params[count].paramList[0] = "0|0|0";
    count++;

    params[count] = new WizardParam();
    params[count].title = "Secondhand color";
    params[count].description = "Choose the color of the second hand.";
    params[count].wizardPanelClass = "ixvedex.wizard.ColorPanel";
    params[count].paramName = "secHandColor";
    params[count].paramList = new String[1];
    // The last entry does not increment count, because the eight-slot array is already full.
    params[count].paramList[0] = "255|0|0";
    
    return params;
  }
  /**
   * Eight parameters; dotSize "3" is parsed by init and the empty bgImage selects the drawn face.
   */
  public HTMLParam[] getDemoParams()
  {
    int count = 0;
    HTMLParam[] param = new HTMLParam[8];
    
    param[count++] = new HTMLParam("Path", "./classes");
    param[count++] = new HTMLParam("bgImage", "");
    param[count++] = new HTMLParam("hourHandColor", "0|0|0");
    param[count++] = new HTMLParam("minHandColor", "0|0|0");
    param[count++] = new HTMLParam("secHandColor", "255|0|0");
    param[count++] = new HTMLParam("dotColor", "0|0|0");
    param[count++] = new HTMLParam("bgColor", "255|255|255");
    param[count++] = new HTMLParam("dotSize", "3");
    
    return param;
  }
  public String getDescription()
  {
    return "A fully configurable analog\nclock.  With configurable colors,\nsizes and background image.";
  }
} // End of Class
