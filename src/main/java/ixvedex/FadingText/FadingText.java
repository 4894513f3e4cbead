/*
 * Shows one line of text at a time: it fades the line from the background color to the text color,
 * holds it, fades it back, then clears it and moves to the next line in an endless loop. init
 * reads the parameters, works out the color steps and sizes an off-screen image. start launches a
 * thread whose run method draws each color step into that image and calls repaint, while paint and
 * update only copy the image to the screen. The step sizes from init are shared by both fade
 * directions, so init must run before the thread starts. The remaining methods describe the
 * parameters to the wizard and to a demo page.
 */
package ixvedex.FadingText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;
import ixvedex.HTMLParam;
import ixvedex.wizard.WizardParam;

/**
 * Fades lines of text in and out.
 * <dl>
 * <dt>Text parameter:
 * <dd>The Text parameter should have the lines of text
 * seperated by '|'s.
 */

public class FadingText extends ActivatorApplet implements Runnable 
{
    /**
     * Index into _text of the line now shown; run resets it to 0 and advances it modulo the line
     * count.
     */
    private int _current;
    private String _text[];
    private Color _textColor, _bgColor;
    /**
     * Per-channel color step for one frame, signed toward the text color; after init all three
     * have the same magnitude.
     */
    private int _redInc, _greenInc, _blueInc;
    /**
     * Off-screen buffer sized from the width and height parameters; run draws into it through _gc
     * and paint copies it out.
     */
    private Image _off;
    private Graphics _gc;
    private Font _font;
    private int _delay, _speed;
    private Thread _thread;

    // overridden methods

    public void init()
    {
	// When the inherited isRunnable check fails, init leaves every field unset, so paint finds
	// _off null and draws nothing.
	if (!isRunnable())
	{
	    System.out.println("No!");
	    return;
	}
	
	String param = null;
	
        param = getParameter( "text" );
        if ( param == null )
            param = "hello|world|";
        // StringTokenizer skips empty tokens, so the trailing '|' in the default adds no line and
        // "hello|world|" yields two lines.
        StringTokenizer tokens = new StringTokenizer( param, "|" );
        int length = tokens.countTokens();
        _text = new String[length];
        for ( int i = 0; i < length; ++i )
            _text[i] = tokens.nextToken();
            
        param = getParameter( "textColor" );
        if ( param == null )
            param = "255|0|0";
        StringTokenizer t = new StringTokenizer( param, "|" );
        int r = Integer.parseInt(t.nextToken());
        int g = Integer.parseInt(t.nextToken());
        int b = Integer.parseInt(t.nextToken());
        // The increments first hold the text color; subtracting the background below turns them
        // into the signed distance each channel must travel.
        _redInc = r; _greenInc = g; _blueInc = b;
        _textColor = new Color(r, g, b);
        
        param = getParameter("bgColor");
        if ( param == null )
            param = "0|0|0";
        t = new StringTokenizer( param, "|" );
        int br = Integer.parseInt(t.nextToken() );
        int bg = Integer.parseInt(t.nextToken() ); 
        int bb = Integer.parseInt(t.nextToken() );
        _redInc -= br; _greenInc -= bg; _blueInc -= bb;
        // Each nonzero distance is cut into 15 parts and pushed one further from zero, so a small
        // gap still moves: for red text on black, 255 / 15 + 1 = 18, while a zero distance stays
        // 0.
        if (_redInc > 0) _redInc = (_redInc / 15) + 1;
        else if (_redInc < 0) _redInc = (_redInc / 15) - 1;
        if (_greenInc > 0) _greenInc = (_greenInc/15) + 1;
        else if (_greenInc < 0) _greenInc = (_greenInc / 15) - 1;
        if (_blueInc > 0) _blueInc = (_blueInc/15) + 1;
        else if (_blueInc < 0) _blueInc = (_blueInc/15) - 1;

        // all channels use the same step size so they reach the target together
        int max = Math.max(Math.abs(_blueInc), Math.max(Math.abs(_redInc), Math.abs(_greenInc)));
        // A channel whose distance was 0 takes +max, which does no harm because the snap test in
        // run holds it on its target from the first frame; with red 255|0|0 on black all three
        // steps become 18.
        if(_redInc < 0) _redInc = -max;
        else _redInc = max;
        if(_greenInc < 0) _greenInc = -max;
        else _greenInc = max;
        if(_blueInc < 0) _blueInc = -max;
        else _blueInc = max;
        
        _bgColor = new Color(br, bg, bb);

        param = getParameter( "font" );
        if ( param == null )
            param = "TimesRoman|3|20";
        // The font value is name|style|size; the default style 3 is bold plus italic in
        // java.awt.Font.
        t = new StringTokenizer( param, "|" );
        
        _font = new Font( t.nextToken(), Integer.parseInt(t.nextToken()), Integer.parseInt(t.nextToken()));
        setFont(_font);
        
        param = getParameter("delay");
        if (param == null) param = "80";
        _delay = Integer.parseInt(param);
        
        // width and height have no default; Integer.parseInt throws NumberFormatException if
        // either is missing or not a number.
        int width = Integer.parseInt(getParameter("width"));
        int height = Integer.parseInt(getParameter("height"));
        _off = createImage(width, height);
    }
    
    public void start()
    {
	if (!isRunnable())
	{
	    System.out.println("No!");
	    return;
	}
	        
        // Any thread left from an earlier start is stopped before a new one begins, so only one
        // loop draws into _off.
        if (_thread != null)
        {
            _thread.stop();
            _thread = null;
        }
        _thread = new Thread( this );
        _thread.start();
    }

    public void stop()
    {
        if (_thread != null)
        {
            _thread.stop();
            _thread = null;
        }
    }
    
    public Dimension minimumSize() 
    {
        return preferredSize(); 
    }

    public void paint(Graphics g)
    {
        if(_off != null) g.drawImage(_off, 0, 0, this );
    }

    // non-flicker update: skips clearing the background
    public void update(Graphics g)
    {
        paint(g);
    }
    
    // runnable method
    public void run()
    {
        // Metrics come from the applet's font, set in init, so they match the font _gc draws with.
        FontMetrics fm = getFontMetrics(getFont());
        int textAscent = fm.getAscent();
        int width = fm.stringWidth(_text[_current]);
        
        int startX = 0;
        int startY = 0;
        
        int r = _textColor.getRed();
        int g = _textColor.getGreen();
        int b = _textColor.getBlue();
        int cr = 0,cg = 0,cb = 0;
         
        _current = 0;
        
        // r, g and b end up holding the background channels, which are the start of each fade in
        // and the target of each fade out.
        r = _bgColor.getRed(); g = _bgColor.getGreen(); b = _bgColor.getBlue();
        cr = r; cg = g; cb = b;
        // The buffer is filled with the background once before the loop, so the first fade starts
        // on a plain image.
        if (_gc != null) _gc.dispose();
        _gc = _off.getGraphics();
        _gc.setFont(_font);
	_gc.setColor(_bgColor);
	_gc.fillRect(0, 0, size().width, size().height );
	repaint(); 
                   
        while(true)
        {
            width = fm.stringWidth(_text[_current]);
            // Centers the line horizontally, clamping at 0 when it is wider than the applet.
            startX = Math.max(0, (size().width - width) / 2);
            // Places the baseline so the ascent is centered vertically: with height 50 and ascent
            // 20 the baseline is 50 - 15 = 35.
            startY = Math.max(0, size().height - (size().height - textAscent) / 2);
            int count = 0;
            cr = r; cg = g; cb = b;
            do {
                // A channel within one step of its target snaps to it instead of overshooting; red
                // rising from 0 by 18 reaches 252 after 14 steps and then snaps to 255, so the
                // fade in takes 15 frames.
                if( Math.abs(cr - _textColor.getRed()) <= Math.abs(_redInc))
                    cr = _textColor.getRed();
                else
                    cr += _redInc;
                    
                if( Math.abs(cg - _textColor.getGreen()) <= Math.abs(_greenInc))
                    cg = _textColor.getGreen();
                else
                    cg += _greenInc;
                
                if( Math.abs(cb - _textColor.getBlue()) <= Math.abs(_blueInc))
                    cb = _textColor.getBlue();
                else
                    cb += _blueInc;
                
                _gc.setColor(new Color(cr, cg, cb));
                // Each frame redraws the same string over the previous one in the new color, so no
                // clearing is needed between frames.
                _gc.drawString(_text[_current], startX, startY);
                repaint();
                try { Thread.sleep( _delay ); } catch (InterruptedException e){
                };
                  
                // With the inherited _evaluation flag set, frames 0, 30, 60 show one message and
                // frames 15, 45 the other; otherwise one message appears every 200 frames. count
                // restarts at 0 for each line.
                if (_evaluation) {
                    if (count % 15 == 0) {
                        if (count % 30 == 0)
                            showStatus("Unlicenced Acme applet running");
                        else
                            this.showStatus("Register at www.acme.example");
                    }
                } else {
                    if (count % 200 == 0)
                        showStatus("Acme Activator applet");
                }
                count ++;
           
            } while( !(cr == _textColor.getRed() && cb == _textColor.getBlue() && cg == _textColor.getGreen()));
            
            // Holds the fully faded-in line for 900 ms.
            try { Thread.sleep( 900 ); } catch (InterruptedException e){};
                  
            // Fade it out
            do
            {
                // Fading out subtracts the same steps and snaps to the background channels,
                // mirroring the fade in.
                if( Math.abs(cr - r) <= Math.abs(_redInc))
                    cr = r;
                else
                    cr -= _redInc;
                    
                if( Math.abs(cg - g) <= Math.abs(_greenInc))
                    cg = g;
                else
                    cg -= _greenInc;
                
                if( Math.abs(cb - b) <= Math.abs(_blueInc))
                    cb = b;
                else
                    cb -= _blueInc;
                
                _gc.setColor( new Color( cr, cg, cb ) );
                _gc.drawString( _text[_current], startX, startY );
                repaint();
                
                try { Thread.sleep( _delay ); } catch (InterruptedException e){};
            } while(!(cr == r && cg == g && cb == b));
            
            // Clearing the buffer before advancing wipes the finished line, and the modulo wraps
            // back to the first line after the last.
            _gc.setColor( _bgColor );
	    _gc.fillRect( 0, 0, size().width, size().height );
	    ++_current;
	    _current = _current % _text.length;
            
            try { Thread.sleep( 500 ); } catch (InterruptedException e){};
        }
    }

    // Activator methods
    public String getLongName() 
    {
        return "FadingText";
    }

    /**
     * Returns four wizard steps, one per configurable parameter; each names the panel class that
     * edits it, the parameter it sets, and a single default in the same '|' format init parses.
     */
    public WizardParam[] getWizardParams()
    {
        WizardParam[] wizard = new WizardParam[4];
        
        wizard[0] = new WizardParam();
        wizard[0].title = "Fading Text Font";
        wizard[0].description = "Choose a font for your Fading Text";
        wizard[0].wizardPanelClass = "ixvedex.wizard.FontPanel";
        wizard[0].paramName = "font";
        wizard[0].paramList = new String[1];
        wizard[0].paramList[0] = "Courier|0|20";
        
        wizard[1] = new WizardParam();
        wizard[1].title = "Fading Text Color";
        wizard[1].description = "Choose a color for your Fading Text";
        wizard[1].wizardPanelClass = "ixvedex.wizard.ColorPanel";
        wizard[1].paramName = "textColor";
        wizard[1].paramList = new String[1];
        wizard[1].paramList[0] = "255|0|0";
        
        wizard[2] = new WizardParam();
        wizard[2].title = "Background Color";
        wizard[2].description = "Choose a background color for your Fading Text";
        wizard[2].wizardPanelClass = "ixvedex.wizard.ColorPanel";
        wizard[2].paramName = "bgColor";
        wizard[2].paramList = new String[1];
        wizard[2].paramList[0] = "0|0|0";
        
        wizard[3] = new WizardParam();
        wizard[3].title = "Fading Text Manager";
        wizard[3].description = " Enter text for the news item. "+
        "Click Append. The text you specified appear in the list above. "+
        " Make a sequence as long as you want."+
        "  Rearrange the order of the News by selecting the one"+
        " you want changed, then using the move up, move down, "+
        "and remove buttons";
        wizard[3].wizardPanelClass = "ixvedex.wizard.NewsPanel";
        wizard[3].paramName = "text";
        wizard[3].paramList = new String[1];
        wizard[3].paramList[0] = "This is Fading Text|It is Acme's latest applet!";
        
        return wizard;
    }
    
    public String getDescription()
    {
	return "Displays configurable lines of\ntext by fading them in and out.";
    }
    
    /**
     * The demo values leave out bgColor, so init falls back to black behind the red text.
     */
    public HTMLParam[] getDemoParams()
    {
        HTMLParam[] params = new HTMLParam[3];
        
        params[0] = new HTMLParam("font", "Courier|0|18");
        params[1] = new HTMLParam("textColor", "255|0|0");
        params[2] = new HTMLParam("text", "This is the Fading Text|Acme's latest|thanks again ...|for using the activator");
        
        return params;
    }
}
