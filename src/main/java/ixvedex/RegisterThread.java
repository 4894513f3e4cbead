/*
 * A background thread, started by its own constructor, that wakes every 240000 ms (four minutes).
 * Each time it opens a RegWindow if none is open, or brings the open one to the front. closeWindow
 * resets the flag so the next cycle opens a new window.
 */
package ixvedex;

public class RegisterThread extends Thread
{ 
  RegWindow       rw;
  boolean         _windowOpen   = false;
	int             _nagTime      = 240000;
  String          _theStr = "Dear Web Author,\n" + 
"Thank you for using the ixvedex\n" +
"activator, you can register it\n" + 
"at http://www.activator-vendor.example"; 

  public RegisterThread() 
  {
    start();
  }
	public int activatorInit()
	{
		return 123987;
	}
  public void run() 
  {
    for(;;)
    {
      if(_windowOpen == false)
      {
        _windowOpen = true;
				openNagWindow();
      }
      else
        rw.toFront();
      try
      {
        Thread.sleep(_nagTime);
      }
      catch(Exception e)
      {
      }
    } 
  }
	public void closeWindow()
	{
		_windowOpen = false;
		rw          = null;
	}
  private void openNagWindow()
  {
    rw = new RegWindow(this);
  }
}
