/*
 * Draws a font's own name, in that font, on a light gray band half as tall as the owning
 * FontPanel. Each setFont call stores the font and repaints. paint resizes the canvas to track the
 * panel.
 */
package ixvedex.wizard;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class FontPanelDemo extends Canvas
{
	/**
	 * These are starting values only; every paint replaces them.
	 */
	private int  _width = 400, _height = 60;
	private Font _font;
	private String _fontName;
	private FontPanel _fp;

	public FontPanelDemo( FontPanel fp, String fontString, int type, int pointSize )
	{
		_fp = fp;
		setFont( fontString, type, pointSize );
		repaint();
	}

	public Dimension preferredSize()
	{
		Dimension d = _fp.size();
		return new Dimension( d.width, d.height / 2 );
	}

	public void setFont( String fontString, int attrib, int size )
	{
		_font       = new Font( fontString, attrib, size );
		_fontName   = fontString;
		repaint();
	}

	/**
	 * This overrides Component.setFont without calling super, so only the preview font kept in
	 * _font changes.
	 */
	public void setFont( Font font )
	{
		_font       = font;
		_fontName   = font.getName();
		repaint();
	}

	public void paint( Graphics g )
	{
		FontMetrics fm;
		fm = g.getFontMetrics( _font );
		int width = fm.stringWidth( _fontName );

		Dimension d = _fp.size();
		_height  = d.height / 2;
		_width   = d.width;
		resize( _width, _height );

		// This centres the text horizontally: with width 400 and text 100 wide, x is 150.
		int x = ( _width - width ) / 2;
		// The expression simplifies to the font's line height, so the baseline sits one line
		// height below the top.
		int y = _height - ( ( _height - g.getFontMetrics( _font ).getHeight() ) );

		g.setColor( Color.lightGray );
		g.fillRect( 0, 0, _width, _height );
		g.setFont( _font );
		g.setColor( Color.black );
		g.drawString( _fontName, x, y );
	}

	public void update( Graphics g )
	{
		paint( g );
	}
}
