/*
 * Canvas reporting a 50 by 50 minimum size; ColorPanel paints its colour on it.
 */
package ixvedex.wizard;

import java.awt.Canvas;
import java.awt.Dimension;

class ColorCanvas extends Canvas
{
	public Dimension minimumSize()
	{
		return new Dimension(50,50);
	}
}
