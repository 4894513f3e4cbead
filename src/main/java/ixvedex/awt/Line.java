/*
 * Paints a four-pixel-high etched separator across its full width: a white line at row 1 over a
 * black line at row 2.
 */
package ixvedex.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class Line extends Canvas {
   /**
    * Calls paint directly, skipping the default background clear.
    */
   public void update(Graphics g) {
      paint(g);
   }
   
   public Dimension preferredSize() {
      return new Dimension(size().width, 4);
   }

   public Dimension minimumSize() {
      return preferredSize();
   }
   
   public void paint(Graphics g) {
      int width = size().width;
      g.setColor(Color.white);
      g.drawLine(0,1,width-1,1);
      g.setColor(Color.black);
      g.drawLine(0,2,width-1,2);
   }
}
