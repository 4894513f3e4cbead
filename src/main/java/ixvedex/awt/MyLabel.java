/*
 * Canvas that draws one string centered in its bounds, or an equally long row of asterisks when
 * no-echo is on, and repaints whenever the text changes.
 */
package ixvedex.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class MyLabel extends Canvas {
   private String _text;
   private boolean _noEcho = false;

   public MyLabel() {
      _text = "";
   }

   public MyLabel(String s) {
      _text = s;
   }
   
   public void setNoEcho(boolean ne) {
   	_noEcho = ne;
   }
   
   public void setText(String s) {
      _text = s;
      // A null text is stored as empty so paint can still measure it.
      if(_text == null) _text = "";
      repaint();
   }
   
   public String getText() {
      return _text;
   }
   
   public Dimension preferredSize() {
      FontMetrics fm = getFontMetrics(getFont());
      // Height is 1.5 line heights, for example 20 becomes 30 pixels; width stays the current
      // width.
      Dimension dim = new Dimension(size().width, (int)(fm.getHeight() * 1.5));
      
      return dim;
   }

   public Dimension minimumSize() {
      return preferredSize();
   }
   
   public void paint(Graphics g) {
      FontMetrics fm = g.getFontMetrics();
      int fmHeight = fm.getAscent();
      int fmWidth = 0;
      String s = "";
      if(_noEcho) {
      	for(int i=0; i<_text.length(); i++) {
      		s += "*";
      	}
      	fmWidth = fm.stringWidth(s);
      }
      else fmWidth = fm.stringWidth(_text);
      int x = Math.max(0, (size().width - fmWidth)/2);
      // The baseline centers the ascent: height 30 and ascent 12 give 30 - 9 = 21.
      int y = Math.max(0, size().height - (size().height - fmHeight)/2);
      if(_noEcho) g.drawString(s, x, y);
      else g.drawString(_text, x, y);
   }
}
