/*
 * Edits an ordered list of string pairs for two named parameters, which arrive and leave as two
 * parallel '|'-separated strings. init splits the names and the initial values, builds a
 * TwoStringRecord for each position, and lays out two text fields, the list and the edit buttons.
 * handleEvent then edits the list. The BetterList and the Vector _arv are kept in step: the item
 * at each list index shows the record at the same index in _arv, and every edit changes both.
 * getValues joins the records back into the two strings.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Container;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.StringTokenizer;
import java.util.Vector;

import ixvedex.ActivatorApplet;
import ixvedex.BetterList;

public class TwoStringPanel extends WizardPanel {
	private BetterList	_frameList;
	private TextField	_str1TF;
	private TextField	_str2TF;
	private String 		_paramName1;
	private String 		_paramName2;
	/**
	 * Records in display order; index i matches item i of _frameList.
	 */
	private Vector		_arv;
	
	public void init(ActivatorApplet applet, String paramNames, String[] values) {
		
		setLayout(new BorderLayout());

		// paramNames must hold two '|'-separated names, e.g. 'Width|Height'; with fewer than two,
		// nextToken throws.
		StringTokenizer st1 = new StringTokenizer(paramNames,"|");
		_paramName1 = st1.nextToken();
		_paramName2 = st1.nextToken();

		_frameList = new BetterList();
		_arv = new Vector();
		try {
			// Null or empty values jump to the catch below and leave the list empty. A one-element
			// array fails the same way at values[1], before any record is added.
			if (values==null || values.length==0) throw new ArrayIndexOutOfBoundsException();
			st1 = new StringTokenizer(values[0],"|");
			StringTokenizer st2 = new StringTokenizer(values[1],"|",true);
			// The first string sets the record count, and empty or missing tokens in the second
			// become "". For example, 'a|b|c' with 'x|y' gives (a,x), (b,y) and (c,""), and with
			// '|y|' gives (a,""), (b,y) and (c,"").
			int nTokens = st1.countTokens();
			String t1 = null;
			String t2 = null;
			String ar = null;
			for (int i=0; i<nTokens; i++) {
				t1 = st1.nextToken();
				try {
					t2 = st2.nextToken();
					// A separator here is an empty field; after a value, its separator is skipped.
					if (t2.equals("|")) t2 = "";
					else if (st2.hasMoreTokens()) st2.nextToken();
				} catch (Exception ex) {
					t2 = "";
				}
				TwoStringRecord tsrc = new TwoStringRecord(t1,t2);
				_frameList.addItem(tsrc.toString(),-1);
				_arv.addElement(tsrc);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// nothing to do
		}

		Container gridCont = new Panel();
		GridBagLayout layout = new GridBagLayout();
		gridCont.setLayout(layout);
		// One constraints object is reused and changed before each add, and REMAINDER ends a row.
		// Row one holds the title and the first field. The list spans two rows, so the second
		// field and the Append/Replace buttons sit to its right.
		GridBagConstraints gridConstraints = new GridBagConstraints();
		
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = 1;
		gridConstraints.insets = new Insets(0,0,0,0);
		gridConstraints.weightx = 0.5;
		gridConstraints.weighty = 0;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		
		Label title = new Label(_paramName1+", "+_paramName2,Label.LEFT);
		layout.setConstraints(title,gridConstraints);
		gridCont.add(title);

		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		Container str1Panel = new Panel();
		gridConstraints.weightx = 0.8;
		Label str1Label = new Label(_paramName1,Label.RIGHT);
		_str1TF = new TextField(10);
		str1Panel.add(str1Label);
		str1Panel.add(_str1TF);
		layout.setConstraints(str1Panel,gridConstraints);
		gridCont.add(str1Panel);

		gridConstraints.gridheight = 2;
		gridConstraints.gridwidth = 1;
		gridConstraints.weighty = 0;
		gridConstraints.fill = GridBagConstraints.BOTH;
		layout.setConstraints(_frameList,gridConstraints);
		gridCont.add(_frameList);

		Container str2Panel = new Panel();
		gridConstraints.gridheight = 1;
		gridConstraints.weightx = 0.5;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		Label str2Label = new Label(_paramName2,Label.RIGHT);
		_str2TF = new TextField(10);
		str2Panel.add(str2Label);
		str2Panel.add(_str2TF);
		layout.setConstraints(str2Panel,gridConstraints);
		gridCont.add(str2Panel);

		Container appendReplacePanel = new Panel();
		appendReplacePanel.add(new Button("Append"));
		appendReplacePanel.add(new Button("Replace"));
		layout.setConstraints(appendReplacePanel,gridConstraints);
		gridCont.add(appendReplacePanel);

		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = 1;
		gridConstraints.fill = GridBagConstraints.BOTH;
		gridConstraints.weightx = 0.5;
		// The move, remove and clear buttons sit in a two-column grid under the list, and the
		// empty panel after them closes that row.
		Container buttonCont = new Panel();
		buttonCont.setLayout(new GridLayout(0,2));
		buttonCont.add(new Button("Move Up"));
		buttonCont.add(new Button("Move Down"));
		buttonCont.add(new Button("Remove"));
		buttonCont.add(new Button("Clear All"));
		layout.setConstraints(buttonCont,gridConstraints);
		gridCont.add(buttonCont);
		
		gridConstraints.gridheight = 1;
		gridConstraints.weighty = 0;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridConstraints.fill = GridBagConstraints.BOTH;
		Container dummy = new Panel();
		dummy.add(new Canvas());
		layout.setConstraints(dummy,gridConstraints);
		gridCont.add(dummy);
		
		add("Center",gridCont);

	}

	public String[] getParamNames() {
		String[] ar = new String[2];
		ar[0] = _paramName1;
		ar[1] = _paramName2;
		return ar;
	}
	
	public String[] getValues() {
		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		String[] val = new String[2];
		TwoStringRecord tsrc;
		// Each value is followed by '|', so (a,x),(b,y) gives 'a|b|' and 'x|y|'. An empty list
		// gives two empty strings.
		for (int i=0; i<_arv.size(); i++) {
			tsrc = (TwoStringRecord)_arv.elementAt(i);
			sb1.append(tsrc.str1+"|");
			sb2.append(tsrc.str2+"|");
		}
		val[0] = sb1.toString();
		val[1] = sb2.toString();
		return val;
	}

	public boolean handleEvent(Event e) {
		if (e.target instanceof Button) {
			String label = e.arg.toString();
			if (label.equals("Move Up")) {
				// The index is read before moveUp changes the selection. _arv is shifted only when
				// sel > 0, which excludes both an unselected list (-1) and the first item.
				int sel = _frameList.getSelectedIndex();
				_frameList.moveUp();
				if (sel>0) {
					TwoStringRecord tsrc = (TwoStringRecord)_arv.elementAt(sel);
					_arv.removeElementAt(sel);
					_arv.insertElementAt(tsrc,sel-1);
				}
			} else if (label.equals("Move Down")) {
				int sel = _frameList.getSelectedIndex();
				_frameList.moveDown();
				// A move does not change the item count, so this test matches an item that is
				// selected and not last.
				if (sel!=-1 && sel<_frameList.countItems()-1) {
					TwoStringRecord tsrc = (TwoStringRecord)_arv.elementAt(sel);
					_arv.removeElementAt(sel);
					_arv.insertElementAt(tsrc,sel+1);
				}
			} else if (label.equals("Remove")) {
				int sel = _frameList.getSelectedIndex();
				if (sel!=-1) {
					_frameList.delItem(sel);
					_arv.removeElementAt(sel);
				}
			} else if (label.equals("Clear All")) {
				int nFrames = _frameList.countItems();
				// Index 0 is deleted repeatedly because the later items shift down after each
				// delete; _arv is emptied on the first pass.
				for (int i=0; i<nFrames; i++) {
					_frameList.delItem(0);
					_arv.removeAllElements();
				}
			} else if (label.equals("Append")) {
				// Append ignores the selection and adds the fields' current text at the end.
				TwoStringRecord tsrc = readTextFields();
				_arv.addElement(tsrc);
				_frameList.addItem(tsrc.toString(),-1);
			} else if (label.equals("Replace")) {
				int sel = _frameList.getSelectedIndex();
				if (sel!=-1) {
					TwoStringRecord tsrc = readTextFields();
					_arv.setElementAt(tsrc,sel);
					_frameList.replaceItem(tsrc.toString(),sel);
				}
			}
			// Every button event counts as handled, even one with an unknown label. List events
			// fall through to false.
			return true;
		} else if (e.target instanceof BetterList) {
			// Selecting an item loads its pair into the text fields, so Replace can write an
			// edited version back at that index.
			if (e.id==Event.LIST_SELECT) {
				int sel = _frameList.getSelectedIndex();
				if (sel==-1) return true;
				TwoStringRecord tsrc = (TwoStringRecord)_arv.elementAt(sel);
				_str1TF.setText(tsrc.str1);
				_str2TF.setText(tsrc.str2);
			}
		}
		return false;
	}

	private TwoStringRecord readTextFields() {
		return new TwoStringRecord(_str1TF.getText(),_str2TF.getText());
	}
}
