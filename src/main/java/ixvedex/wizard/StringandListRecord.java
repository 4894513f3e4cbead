/*
 * Pairs a text with an option index and prints the text plus that option's current label from the
 * shared List.
 */
package ixvedex.wizard;

import java.awt.List;

class StringandListRecord 
{
    
    public String text;

    public int index;

    private List l;

    public StringandListRecord(String t, int i, List l)
    {
        text = t;
        index = i;
        this.l = l;
    }

    public String toString() 
    {
        return text + ", " + l.getItem(index);
    }

    
}
