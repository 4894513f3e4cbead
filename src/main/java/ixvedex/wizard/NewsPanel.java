/*
 * Edits an ordered list of text lines, keeping each one as a display string in a BetterList and as
 * a NewsRecord in _srv at the same index. init fills both from a "|"-separated string. The buttons
 * move, remove, clear, append and replace lines in both containers together. getValues joins the
 * records back into one string. Selecting a line copies its text into the field so Replace can
 * overwrite it.
 */
package ixvedex.wizard;

import java.awt.BorderLayout;
import java.awt.Button;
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

/**
 * Manages a list of text entries in a similar way to the ListPanel class.
 */
public class NewsPanel extends WizardPanel {
	private BetterList _lineList;
	private TextField _textTF;
	private String _paramName;
	/**
	 * Parallel to _lineList: element i is the record behind display row i, so every edit must
	 * change both at the same index.
	 */
	private Vector _srv;

	/**
	 * Sets up the panel, which adds a list and string text entry field.
	 */
	public void init(ActivatorApplet a, String pName, String[] args) {
		GridBagConstraints gbc;
		GridBagLayout gbl;
		Container p;

		setLayout(new BorderLayout());
		_paramName = pName;
		_lineList = new BetterList();
		_srv = new Vector();
		try {
			// Missing args go to the empty catch below, which leaves both containers empty.
			if (args == null || args.length == 0)
				throw new ArrayIndexOutOfBoundsException();
			// StringTokenizer skips empty tokens, so "a||b|" yields just a and b.
			StringTokenizer st = new StringTokenizer(args[0], "|");
			int argCount = st.countTokens();

			for (int i = 0; i < argCount; i++) {
				NewsRecord nr = new NewsRecord(st.nextToken());

				_lineList.addItem(nr.toString(), -1);
				_srv.addElement(nr);
			}
		} catch (ArrayIndexOutOfBoundsException e) { }
		p = new Panel();
		gbl = new GridBagLayout();
		p.setLayout(gbl);
		gbc = new GridBagConstraints();
		gbc.gridheight = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = 0.5;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		Label l = new Label("News Text", Label.LEFT);
		gbl.setConstraints(l, gbc);
		p.add(l);

		gbc.gridheight = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// Constraints are reused for later rows, so this weighty also applies to the button and
		// text rows added after the list.
		gbc.weighty = 0.7000000000000001;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(_lineList, gbc);
		p.add(_lineList);

		gbc.gridheight = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.2;
		Container listPanel = new Panel();
		listPanel.setLayout(new GridLayout(0, 2));
		listPanel.add(new Button("Move Up"));
		listPanel.add(new Button("Move Down"));
		listPanel.add(new Button("Remove"));
		listPanel.add(new Button("Clear All"));
		gbl.setConstraints(listPanel, gbc);
		p.add(listPanel);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		Container te = new Panel();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.8;
		l = new Label("Text", Label.RIGHT);
		_textTF = new TextField(40);
		te.add(l);
		te.add(_textTF);
		gbl.setConstraints(te, gbc);
		p.add(te);

		te = new Panel();
		te.add(new Button("Append"));
		te.add(new Button("Replace"));
		gbl.setConstraints(te, gbc);
		p.add(te);

		add("Center", p);
	}

	/**
	 * Gets the parameters associated with the list panel.
	 */
	public String[] getParamNames() {
		String[] s = new String[1];
		// The name is the fixed "text" rather than the pName given to init.
		s[0] = "text";
		return s;
	}

	/**
	 * Gets all list entries, each followed by "|", as the single value.
	 */
	public String[] getValues() {
		StringBuffer sb = new StringBuffer();
		String[] s = new String[1];

		// Example: records "a" and "b" give "a|b|". init splits this back into the same two
		// records because the trailing empty token is skipped.
		for (int i = 0; i < _srv.size(); i++) {
			NewsRecord nr = (NewsRecord) _srv.elementAt(i);
			sb.append(nr.text + "|");
		}
		s[0] = sb.toString();
		return s;
	}

	/**
	 * Handle events coming from the list panel buttons and list selections.
	 * @return Returns true for handled button events and empty selections, false otherwise.
	 */
	public boolean handleEvent(Event e) {
		if (e.target instanceof Button) {
			String action;

			try {
				// A button event with no argument makes toString throw, and the event is left
				// unhandled.
				action = e.arg.toString();
			} catch (Exception ex) {
				return false;
			}
			if (action.equals("Move Up")) {
				int cur = _lineList.getSelectedIndex();
				_lineList.moveUp();
				// _srv is reordered only when a row could move: the first row (index 0) and no
				// selection (-1) leave it unchanged.
				if (cur > 0) {
					NewsRecord nr = (NewsRecord) _srv.elementAt(cur);
					_srv.removeElementAt(cur);
					_srv.insertElementAt(nr, cur - 1);
				}
			} else if (action.equals("Move Down")) {
				int cur = _lineList.getSelectedIndex();
				_lineList.moveDown();
				// The move is mirrored in _srv only for a selected row that is not the last.
				if (cur != -1 && cur < _lineList.countItems() - 1) {
					NewsRecord nr = (NewsRecord) _srv.elementAt(cur);
					_srv.removeElementAt(cur);
					_srv.insertElementAt(nr, cur + 1);
				}
			} else if (action.equals("Remove")) {
				int sel = _lineList.getSelectedIndex();
				if (sel != -1) {
					_lineList.delItem(sel);
					_srv.removeElementAt(sel);
				}
			} else if (action.equals("Clear All")) {
				int countItems = _lineList.countItems();

				for (int i = 0; i < countItems; i++) {
					_lineList.delItem(0);
					_srv.removeAllElements();
				}
			} else if (action.equals("Append")) {
				// The new line is added at the end of both containers and selected, so Replace or
				// the move buttons act on it next.
				NewsRecord nr = readTextFields();

				_srv.addElement(nr);
				_lineList.addItem(nr.toString(), -1);
				_lineList.select(_lineList.countItems() - 1);
			} else if (action.equals("Replace")) {
				int cur = _lineList.getSelectedIndex();

				if (cur != -1) {
					// Nothing is replaced when no row is selected.
					NewsRecord nr = readTextFields();

					_srv.setElementAt(nr, cur);
					_lineList.replaceItem(nr.toString(), cur);
				}
			}
			return true;
		} else if (e.target instanceof BetterList) {
			if (e.id == Event.LIST_SELECT) {
				int sel = _lineList.getSelectedIndex();
				
				// A select event with no selected row is consumed without touching the field.
				if (sel == -1)
					return true;
				NewsRecord n = (NewsRecord) _srv.elementAt(sel);
				_textTF.setText(n.text);
			}
		}
		return false;
	}

	private NewsRecord readTextFields() {
		return new NewsRecord(_textTF.getText());
	}
}
