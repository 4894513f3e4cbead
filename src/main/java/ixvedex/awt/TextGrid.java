/*
 * Lays out h rows by w columns of editable text cells that share the panel's space equally, and
 * gives access to each cell by row index i and column index j. A color can be applied to every
 * cell at once. Indices outside the array throw ArrayIndexOutOfBoundsException.
 */
package ixvedex.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

public class TextGrid extends Panel {
    protected int gridWidth = 4;
    protected int gridHeight = 4;
    private TextCell[][] _tfArr;

   public TextGrid(int h, int w) {
   	GridBagLayout gb = new GridBagLayout();
      GridBagConstraints gc = new GridBagConstraints();
		gridWidth = w;
		gridHeight = h;
      
      this.setBackground(Color.black);      
      setLayout(gb);
      gc.insets = new Insets(0,0,0,0);
      gc.gridwidth = 1;
      gc.gridheight = 1;
      // Equal weights with BOTH fill make every cell take the same share of any extra space.
      gc.weightx = 1.0;
      gc.weighty = 1.0;
      gc.fill = GridBagConstraints.BOTH;

      _tfArr = new TextCell[gridHeight][gridWidth];
      for(int i=0; i<gridHeight; i++) {
         for(int j=0; j<gridWidth; j++) {
            // REMAINDER on the last column ends the row in GridBagLayout; the reset after the
            // inner loop starts the next row at width 1.
            if(j == gridWidth-1) gc.gridwidth = GridBagConstraints.REMAINDER;
            _tfArr[i][j] = new TextCell();
            _tfArr[i][j].setBackground(Color.white);
            gb.setConstraints(_tfArr[i][j], gc);
            add(_tfArr[i][j]);
         }
         gc.gridwidth = 1;
      }
   }

   public void disable(int i, int j) {
   	_tfArr[i][j].disable(); 
   }   

   public void enable(int i, int j) {
   	_tfArr[i][j].enable(); 
   }   

   public void focusOn(int i, int j) {
		_tfArr[i][j].requestFocus();
   }

   public void setText(String s, int i, int j) {
   	_tfArr[i][j].setText(s); 
   }   

	public String getText(int i, int j) {
		return _tfArr[i][j].getText();
	}
   
   public void setTextColor(Color color) {
   	for(int i=0; i < gridHeight; i++) {
   		for(int j=0; j < gridWidth; j++) {
   			_tfArr[i][j].setForeground(color);
   		}
   	}
   }
   
   public void setCellColor(Color color) {
   	for(int i=0; i < gridHeight; i++) {
   		for(int j=0; j < gridWidth; j++) {
   			_tfArr[i][j].setBackground(color);
   		}
   	}
   }
   
   public Dimension preferredSize() {
   	// The size is 87 pixels per column and 32 per row, so a 4 by 4 grid gives 348 by 128.
   	return new Dimension(87*gridWidth, 32*gridHeight);
   }
}
