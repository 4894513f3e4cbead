/*
 * Acts as the AppletStub for a hosted applet. Document base, code base, activity and applet
 * context are all answered by the wrapping applet, while parameters come from the Properties given
 * to setParameters.
 */
package ixvedex;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Properties;

public class AppletStubApplet extends Applet implements AppletStub
{
  private Applet           _applet;
  private Properties       _p;
  public AppletStubApplet(Applet applet)
  {
    _applet = applet;
  }
  public void setParameters(Properties p)
  {
    _p = p;
  }
  public boolean isActive()
  {
    return _applet.isActive();
  }
  public URL getDocumentBase()
  {
    return _applet.getDocumentBase();
  }

  public URL getCodeBase()
  {
    return _applet.getCodeBase();
  }

  public String getParameter(String name)
  {
    return _p.getProperty(name);
  }

  public AppletContext getAppletContext()
  {
    return _applet.getAppletContext();
  }
  /**
   * Resize requests from the hosted applet are ignored; the host sets its size instead.
   */
  public void appletResize(int width, int height)
  {
  }
}
