/*
 * Holds one field row. toString looks up the type name in the shared List at call time, so index
 * must stay valid for that List.
 */
package ixvedex.wizard;

import java.awt.List;

/** One line of the field list edited in FormGen2Panel. */
class FormGen2Record
{
	public String text;
	public int index;
	public boolean manditory = true;
	private List l;

	public FormGen2Record( String text, int index, List l, boolean manditory )
	{
		this.text = text;
		this.index = index;
		this.l = l;
		this.manditory = manditory;
	}

	public String toString()
	{
		// An example result is "Email, Text, optional".
		return text+", "+
			l.getItem( index ) +
			(manditory == true ? ", manditory" : ", optional");
	}
};
