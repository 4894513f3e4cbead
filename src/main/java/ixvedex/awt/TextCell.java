/*
 * Text field that records each foreground and background color set on it before passing the color
 * on and repainting, and that reports no minimum size so a layout can shrink it freely.
 */
package ixvedex.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.TextField;

public class TextCell extends TextField {
   private Color _textColor = Color.black;
   private Color _cellColor = Color.white;
   
   public void setForeground(Color color) {
      _textColor = color;
      super.setForeground(color);
      super.repaint();
   }
        
   public void setBackground(Color color) {
      _cellColor = color;
      super.setBackground(color);
      super.repaint();
   }
        
   public Dimension minimumSize() {
      return new Dimension(0,0);
   }
}
