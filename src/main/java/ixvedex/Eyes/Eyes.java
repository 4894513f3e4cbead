/*
 * Draws a pair of eyes whose pupils follow the mouse pointer, using two off-screen images. init
 * reads the applet parameters and paints the static scene once into _bg: a fill colour, an
 * optional centred picture and two bordered eyeballs. It then copies that scene into _off with
 * both pupils centred. Each mouse move redraws _off from _bg and places each pupil toward the
 * pointer, and paint only copies _off to the screen. The wizard and demo methods describe the same
 * parameters, with colours in the "R|G|B" form that init parses.
 */
package ixvedex.Eyes;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.StringTokenizer;

import ixvedex.ActivatorApplet;
import ixvedex.HTMLParam;
import ixvedex.wizard.WizardParam;

/** 
A pair of eyes that stares at your mouse pointer.
*/
public class Eyes extends ActivatorApplet {
	/**
	 * Drawing target that points at _bg's graphics while init builds the background, then at
	 * _off's for every later pupil drawing.
	 */
	private Graphics _gc;
	/**
	 * _off is the composed frame shown by paint, _bg holds everything except the pupils, and _im
	 * is the optional picture named by the pic parameter.
	 */
	private Image _off, _bg, _im;
	/**
	 * Eye centres in pixels, recomputed in init from the position, radius and border parameters,
	 * so the initial 40s are overwritten there.
	 */
	private int _xc1 = 40, _yc1 = 40, _xc2, _yc2;
 	/**
 	 * Top-left offset of the first eye's outer border, border thickness, and edge-to-edge gap
 	 * between the two eyes.
 	 */
 	private int _eyex = 10, _eyey = 10, _eyeBorder = 10, _separation = 10;
 	/**
 	 * Radii of the white of the eye and of the pupil; the pupil's centre moves at most |_rBig -
 	 * _rSmall| from the eye centre.
 	 */
 	private double _rBig = 27, _rSmall = 12;
	private int _width = 300;
	private int _height = 300;
	private Color _pupilColor;
	private Color _whiteColor;
	private Color _borderColor;
	private Color _bgColor;
	private boolean _userPause = false;
	private boolean _loaded = false;

	public void destroy() { _gc = null; _off = null; _bg = null; _im = null; }

	public void init() {
		// When isRunnable reports false, only a status message is shown and nothing else is set
		// up.
		if(!isRunnable()) { showStatus("Illegal copy of Scroll Applet"); return; }
		int x=0;
		int y=0;
		String s = null;
		String path;
		MediaTracker mt;

		// Missing parameters keep the field defaults; a non-numeric value throws
		// NumberFormatException out of init.
		s = getParameter("width"); _width = (s == null) ? _width : Integer.parseInt(s); 
		s = getParameter("height"); _height = (s == null) ? _height : Integer.parseInt(s); 

		// Both images share the applet's size, so _bg can be copied onto _off at the origin.
		_off = createImage(_width, _height);
		_bg = createImage(_width, _height);
		_gc = _bg.getGraphics();

		s = getParameter("pic");
		if (s == null) {
			_im = null;
		} else {
			path = getParameter("path");
			_im = getImage(getDocumentBase(), path + "/" + s);
			mt = new MediaTracker(this);
			mt.addImage(_im, 0); // ID is 0
			// Blocks until the picture has loaded so its width and height are known when it is
			// centred below; an interrupt just ends the wait.
			try { mt.waitForID(0); // id is 0
			} catch (InterruptedException e) {}
		}
		
		s = getParameter("eyex");	_eyex = (s == null) ? _eyex : Integer.parseInt(s);
		s = getParameter("eyey");	_eyey = (s == null) ? _eyey : Integer.parseInt(s);
		s = getParameter("eyeborder");	_eyeBorder = (s == null) ? _eyeBorder : Integer.parseInt(s);
		// Radii accept decimals, unlike the integer-only position, border and separation values.
		s = getParameter("rBig");	_rBig = (s == null) ? _rBig : Double.valueOf(s).doubleValue();
		s = getParameter("rSmall");	_rSmall = (s == null) ? _rSmall : Double.valueOf(s).doubleValue();
		s = getParameter("separation");	_separation = (s == null) ? _separation : Integer.parseInt(s);

		s = getParameter("pupilColor");
		if (s == null) {
			_pupilColor  = Color.black;
		} else {
			// Colours are given as "R|G|B" with decimal components, e.g. "255|0|0". Tokens beyond
			// the third are ignored, fewer than three throws NoSuchElementException, and
			// components outside 0-255 make Color throw.
			StringTokenizer stok = new StringTokenizer(s, "|");
			_pupilColor = new Color(Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()));
		}
		s = getParameter("whiteColor");
		if (s == null) {
			_whiteColor  = Color.white;
		} else {
			StringTokenizer stok = new StringTokenizer(s, "|");
			_whiteColor = new Color(Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()));
		}
		s = getParameter("borderColor");
		if (s == null) {
			_borderColor  = Color.black;
		} else {
			StringTokenizer stok = new StringTokenizer(s, "|");
			_borderColor = new Color(Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()));
		}
		s = getParameter("bgColor");
		if (s == null) {
			_bgColor  = Color.black;
		} else {
			StringTokenizer stok = new StringTokenizer(s, "|");
			_bgColor = new Color(Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()), Integer.parseInt(stok.nextToken()));
		}
 
		// Each centre sits one radius plus one border in from the eye's top-left corner; with
		// defaults, _xc1 = _yc1 = 10 + 27 + 10 = 47. The fractional part of _rBig is dropped here,
		// while the ovals below use the full value.
		_xc1 = _eyex + (int)_rBig + _eyeBorder; _yc1 = _eyey + (int)_rBig + _eyeBorder; _yc2 = _yc1;
		// The second centre lies two outer radii plus the gap further right: 47 + 54 + 20 + 10 =
		// 131, so the outer borders end at 84 and start at 94, leaving the 10 pixel separation.
		_xc2 = _xc1 + 2*(int)_rBig + 2*_eyeBorder + _separation;

		_gc.setColor(_bgColor);
		_gc.fillRect(0, 0, _width, _height);
		// A picture larger than the applet is clamped to the top-left corner instead of getting a
		// negative offset.
		if (_im != null) { // centered background image
			x = Math.max(0, (_width - _im.getWidth(this))/2);
			y = Math.max(0, (_height - _im.getHeight(this))/2);
			_gc.drawImage(_im, x, y, this);
		}
		// Each eye is a border-coloured disc of radius _rBig + _eyeBorder with a white disc of
		// radius _rBig + _eyeBorder/2 on top, so only the outer half of the border shows; with
		// defaults the outer disc spans 10..84 and the white 15..79. Because _eyeBorder/2 is
		// integer division, an odd border leaves the white slightly off centre.
		_gc.setColor(_borderColor);
		_gc.fillOval((int)(_xc1-_rBig-_eyeBorder), (int)(_yc1-_rBig-_eyeBorder), (int)(2.0*_rBig+2*_eyeBorder), (int)(2.0*_rBig+2*_eyeBorder));
		_gc.setColor(_whiteColor);
		_gc.fillOval((int)(_xc1-_rBig-_eyeBorder/2), (int)(_yc1-_rBig-_eyeBorder/2), (int)(2.0*_rBig+_eyeBorder), (int)(2.0*_rBig+_eyeBorder));
		_gc.setColor(_borderColor);
		_gc.fillOval((int)(_xc2-_rBig-_eyeBorder), (int)(_yc2-_rBig-_eyeBorder), (int)(2.0*_rBig+2*_eyeBorder), (int)(2.0*_rBig+2*_eyeBorder));
		_gc.setColor(_whiteColor);
		_gc.fillOval((int)(_xc2-_rBig-_eyeBorder/2), (int)(_yc2-_rBig-_eyeBorder/2), (int)(2.0*_rBig+_eyeBorder), (int)(2.0*_rBig+_eyeBorder));

		// From here on _gc draws into _off; the background is copied in first so the pupils land
		// on top of it.
		_gc = _off.getGraphics();
		_gc.drawImage(_bg, 0, 0, this);

		// The pupils start centred in each eye and stay there until the first mouse move.
		_gc.setColor(_pupilColor);
		_gc.fillOval((int)(_xc1-_rSmall), (int)(_yc1-_rSmall), (int)(2.0*_rSmall), (int)(2.0*_rSmall));
		_gc.fillOval((int)(_xc2-_rSmall), (int)(_yc2-_rSmall), (int)(2.0*_rSmall), (int)(2.0*_rSmall));

		repaint();
	}

	/**
	 * Uses the AWT 1.0 event model: mouse moves redraw the pupils and mouse entry sets the status
	 * line, both returning true as handled, while any other event returns false so it is handled
	 * elsewhere.
	 */
	public boolean handleEvent(Event evt) {
		if(evt.id == Event.MOUSE_MOVE) { 
			int x = evt.x;
			int y = evt.y;
			int pupilx = 0;
			int pupily = 0;
			double theta = 0.0;
			double r = 0.0;
			double adjustedR = 0.0;

			// Offsets from the first eye's centre to the pointer, in screen coordinates where y
			// grows downward.
			double	distX = x-_xc1;
			double distY = y-_yc1;

			// point the pupil toward the mouse, keeping it inside the eyeball
			theta = Math.atan(distY/distX);
			// atan only returns angles in -π/2..π/2, so pointers left of the centre get π added to
			// reach the other half-plane. When distX is 0, distY/distX is an infinity and atan
			// yields ±π/2, straight down or up. With the pointer exactly on the centre the angle
			// is NaN, but adjustedR is 0, so the int casts give 0 and the pupil stays centred.
			if (distX < 0.0) { theta = Math.PI + theta; }
			r = Math.sqrt((distX*distX)+(distY*distY));
			// The pupil follows the pointer until it is |_rBig - _rSmall| from the centre, which
			// keeps its edge within the eyeball radius. With defaults, a pointer at (147, 47)
			// gives r = 100, clamped to 15, with theta 0, so the pupil's top-left is (47 + 15 -
			// 12, 47 - 12) = (50, 35); a pointer at (0, 47) gives theta π and pupilx 20.
			adjustedR = Math.min(Math.abs(_rBig-_rSmall), r);

			// Subtracting _rSmall turns the computed pupil centre into the top-left corner that
			// fillOval expects.
			pupilx = (_xc1 + (int)(adjustedR * Math.cos(theta))) - (int)_rSmall;
			pupily = (_yc1 + (int)(adjustedR * Math.sin(theta))) - (int)_rSmall;
			// The fresh copy of _bg erases both previous pupils before either is redrawn.
			_gc.dispose();
			_gc = _off.getGraphics();
			_gc.drawImage(_bg, 0, 0, this);

			_gc.setColor(_pupilColor);
			_gc.fillOval(pupilx, pupily, (int)(_rSmall*2.0), (int)(_rSmall*2.0));

			// The second eye uses the same computation, but the background is not copied again,
			// since that would erase the first pupil just drawn.
			distX = x-_xc2;
			distY = y-_yc2;
			theta = Math.atan(distY/distX);
			if (distX < 0.0) { theta = Math.PI + theta; }
			r = Math.sqrt((distX*distX)+(distY*distY));
			adjustedR = Math.min(Math.abs(_rBig-_rSmall), r);

			pupilx = (_xc2 + (int)(adjustedR * Math.cos(theta))) - (int)_rSmall;
			pupily = (_yc2 + (int)(adjustedR * Math.sin(theta))) - (int)_rSmall;
			_gc.dispose();
			_gc = _off.getGraphics();
			_gc.setColor(_pupilColor);
			_gc.fillOval(pupilx, pupily, (int)(_rSmall*2.0), (int)(_rSmall*2.0));

			repaint();
			return true;
		} else if (evt.id == Event.MOUSE_ENTER) { 
			// _evaluation is inherited from ActivatorApplet and decides which status message
			// appears.
			if(_evaluation) { showStatus("Unlicensed ixvedex Activator applet running in this page"); }
			else { showStatus("ixvedex Activator applet"); }
			return true;
		}
 		return false;
	}

	/**
	 * paint just copies the finished frame, and update calls paint directly, skipping AWT's
	 * default background clear between frames.
	 */
	public void paint(Graphics g) { g.drawImage(_off, 0, 0, this); }
	public void update(Graphics g) { paint(g); }

	public String getLongName() {
		return "Eyes";
	}

	public WizardParam[] getWizardParams() {
		// Builds 12 wizard pages, one per parameter. TextPanel entries carry a label and a default
		// value, and ColorPanel entries carry a single default in the "R|G|B" form that init
		// parses.
		WizardParam wp[] = new WizardParam[12];
		wp[0] = new WizardParam();
		wp[0].title = "Eyes' X Position";
		wp[0].description = "Enter the x position of the pair of eyes.";
		wp[0].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[0].paramName = "eyex";
		wp[0].paramList = new String[2];
		wp[0].paramList[0] = "Eyes' X Position:";
		wp[0].paramList[1] = "10";

		wp[1] = new WizardParam();
		wp[1].title = "Eyes' Y Position";
		wp[1].description = "Enter the y position of the pair of eyes.";
		wp[1].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[1].paramName = "eyey";
		wp[1].paramList = new String[2];
		wp[1].paramList[0] = "Eyes' Y Position:";
		wp[1].paramList[1] = "10";

		wp[2] = new WizardParam();
		wp[2].title = "Eyeball radius ";
		wp[2].description = "Enter the size of the eye ball radius. This is the size of the white of " + 
					"the eye, not including the border around the eye.";
		wp[2].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[2].paramName = "rBig";
		wp[2].paramList = new String[2];
		wp[2].paramList[0] = "Eyeball radius:";
		wp[2].paramList[1] = "27";

		wp[3] = new WizardParam();
		wp[3].title = "Pupil radius ";
		wp[3].description = "Enter the size of the pupil radius.";
		wp[3].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[3].paramName = "rSmall";
		wp[3].paramList = new String[2];
		wp[3].paramList[0] = "Pupil radius:";
		wp[3].paramList[1] = "12";

		wp[4] = new WizardParam();
		wp[4].title = "Border size";
		wp[4].description = "Enter the size of the border that outlines the eye.";
		wp[4].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[4].paramName = "eyeborder";
		wp[4].paramList = new String[2];
		wp[4].paramList[0] = "Border size:";
		wp[4].paramList[1] = "10";

		wp[5] = new WizardParam();
		wp[5].title = "Eyeball separation";
		wp[5].description = "Enter the separation (edge-to-edge, not center-to-center) to appear " + 
				"between the eyeballs.";
		wp[5].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[5].paramName = "separation";
		wp[5].paramList = new String[2];
		wp[5].paramList[0] = "Eyeball separation:";
		wp[5].paramList[1] = "10";

		wp[6] = new WizardParam();
		wp[6].title = "White Color";
		wp[6].description = "Choose the color that the white of the eyeball will be.";
		wp[6].wizardPanelClass = "ixvedex.wizard.ColorPanel";
		wp[6].paramName = "whiteColor";
		wp[6].paramList = new String[1];
		wp[6].paramList[0] = "255|255|255"; // default white

		wp[7] = new WizardParam();
		wp[7].title = "Pupil Color";
		wp[7].description = "Choose the color that the pupil of the eye will be.";
		wp[7].wizardPanelClass = "ixvedex.wizard.ColorPanel";
		wp[7].paramName = "pupilColor";
		wp[7].paramList = new String[1];
		wp[7].paramList[0] = "0|0|0"; // default black

		wp[8] = new WizardParam();
		wp[8].title = "Border Color";
		wp[8].description = "Choose the color of the border that outlines the eyeball.";
		wp[8].wizardPanelClass = "ixvedex.wizard.ColorPanel";
		wp[8].paramName = "borderColor";
		wp[8].paramList = new String[1];
		wp[8].paramList[0] = "0|0|0"; // default black

		wp[9] = new WizardParam();
		wp[9].title = "Background Color";
		wp[9].description = "Choose the color of the background area.";
		wp[9].wizardPanelClass = "ixvedex.wizard.ColorPanel";
		wp[9].paramName = "bgColor";
		wp[9].paramList = new String[1];
		wp[9].paramList[0] = "255|255|255"; // default white

		wp[10] = new WizardParam();
		wp[10].title = "Image Path";
		wp[10].description = "Be sure to read and understand the Read Me First Page before making your applet. " + 
			"Enter the path you images are in.";
		wp[10].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[10].paramName = "path";
		wp[10].paramList = new String[2];
		wp[10].paramList[0] = "Image Path:";
		wp[10].paramList[1] = "./classes";

		wp[11] = new WizardParam();
		wp[11].title = "Background Image";
		wp[11].description = "be sure to read and understand the Read Me First page before making your applet." + 
			"TIP: Image is optional;  if you don't choose one, the arrow will run on the background color you " + 
			"choose.";
		wp[11].wizardPanelClass = "ixvedex.wizard.TextPanel";
		wp[11].paramName = "pic";
		wp[11].paramList = new String[2];
		wp[11].paramList[0] = "Background Image:";
		wp[11].paramList[1] = "ixvedex.gif";
		return wp;
	}

	public HTMLParam[] getDemoParams() {
		// Sample name and value pairs for the same 12 parameters, using the wizard's default
		// values.
		HTMLParam hp[] = new HTMLParam[12];
		hp[0] = new HTMLParam("path",		"./classes");
		hp[1] = new HTMLParam("pic",			"ixvedex.gif");
		hp[2] = new HTMLParam("pupilColor",	"0|0|0");
		hp[3] = new HTMLParam("whiteColor",	"255|255|255");
		hp[4] = new HTMLParam("borderColor",	"0|0|0");
		hp[5] = new HTMLParam("bgColor",		"255|255|255");
		hp[6] = new HTMLParam("eyex",			"10");
		hp[7] = new HTMLParam("eyey",			"10");
		hp[8] = new HTMLParam("eyeborder",	"10");
		hp[9] = new HTMLParam("separation",	"10");
		hp[10] = new HTMLParam("rBig",		"27");
		hp[11] = new HTMLParam("rSmall",		"12");
		return hp;
	} 


	public String getDescription() {
		return "A pair of eyes that stares at\nyour mouse pointer.";
	}
}
