/*
 * Hosts one demo applet at a time inside itself, showing a logo image when none is loaded.
 * setIconContainer swaps in a container's applet: it stops, destroys and removes the old one, then
 * restub gives the new one a stub. That stub holds the applet's demo params plus the viewer size
 * and the container's user name and serial number. The new applet is then added to fill the
 * viewer, sized, initialised and started. A mouse click pauses or resumes the hosted applet.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Properties;

public class DemoViewer extends Applet
{
  private Activator         _activator;
  private ActivatorApplet   _applet;
  private Image             _image;
  private boolean           _paused;  
   private IconContainer _ic;
	 private boolean proVersion = true;
  public DemoViewer(Activator activator,boolean proVersion_)
  {
		proVersion = proVersion_;
    new HTMLParam("","");
    _paused     = false;
    _activator  = activator;
    setLayout(new BorderLayout());
  }

  public void init() 
  {
		// proVersion chooses which logo file is loaded from the code base.
		if (proVersion)
			_image = getImage(getCodeBase(), "ixvedex-inv.gif");
		else
			_image = getImage(getCodeBase(), "ixvedex.gif");

    MediaTracker mt = new MediaTracker(this);
    
    mt.addImage(_image, 0);
    
    try 
    {
      // Blocks until the logo has loaded, so that paint and preferredSize get its real dimensions
      // instead of -1.
      mt.waitForID(0);
      repaint();
    }
    catch( Exception e ) 
    {
      System.out.println("MyError: " + e.getMessage());   
      e.printStackTrace();
    }
  }
  public void paint(Graphics g)
  {
    if(_applet == null)
    {
      // Centres the logo, and Math.max pins it to the top-left when the viewer is smaller. For
      // example, a 100-wide viewer and a 300-wide image give x1 = 0 instead of -100.
      int x1 = Math.max(0,(size().width - _image.getWidth(this))/2);
      int y1 = Math.max(0,(size().height - _image.getHeight(this))/2);
      g.drawImage(_image,x1,y1,this);
    }
  }
  public Dimension preferredSize()
  {
    int width   = _image.getWidth(this);
    // Reserves 40 extra pixels of height beyond the logo's own height.
    int height  = _image.getHeight(this) + 40;
    return new Dimension(width,height);
  }
  public void setIconContainer(IconContainer ic)
  {
    if(ic == null)
    {
      _ic = null;
      if(_applet != null)
      {
        removeAll();
        _activator.stopThread();
        _applet.stop();
        _applet.destroy();
        _applet = null;
        _paused = false;
				System.gc();
      }
      repaint();
      return;
    }
    _ic = ic;
    // If the same applet is given again, nothing is restarted; only the activator's thread is
    // stopped.
    if(_applet == ic.getActivatorApplet())
    {
      _activator.stopThread();
      return;
    }
    if(_applet != null)
    {
      _activator.stopThread();
      _applet.stop();
      _applet.hide();
      _applet.destroy();
      remove(_applet);
      _paused = false;
    }
    _applet     = ic.getActivatorApplet();
    // restub clears _applet and _ic when the applet has no demo params, so the check below covers
    // that case.
    restub();
    if(_applet != null)
    {
      try
      {
        add("Center",_applet);
        _applet.resize(size().width,size().height);
        _applet.init();
        _applet.start();
        // Paints the whole area white once, right after start and before validate lays the applet
        // out.
        Graphics g = getGraphics();
        g.setColor(Color.white);
        g.fillRect(0,0,size().width,size().height);
        g.dispose();
        validate();
      }
      catch(Exception ex)
      {
        // Any failure during setup removes and forgets the applet and container, then repaints so
        // the logo shows again.
        remove(_applet);
        _ic     = null;
        _applet = null;
        _activator.stopThread();
        repaint();
        System.out.println("Error initialising and starting applet");
        ex.printStackTrace();
      }
    }
    _activator.stopThread();
  }
  /**
   * Calls paint directly, skipping AWT's default clearing of the background before painting.
   */
  public void update(Graphics g) 
  {
    paint(g);
  }
  private void restub()
  {
    HTMLParam[] theParamList = _applet.getDemoParams();
		if(theParamList == null)
		{
      _ic     = null;
      _applet = null;
      _paused = false;
			repaint();
			return;
		}
    AppletStubApplet theStub = new AppletStubApplet(this);
    Properties p = new Properties();
    for(int i=0;i<theParamList.length;i++)
      p.put(theParamList[i].name,theParamList[i].value);
    // The width and height parameters match this viewer's current size, the same size the applet
    // is resized to.
    p.put("width",""+size().width);
    p.put("height",""+size().height);

    p.put("UserName",_ic.getUserName());
    p.put("RegSerialNum",_ic.getSerialNum());
    theStub.setParameters(p);
    _applet.setStub(theStub);
  }
  // A mouse click toggles the demo applet between running and paused.
  public boolean handleEvent(Event e) 
  {
    if(e.id == Event.MOUSE_DOWN)
    {
			if(_applet != null)
      {
				if(_paused)
				{
					_applet.start();
				}
				else
				{
					_applet.stop();
				}
				// The state only toggles when an applet is loaded, but a click with no applet is
				// still consumed.
				_paused = !_paused;
      }
      return true;
    }
    return false;
  }
}
