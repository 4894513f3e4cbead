/*
 * A two-card wizard page for setting up a spreadsheet grid and its cell contents. The first card
 * picks column and row counts from 1 to 9. Next fills the second card's column-letter and
 * row-number lists from those counts and switches cards; Previous switches back. The second card
 * edits a list of cell records kept in the Vector formulas and mirrored in theList, so any change
 * must touch both at the same index. getParamNames and getValues pair the grid size and a
 * serialized record string as wizard parameters.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

import ixvedex.ActivatorApplet;

public class SSPanel extends WizardPanel {

	// ParamNames
	private String _paramName;
	private TextField _tf;
	/**
	 * Card panel holding the grid-size page under key "1" and the record editor under key "2",
	 * switched through _cl.
	 */
	Panel _cp;
	private Button nextButton;
	private Button prevButton;
	private List ghList;
	private List gwList;
	private List rowList;
	private List colList;
	/**
	 * Shows each record's toString text, one line per entry of formulas and in the same order, so
	 * a selected index here also indexes formulas.
	 */
	private List theList;
	private TextField formTF;
	private CheckboxGroup cbg;
	/**
	 * Array order Formula, Value, Constant matches the SSRecord constants 0, 1, 2, which lets
	 * setFields check cba[r.type] directly.
	 */
	private Checkbox[] cba;
	private CardLayout _cl;
	private Vector formulas;

	public void init(ActivatorApplet aa, String aName, String[] aValue) {
		setLayout(new BorderLayout());

		Panel p = new Panel();
		formulas = new Vector();
		p.add(prevButton = new Button("Previous"));
		p.add(nextButton = new Button("Next"));
		// CardLayout first shows the first card added, which is the grid-size page, so there is no
		// earlier page to go back to.
		prevButton.disable();
		add("South", p);
		_cp = new Panel();
		_cp.setLayout(_cl = new CardLayout());
		p = new Panel();
		Panel p2 = null;

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gridbag);

		Label label = new Label("Columns");
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.4;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(label, c);
		p.add(label);

		gwList = new List();
		gwList.addItem(1 + "");

		gwList.addItem(2 + "");

		gwList.addItem(3 + "");

		gwList.addItem(4 + "");

		gwList.addItem(5 + "");

		gwList.addItem(6 + "");

		gwList.addItem(7 + "");

		gwList.addItem(8 + "");

		gwList.addItem(9 + "");

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.6;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(gwList, c);
		p.add(gwList);

		label = new Label("Rows");
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.4;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(label, c);
		p.add(label);

		ghList = new List();

		ghList.addItem(1 + "");

		ghList.addItem(2 + "");

		ghList.addItem(3 + "");

		ghList.addItem(4 + "");

		ghList.addItem(5 + "");

		ghList.addItem(6 + "");

		ghList.addItem(7 + "");

		ghList.addItem(8 + "");

		ghList.addItem(9 + "");

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.6;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(ghList, c);
		p.add(ghList);

		// Key "1" is the name the Previous handler passes to _cl.show.
		_cp.add("1", p);
		
		// Panel #2

		p = new Panel();
		gridbag = new GridBagLayout();
		c = new GridBagConstraints();
		p.setLayout(gridbag);

		theList = new List(3, false);

		c.gridwidth = 3;
		c.gridheight = 2;
		c.weightx = 0.5;
		c.weighty = 0.1;
		c.insets = new Insets(5, 5, 5, 15);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(theList, c);
		p.add(theList);

		Button b = new Button("Remove");

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.1;
		c.weighty = 0.1;
		c.insets = new Insets(0, 5, 0, 5);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(b, c);
		p.add(b);

		b = new Button("Clear All");

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.1;
		c.weighty = 0.1;
		c.insets = new Insets(0, 5, 0, 5);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(b, c);
		p.add(b);

		label = new Label("Type:");
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.9;
		c.weighty = 0.3;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(label, c);
		p.add(label);

		cbg = new CheckboxGroup();
		cba = new Checkbox[3];

		cba[0] = new Checkbox("Formula");
		cba[0].setCheckboxGroup(cbg);
		cba[0].setState(true);

		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.9;
		c.weighty = 0.3;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(cba[0], c);
		p.add(cba[0]);

		cba[1] = new Checkbox("Value");
		cba[1].setCheckboxGroup(cbg);

		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.1;
		c.weighty = 0.3;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(cba[1], c);
		p.add(cba[1]);

		cba[2] = new Checkbox("Constant");
		cba[2].setCheckboxGroup(cbg);

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.1;
		c.weighty = 0.3;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(cba[2], c);
		p.add(cba[2]);

		label = new Label("Cell:");
		c.gridwidth = 2;
		c.gridheight = 1;
		c.weightx = 0.7;
		c.weighty = 0.4;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(label, c);
		p.add(label);

		colList = new List(2, false);

		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.1;
		c.weighty = 0.1;
		c.insets = new Insets(0, 0, 0, 15);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(colList, c);
		p.add(colList);

		rowList = new List(2, false);

		// rowList, formTF and p2 each end their row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.1;
		c.weighty = 0.2;
		c.insets = new Insets(0, 5, 0, 15);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(rowList, c);
		p.add(rowList);

		formTF = new TextField();

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.weighty = 0.4;
		c.insets = new Insets(0, 10, 0, 10);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(formTF, c);
		p.add(formTF);

		// Append and Replace sit in a nested panel with its default FlowLayout so the pair shares
		// one grid cell.
		p2 = new Panel();
		p2.add(new Button("Append"));
		p2.add(new Button("Replace"));

		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 0.5;
		c.weighty = 0.2;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(p2, c);
		p.add(p2);

		_cp.add("2", p);
		add("Center", _cp);

		// Index 2 is the item "3", so the grid defaults to 3 by 3.
		gwList.select(2);
		ghList.select(2);
		SSRecord temp;
		// Seed records, added to formulas and theList in step to keep the two index-aligned.
		temp = new SSRecord("B1", SSRecord.VALUE, "100");
		formulas.addElement(temp);


		theList.addItem(temp.toString());
		temp = new SSRecord("B2", SSRecord.VALUE, "5");
		formulas.addElement(temp);


		theList.addItem(temp.toString());
		temp = new SSRecord("C1", SSRecord.FORMULA, "b1+B2");
		formulas.addElement(temp);


		theList.addItem(temp.toString());
		temp = new SSRecord("C2", SSRecord.FORMULA, "b1-B2");
		formulas.addElement(temp);

		theList.addItem(temp.toString());
		temp = new SSRecord("A1", SSRecord.CONSTANT, "SpreadSheet");
		formulas.addElement(temp);
		theList.addItem(temp.toString());
	}

	public String[] getParamNames() {
		String temp[] = new String[3];
		temp[0] = "gridWidth";
		temp[1] = "gridHeight";
		temp[2] = "formulas";
		return temp;
	}

	/**
	 * Returns grid width, grid height and every record's getFormula text joined with a trailing
	 * "|"; the seed data gives "3", "3" and "B1:v100|B2:v5|C1:fb1+B2|C2:fb1-B2|A1:cSpreadSheet|".
	 */
	public String[] getValues() {
		String temp[] = new String[3];
		temp[0] = gwList.getSelectedItem();
		temp[1] = ghList.getSelectedItem();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < formulas.size(); i++)
			sb.append(
					((SSRecord) formulas.elementAt(i)).getFormula() + "|");
		temp[2] = sb.toString();
		return temp;
	}



	/**
	 * Button clicks return true once handled; a list selection loads the record but still returns
	 * false, and any other event returns false.
	 */
	public boolean handleEvent(Event e) {
		if (e.target instanceof Button) // clicked on my GUI elements
		{
			String label = null;
			try {
				// For a button action the arg holds the button's label; a null arg throws here and
				// the event is reported as not handled.
				label = e.arg.toString();
			}
			catch (Exception ee) {
				return false;
			}
			if (e.target == nextButton) {
				nextButton.disable();
				prevButton.enable();
				int gw = 0, gh = 0;
				try {
					// With nothing selected getSelectedItem returns null, parseInt throws
					// NumberFormatException, and the catch falls back to 5.
					gw = Integer.parseInt(gwList.getSelectedItem());
					if (gw == -1)
						gw = 5;
				}
				catch (Exception ee) {
					gw = 5;
				}
				// The cell lists are rebuilt on every Next, so any cell selection made earlier on
				// the second card is cleared.
				colList.clear();
				for (int i = 0; i < gw; i++) {
					// Adds i to 'A' to get the letter, so gw = 3 gives A, B, C.
					colList.addItem("" + (char) ((char) i + 'A'));
				}

				try {
					gh = Integer.parseInt(ghList.getSelectedItem());
					if (gh == -1)
						gh = 5;
				}
				catch (Exception ee) {
					gh = 5;
				}
				rowList.clear();
				for (int i = 1; i <= gh; i++) {
					rowList.addItem(i + "");
				}
				_cl.show(_cp, "2");
				_cp.validate();
				return true;
			} else if (e.target == prevButton) {
				_cl.show(_cp, "1");
				nextButton.enable();
				prevButton.disable();
			} else if (label.equals("Append")) {
				SSRecord temp = readFields();
				if(temp == null)
					return false;
				formulas.addElement(temp);
				theList.addItem(temp.toString());
			} else if (label.equals("Replace")) {
				// Replace and Remove need a selected line in theList; without one they return
				// false and change nothing.
				int sel = theList.getSelectedIndex();
				if(sel == -1)
					return false;
				SSRecord temp = readFields();
				if(temp == null)
					return false;
				formulas.setElementAt(temp, sel);
				theList.replaceItem(temp.toString(), sel);
			} else if (label.equals("Remove")) {
				int sel = theList.getSelectedIndex();
				if(sel == -1)
					return false;
				formulas.removeElementAt(sel);
				theList.delItem(sel);
			} else if (label.equals("Clear All")) {
				formulas.removeAllElements();
				theList.clear();
			}
			return true;
		} else if (e.target == theList && e.id == Event.LIST_SELECT) {
			int sel = theList.getSelectedIndex();
			setFields((SSRecord) formulas.elementAt(sel));
		}
		else
			return false;
		return false;
	}
	
	/**
	 * Builds a record from the editor, or returns null after printing a message when no column or
	 * row is chosen. The type comes from the first letter of the checked box's label: f gives
	 * FORMULA, c gives CONSTANT, anything else gives VALUE.
	 */
	private SSRecord readFields()
	{
		String col = colList.getSelectedItem();
		if(col == null)
		{
			System.out.println("Select a column");
			return null;
		}
		String row = rowList.getSelectedItem();
		if(row == null)
		{
			System.out.println("Select a row");
			return null;
		}
		// Column letter then row number, e.g. "C" and "2" give "C2".
		String ref = col+row;
		int type = SSRecord.FORMULA;
		switch (cbg.getCurrent().getLabel().toLowerCase().charAt(0)) {
			case 'f' :
				type = SSRecord.FORMULA;
				break;
			case 'c' :
				type = SSRecord.CONSTANT;
				break;
			default :
				type = SSRecord.VALUE;
				break;
		}
		String value = formTF.getText();
		return new SSRecord(ref, type, value);
	}

	/**
	 * Loads a record into the editor; for ref "C1" the column index is 'c' - 'a' = 2, which
	 * selects C, and the row index is '1' - '1' = 0, which selects 1. Only the second character is
	 * read, which covers rows 1 to 9.
	 */
	private void setFields(SSRecord r)
	{
		formTF.setText(r.text);
		cba[r.type].setState(true);
		colList.select(r.ref.toLowerCase().charAt(0)-'a');
		rowList.select(r.ref.charAt(1)-'1');
	}
}
