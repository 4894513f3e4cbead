/*
 * Ties one ActivatorApplet to an Activator, a user name and a serial number. The constructor reads
 * the applet's registration state and long name once. activate queries the applet's registration
 * again, then either activates the applet with this container or shows a status message.
 */
package ixvedex;

public class IconContainer 
{
  private String           _userName;
  private String           _serialNum;
  private Activator        _Activator;
  private boolean                 _isRegistered   = false;
  private String                  _appletLongName;
  private ActivatorApplet         _applet;
  public  String getUserName()
  {
    return _userName;
  }
  public  String getSerialNum()
  {
    return _serialNum;
  }
  public  Activator getActivator()
  {
    return _Activator;
  }
  public  ActivatorApplet getActivatorApplet()
  {
    return _applet;
  }
	public void setActivatorApplet(ActivatorApplet applet)
	{
		_applet = applet;
	}
  public IconContainer(Activator Activator,
                       ActivatorApplet applet,
                       String      userName,
                       String      serialNum)
  {
    _userName   = userName;
    _serialNum  = serialNum;
    _Activator  = Activator;
    _applet     = applet;
    // The applet must be non-null, since it is queried here straight away.
    _isRegistered
                = _applet.isRegistered();
    _appletLongName
                = _applet.getLongName();
  }
  public void activate()
  {
    // Registration is checked again here instead of using the value stored at construction.
    if(_applet.isRegistered())
    {
      _applet.activate(this);
    }
    else
      _applet.showStatus("Invalid username and serial number");
  }
}
