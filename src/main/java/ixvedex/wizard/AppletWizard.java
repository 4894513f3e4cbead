/*
 * Opens a window that steps the user through one page per wizard parameter, then a size page and a
 * final page, all held as cards in a CardLayout. The constructor reads the parameter descriptions
 * from the applet, creates each page's WizardPanel subclass from its class name, and gives the
 * size and final panels the shared panel array. Next and Previous change cards only when the
 * current panel's exiting() returns true, then call entering() on the new panel and show the card
 * named by _currentCard. Cancel calls exiting() one last time, clears references and disposes the
 * window.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.StringTokenizer;

import ixvedex.Activator;
import ixvedex.ActivatorApplet;
import ixvedex.GifCanvas;
import ixvedex.IconContainer;

public class AppletWizard extends Frame
{
  private IconContainer _ic;
  private Activator _Activator;
  private ActivatorApplet _applet;

  private String _userName, _serialNum;
  /**
   * Entry i describes parameter page i: its title, instructions, panel class, parameter name and
   * parameter values.
   */
  private WizardParam _wp[];
  /**
   * Parameter panels come first, then the size panel, with the final panel in the last slot; this
   * field is set only at the end of the constructor.
   */
  private WizardPanel _wizardPanel[];
  private FinalWizardPanel _fwp;
  private CardLayout _cl;
  private Panel _cp;
  private boolean _genFinalHTML = true;

  /**
   * Index of the visible card; it starts at 0, and the min and max in handleEvent keep it within
   * the bounds of _wizardPanel.
   */
  private int _currentCard;

  private static final boolean MAC = false;

  /**
   * Previous starts disabled because the wizard opens on the first page.
   */
  private Button _prevButton, _nextButton;

  public AppletWizard( IconContainer ic )
  { 
    super( "Applet-Wizard" );

    _ic = ic;
    _Activator = _ic.getActivator();
    _applet = _ic.getActivatorApplet();
    _userName = _ic.getUserName();
    _serialNum = _ic.getSerialNum();
    _wp = _applet.getWizardParams();
    _genFinalHTML = _applet.genFinalHTML();

    setLayout( new BorderLayout() );


    // reshape the frame to the default size
    FontMetrics fm = getFontMetrics( new Font( "TimesRoman", Font.PLAIN, 12 ) );
    // The default size is 70 widths of a lowercase 'a' by 30 line heights in 12-point TimesRoman.
    int w = fm.charWidth( 'a' );
    int h = fm.getHeight();
    reshape( 50, 50, w*70, h*30 );


    Container p = new Panel();

    p.add( _prevButton = new Button( "Previous" ) );
    _prevButton.disable();
    p.add( _nextButton = new Button( "Next" ) );
    p.add( new Button( "Cancel" ) );

    add( "South", p );

    _cl = new CardLayout();
    _cp = new Panel();
    _cp.setLayout( _cl );

    WizardPanel wizardPanel[] = null;
    int pIndex = 0;
    // The two extra slots hold the size page and the final page.
    Container[] page = new Container[_wp.length+2];

    wizardPanel = new WizardPanel[_wp.length+2];

    Image icon = _applet.getIcon();
    MediaTracker tracker = new MediaTracker( this );
    tracker.addImage( icon, 0 );
    try {
      // Blocks until the icon has loaded, so each GifCanvas receives a complete image; an
      // interrupt is ignored and construction continues.
      tracker.waitForID( 0 );
    } catch( Exception e1 )
    {
    }

    Component c;

    for( int i=0 ; i<_wp.length ; i++ )
    {
      page[i] = new Panel();
      page[i].setLayout( new BorderLayout() );

      Container p1 = new Panel();
      p1.setLayout( new BorderLayout() );
      p1.add( "West", new GifCanvas( _applet, icon ) );
      p1.add( "Center", c = new Label( _wp[i].title, Label.CENTER ) );
      c.setFont( new Font( "TimesRoman", Font.PLAIN, 25 ) );
      c.setBackground( Color.white );
      c.setForeground( new Color( 0, 0, 128 ) );
      p1.add( "East", new GifCanvas( _applet, icon ) );

      page[i].add( "North", p1 );

      p1 = new Panel();
      p1.setLayout( new BorderLayout() );
      p1.add( "North", new Label( "Instructions", Label.CENTER ) );



      TextArea ta;
      p1.add( "Center", ta = new TextArea( cutText( _wp[i].description,
                                                    60 ), 3, 60 ) );
      ta.setEditable( false );

      page[i].add( "South", p1 );

      try{
        // The named class must be a WizardPanel subclass with a public no-argument constructor;
        // newInstance creates it, and init then passes it the parameter name and values.
        WizardPanel wpnl = 
        ( (WizardPanel) Class.forName( 
          _wp[i].wizardPanelClass ).newInstance() );

        wpnl.init(  _applet, _wp[i].paramName,
                    _wp[i].paramList );

        page[i].add( "Center", wpnl );
        wizardPanel[ i ] = wpnl;
        // Cards are named by the running counter pIndex turned into a string; handleEvent later
        // shows cards by the same kind of name built from _currentCard.
        _cp.add( pIndex++ + "", page[i] );
      } catch( Exception e )
      {
        System.out.println( "Error: " + e.toString() );
        e.printStackTrace();
      }
    }

    // add the size selector
    page[pIndex] = new Panel();
    page[pIndex].setLayout( new BorderLayout() );

    Container p1 = new Panel();
    p1.setLayout( new BorderLayout() );
    p1.add( "West", new GifCanvas( _applet, icon ) );
    p1.add( "Center", c = new Label( "Size Selector", Label.CENTER ) );
    c.setFont( new Font( "TimesRoman", Font.PLAIN, 25 ) );
    c.setBackground( Color.white );
    c.setForeground( new Color( 0, 0, 128 ) );
    p1.add( "East", new GifCanvas( _applet, icon ) );

    page[pIndex].add( "North", p1 );

    TextArea ta1;
    page[pIndex].add( "South", ta1 = new TextArea(
                cutText( "To choose the size of your applet, enter Width and Height (pixels) above or press \"View, Size or Resize Applet\" and drag box to " +
                         "preferred size", 60 ), 3, 60 ) );
    ta1.setEditable( false );

    SizePanel sp = new SizePanel();
    // The size panel takes the next-to-last slot and receives the array before the final panel's
    // slot is filled.
    wizardPanel[wizardPanel.length-2] = (WizardPanel) sp;

    sp.init( _ic, wizardPanel );
    page[pIndex].add( "Center", sp );

    _cp.add( pIndex++ + "", page[pIndex-1] );

    // add the "customized" page
    page[pIndex] = new Panel();
    page[pIndex].setLayout( new BorderLayout() );

    p1 = new Panel();
    p1.setLayout( new BorderLayout() );
    p1.add( "West", new GifCanvas( _applet, icon ) );
    p1.add( "Center", c = new Label( "Customized!", Label.CENTER ) );
    c.setFont( new Font( "TimesRoman", Font.PLAIN, 25 ) );
    c.setBackground( Color.white );
    c.setForeground( new Color( 0, 0, 128 ) );
    p1.add( "East", new GifCanvas( _applet, icon ) );

    page[pIndex].add( "North", p1 );

    page[pIndex].add( "South", ta1 = new TextArea(
        cutText( "Your Applet is now configured for use! Press the 'Demo!" +
        "' button to test your configuration. " +
        "When satisfied with your Applet's appearance, simply copy the " +
        "above text and paste it into your HTML editor.", 60 ), 3, 60 ) );
    ta1.setEditable( false );

    FinalWizardPanel fwp = new FinalWizardPanel();
    // The final panel receives the same array, which by now also holds the size panel.
    fwp.init( _ic, wizardPanel, _genFinalHTML );
    wizardPanel[wizardPanel.length-1] = (WizardPanel) fwp;

    page[pIndex].add( "Center", fwp );

    _fwp = fwp;

    _cp.add( pIndex++ + "", page[pIndex-1] );

    // end "customized" page


    add( "Center", _cp );

    // pack resizes the frame to its preferred size, so reshape runs again after pack and show to
    // restore the default size.
    reshape( 50, 50, w*70, h*30 );
    pack();
    show();
    reshape( 50, 50, w*70, h*30 );
    invalidate();
    layout();
    validate();

    Event e = new Event( this, Event.WINDOW_MOVED, null );
    handleEvent( e );

    // The first page is entered directly, because no Next press leads to it.
    wizardPanel[ 0 ].entering();

    _wizardPanel = wizardPanel;
    // The Activator's flag is set only after every page is built and the first page has been
    // entered.
    _Activator.isLoaded = true;
  }

  public void destroy()
  {
    _ic = null;
    _applet = null;
    WizardParam wp[] = _wp;

    int i;
    for( i=0 ; i<wp.length ; i++ )
      wp[i] = null;

    WizardPanel wpnl[] = _wizardPanel;
    for( i=0 ; i<wpnl.length ; i++ )
      wpnl[i] = null;

    _wp = null;
    _cl = null;
    _cp = null;
  }

  /**
   * Wraps text at word boundaries for the instruction areas. With size 10, "aaaa bbbb cccc"
   * becomes "aaaa bbbb\ncccc": bbbb brings cnt to 5, and cccc brings it to 10, which reaches the
   * size and starts a new line.
   */
  private String cutText( String text, int size )
  {
    StringTokenizer st = new StringTokenizer( text, " ", false );
    String retval = "";
    int cnt = 0;
    // The text needs at least one word that is not a space, or this first nextToken throws.
    String token = st.nextToken();

    if( token != null )
      retval += token;

    while( st.hasMoreTokens() )
    {
      token = st.nextToken();

      // cnt counts each later word plus its leading space; the first word of the text is not
      // counted.
      cnt += token.length() + 1;

      if( cnt >= size )
      {
        retval += "\n" + token;
        cnt = token.length();
      }
      else
        retval += " " + token;
    }
    return retval;
  }

  public boolean handleEvent( Event evt )
  {
    if( evt.target instanceof Button )
    {
      String name = null;
      try {
        name = evt.arg.toString();
      } catch( Exception e )
      {
        return false;
      }

      // "Code" is the label Next carries while the size page is shown, and it is handled the same
      // way as Next.
      if( name.equals( "Next" ) || name.equals( "Code" ) )
      {
        if( _wizardPanel[ _currentCard ].exiting() )
        {
          // With two parameters the array length is 4: leaving page 1 relabels Next to "Code" for
          // the size page 2, and reaching page 3 restores "Next" and disables the button.
          if( _currentCard == _wizardPanel.length - 3 )
            _nextButton.setLabel( "Code" );
          _currentCard = Math.min( _currentCard + 1,
                                   _wizardPanel.length-1 );
          _wizardPanel[ _currentCard ].entering();
          _cl.show( _cp, _currentCard + "" );
          if( _currentCard == _wizardPanel.length-1 )
          {
            _nextButton.setLabel( "Next" );
            _nextButton.disable();
          }
          else
            _prevButton.enable();
        }
      }
      else if( name.equals( "Previous" ) )
      {
        if( _wizardPanel[_currentCard].exiting() )
        {
          // Going back from the size page restores "Next", and going back from the final page
          // restores "Code", because the size page is shown again.
          if( _currentCard == _wizardPanel.length-2 )
            _nextButton.setLabel( "Next" );
          if( _currentCard == _wizardPanel.length-1 )
            _nextButton.setLabel( "Code" );

          _currentCard = Math.max( 0, _currentCard - 1 );
          _wizardPanel[ _currentCard ].entering();
          _cl.show( _cp, _currentCard + "" );

          if( _currentCard == 0 )
            _prevButton.disable();
          else
            _nextButton.enable();
        }
      }
      else if( name.equals( "Cancel" ) )
      {
        // The result of exiting is ignored, so Cancel closes the window even when the page would
        // refuse to be left.
        _wizardPanel[ _currentCard ].exiting();
        destroy();
        dispose();
      }
    }
    else
      return false;

    return true;
  }

}
