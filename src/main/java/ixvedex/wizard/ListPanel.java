/*
 * Shows a label beside a single-selection list and reports the chosen item under the parameter
 * name given to init.
 */
package ixvedex.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;

import ixvedex.ActivatorApplet;

/**
 * Generic list select widget that allows for exactly one choice from the list given at construction.
 */
public class ListPanel extends WizardPanel {
	private String _paramName;
	private List _list;

	/**
	 * Generic list select widget that allows for exactly one choice from the list given at construction.
	 * The first item is selected initially.
	 * @param args An array of string tokens.
	 *	- args[0]: The label adjacent to the list.
	 *	- args[>=1]: The initial contents of the list, one item per element.
	 */
	public void init(ActivatorApplet a, String pName, String[] args) {
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		setLayout(gbl);
		_paramName = pName;
		// Example: args {"Size:", "small", "large"} gives the label "Size:" and two items, with
		// "small" selected. Without args the label is generic and the list stays empty.
		if (args != null && args.length >= 1) {
			Label l = new Label(args[0], Label.RIGHT);
			gbl.setConstraints(l, c);
			add(l);

			_list = new List(5, false);
			for (int i = 1; i < args.length; i++)
				_list.addItem(args[i]);
			_list.select(0);
		} else {
			Label l = new Label("Make a choice: ", Label.RIGHT);
			gbl.setConstraints(l, c);
			add(l);
			_list = new List(5, false);
		}
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		// The list takes the rest of the row and all extra width, kept 10 pixels from the label
		// and 30 from the right edge.
		c.insets = new Insets(0, 10, 0, 30);
		c.weightx = 1.0;
		gbl.setConstraints(_list, c);
		add(_list);
	}

	/**
	 * Retrieves the paramName value used for the list element.
	 */
	public String[] getParamNames() {
		String[] s = new String[1];
		s[0] = _paramName;
		return s;
	}

	/**
	 * Retrieve the name of the selected choice.
	 */
	public String[] getValues() {
		String[] s = new String[1];
		// AWT returns null here when no item is selected, as with an empty list.
		s[0] = _list.getSelectedItem();
		return s;
	}
}
