/*
 * Draws one image centred in a canvas. The applet-based constructors take the image either by file
 * name from the code base or as an Image, and wait on a MediaTracker until it loads. setImage only
 * starts loading and does not wait. The width and height fields are set only by preferredSize and
 * preferredSizeWait, and paint centres the image with them.
 */
package ixvedex;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class GifCanvas extends Canvas
{
	 private Applet         _applet;
	 private Image          _im;
   private boolean        _prefMin   =false;
   public GifCanvas(Applet applet,String imageFileName)
   {
     _applet = applet;
     _im     = _applet.getImage(_applet.getCodeBase(),imageFileName);
     MediaTracker mt = new MediaTracker(this);
     mt.addImage(_im, 0);
     try 
     {
       mt.waitForID(0);
     }
     catch(InterruptedException ex)
     {
     }
     repaint();
   }
   public GifCanvas(Applet applet,Image image)
   {
     _applet = applet;
     _im     = image;
     MediaTracker mt = new MediaTracker(this);
     mt.addImage(_im, 0);
     try 
     {
       mt.waitForID(0);
     }
     catch(InterruptedException ex)
     {
     }
     // Asks the tracker to start loading if it has not started yet, without blocking.
     mt.checkID(0,true);
     repaint();
   }
   public GifCanvas(Image image)
   {
     _im     = image;
     repaint();
   }
   public void setImage(Image image)
   {
     _im     = image;
     MediaTracker mt = new MediaTracker(this);
     mt.addImage(_im, 0);
     mt.checkID(0,true);
     repaint();
   }

    public Dimension preferredSize() 
    {
    // Either dimension may be -1 while the image is still loading.
    width  = _im.getWidth(this);
    height = _im.getHeight(this);
    return new Dimension(width, height);
  }
  public Dimension minimumSize() 
  {
    // By default the minimum is 10 by 10, so layouts may shrink the canvas below the image size.
    // prefIsMin(true) makes the preferred size the minimum.
    if(_prefMin)
      return preferredSize();
    else
      return new Dimension(10,10);
  }
  public void prefIsMin(boolean isMin)
  {
    _prefMin = isMin;
  }
  private int           width;
  private int           height;

  public Dimension preferredSizeWait() 
  {
    width  = _im.getWidth(this);
    height = _im.getHeight(this);

    // A value of -1 means the size is not yet known, so this waits for the load to finish and
    // reads the size again.
    if (width == -1 || height == -1) 
    {
      MediaTracker mt = new MediaTracker(this);

      mt.addImage(_im, 0);
   
      try 
      {
        mt.waitForID(0);
      }
      catch(Exception e) 
      {
      }
      width  = _im.getWidth(this);
      height = _im.getHeight(this);
    }
    return new Dimension(width, height);
  }
  public void paint(Graphics g) 
  {
    // For example, a 100 by 60 canvas with a 40 by 20 image draws the image at 30, 20.
    int x1 = (size().width - width)/2;
    int y1 = (size().height - height)/2;
    g.drawImage(_im,x1,y1,this);
  }
  public void update(Graphics g) 
  {
    paint(g);
  }
}
