/*
 * A java.awt.List that can swap two items and move the selected item up or down one place, keeping
 * that item selected.
 */
package ixvedex;

import java.awt.List;

public class BetterList extends List
{
  public BetterList(int rows,boolean multipleMode)
  {
    super(rows,multipleMode);
  }
  public BetterList()
  {
    super();
  }
  public void swapItems(int index1,int index2)
  {
    String item1   = getItem(index1); 
    String item2   = getItem(index2);
    if((item1 == null) || (item2 == null))
      return;
    replaceItem(item1,index2);
    replaceItem(item2,index1);
  }
  public void moveUp()
  {
    int selindex = getSelectedIndex(); 
    // An index of -1 means nothing is selected, and 0 is already at the top, so both cases return
    // with no change.
    if(selindex <= 0) 
      return;
    swapItems(selindex,selindex-1);
    select(selindex-1);
  }
  public void moveDown()
  {
    int selindex = getSelectedIndex();
    // Same guard at the bottom: the last item, at countItems()-1, cannot move down.
    if((selindex == -1) || (selindex >= countItems()-1))
      return;
    swapItems(selindex,selindex+1);
    select(selindex+1);
  }
}
