/*
 * Shows an image at its natural size and lets the user drag a rectangle over it. Each finished
 * rectangle goes to the enclosing ImageMapEdit as an "x|y|w|h" string. setImage flags a resize
 * that the next paint passes up through every ancestor. The mouse handlers share _org and _old to
 * draw a rubber-band outline in XOR mode.
 */
package ixvedex.wizard;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.util.StringTokenizer;

/**
 * Canvas class for ImageMapEdit. The image size is used as the canvas size; an image that
 * cannot be loaded leaves the canvas showing "No image found".
 */
class ImageCanvas extends Canvas {
	private Image _image;
	/**
	 * _doResize is set by setImage and cleared by the next paint; _drawFlag decides whether the
	 * stored rectangle is drawn over the image.
	 */
	private boolean _doResize = false, _drawFlag = false;
	private int _x, _y, _w, _h;
	private Point _org, _old;

	/**
	 * Sets the image to be used when drawing the canvas.
	 * @param i Image to be used as the canvas background.
	 */
	final void setImage(Image i) {
		if (i == null)
			repaint();
		// Waiting on the tracker makes sure the image has finished loading before its width is
		// read. A width of zero or less means it failed, and the canvas falls back to a 256 by 30
		// placeholder.
		MediaTracker m = new MediaTracker(this);
		try {
			m.addImage(i, 0);
			m.waitForAll();
		} catch (InterruptedException ie) { }
		if (i.getWidth(this) > 0) {
			_image = i;
			resize(i.getWidth(this), i.getHeight(this));
		} else {
			_image = null;
			resize(256, 30);
		}
		_doResize = true;
		repaint();
	}

	/**
	 * Hide the defined area rectangle.
	 */
	public final void resetArea() {
		_drawFlag = false;
		repaint();
	}

	/**
	 * Resets the area used as the image's active region.
	 */
	public final void setArea(String a) {
		// Parse the area param into rectangle coords
		StringTokenizer st = new StringTokenizer(a, "|");
		// The string must hold four integer tokens; fewer throw NoSuchElementException and
		// non-numeric ones NumberFormatException.
		_x = Integer.parseInt(st.nextToken());
		_y = Integer.parseInt(st.nextToken());
		_w = Integer.parseInt(st.nextToken());
		_h = Integer.parseInt(st.nextToken());
		_drawFlag = true;
		repaint();
	}

	/**
	 * Initialize mouse pointers.
	 */
	public final boolean mouseDown(Event e, int x, int y) {
		_org = _old = new Point(x, y);
		return true;
	}

	/**
	 * Update XORs.
	 */
	public final boolean mouseDrag(Event e, int x, int y) {
		Graphics g = getGraphics();
		if (g != null) {
			g.setColor(Color.red);
			g.setXORMode(Color.black);
			// Drawing the previous outline again in XOR mode erases it before the new one is
			// drawn. Corners are normalized, so dragging up or left still gives a positive width
			// and height.
			g.drawRect(_org.x < _old.x ? _org.x : _old.x, _org.y < _old.y ? _org.y : _old.y,
				Math.abs(_old.x - _org.x), Math.abs(_old.y - _org.y));
			g.drawRect(_org.x < x ? _org.x : x, _org.y < y ? _org.y : y,
				Math.abs(x - _org.x), Math.abs(y-_org.y));
			_old = new Point(x, y);
		}
		return true;
	}

	/**
	 * Store final coordinates and area.
	 */
	public final boolean mouseUp(Event e, int x, int y) {
		// Example: a drag from (10,20) released at (4,30) stores x 4, y 20, width 6, height 10.
		// The parent must be an ImageMapEdit or the cast below fails.
		_x = _org.x < x ? _org.x : x;
		_y = _org.y < y ? _org.y : y;
		_w = Math.abs(x - _org.x);
		_h = Math.abs(y-_org.y);
		((ImageMapEdit) getParent()).setArea(_x + "|" + _y + "|" + _w + "|" + _h);
		repaint();
		return true;
	}

	/**
	 * If the canvas size is changed, propagate upward for the panel to resize.
	 */
	public final void paint(Graphics g) {
		// Every ancestor is resized to its preferred size and laid out again so containers fit the
		// new image. Clearing the flag limits this to one pass per setImage.
		if (_doResize) {
			Component c = this;
			while (c != null) {
				c.resize(c.preferredSize());
				c.invalidate();
				c.layout();
				c = c.getParent();
			}
			_doResize = false;
		}
		if (_image == null) {
			g.clearRect(0, 0, size().width, size().height);
			g.drawString("No image found", 0, 25);
		} else {
			g.drawImage(_image, 0, 0, this);
			if (_drawFlag) {
				g.setColor(Color.red);
				g.drawRect(_x, _y, _w, _h);
			}
		}
	}
}
