/*
 * Shows a labelled list of whole numbers from a start to an end value by a step, and reports the
 * selected number under the parameter name passed to init. paramArray supplies the label text,
 * start, end, step and the position of the number to select. Without entries the list holds 0 to
 * 100 with the first number selected.
 */
package ixvedex.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;

import ixvedex.ActivatorApplet;

/**
 * RangePanel is the Range Of Values Authoring Wizard Panel
 *
 */
public class RangePanel extends WizardPanel {

  private String _paramName;
  private List _list = null;

	// The applet argument is not used
  public void init(ActivatorApplet applet,
           String paramName,
           String[] paramArray) {
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    // This weight applies to the label; the list's constraints are set below.
    gbc.weightx = 0.8;

    setLayout(gb);

    _paramName = paramName;
    int i=0, nStart = 0, nEnd = 100, nStep = 1, nDefault = 0;
    if ((paramArray != null) && (paramArray.length >= 1)) {
      Label label1 = new Label(paramArray[0], Label.RIGHT);
      gb.setConstraints(label1, gbc);
      add(label1);
      _list = new List(5, false);
      // Entries are parsed in order, and the first missing or non-numeric one leaves itself and
      // all later values at their defaults: {"Size","10","20"} gives 10 to 20 by 1.
      try {
        nStart = Integer.parseInt(paramArray[1]);
        nEnd = Integer.parseInt(paramArray[2]);
        nStep = Integer.parseInt(paramArray[3]);
        nDefault = Integer.parseInt(paramArray[4]);
      } catch (Exception e) {
        nDefault = 0;
      }

      // nStep must be positive for the loop to end; 10 to 20 by 5 gives 10, 15 and 20.
      for (i = nStart; i <= nEnd; i += nStep) {
        _list.addItem("" + i);
      }

      try {
        // The fifth entry is a list position, not a value: with 10 to 20 by 5 and position 1, "15"
        // is selected. If it is missing or not a number, the first item is selected.
        _list.select(Integer.parseInt(paramArray[4]));
        _list.makeVisible(Integer.parseInt(paramArray[4]));
      } catch (Exception e) {
        _list.select(nDefault);
        _list.makeVisible(nDefault);
      }
    } else {
      Label label1 = new Label("Choose number in range: ", Label.RIGHT);
      gb.setConstraints(label1, gbc);
      add(label1);
      _list = new List(5, false);
      for (i = nStart; i <= nEnd; i += nStep) {
        _list.addItem("" + i);
      }

      _list.select(0);

    }

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // The list ends the label's row and stretches across it, with 10 pixels of inset on the left
    // and 30 on the right.
    gbc.insets = new Insets(0,10,0,30);
    gbc.weightx = 0.8;
    gb.setConstraints(_list, gbc);
    add(_list);
  }

  public String[] getParamNames() {
    String[] paramNames = new String[1];
    paramNames[0] = _paramName;
    return paramNames;
  }

  public String[] getValues() {
    String[] values = new String[1];
    // The panel reports one value, the selected number as text.
    values[0] = _list.getSelectedItem();
    return values;
  }


}
