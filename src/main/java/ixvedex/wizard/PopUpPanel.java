/*
 * Edits the entries of a pop-up menu, each an item text and a URL, as two AWT lists kept in step
 * by row index. init splits each "item|url" parameter across the two lists, then lays out labels,
 * both lists, two text fields and Insert and Delete buttons. Selecting a row in either list
 * selects the same row in the other and loads both texts into the fields. Key releases in a text
 * field write the field texts back into the row held in _listIndex. getParamNames and getValues
 * give matching choiceN/urlN names and item/URL values.
 */
package ixvedex.wizard;

import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextField;

import ixvedex.ActivatorApplet;

/**
 * PopUpPanel is the Pop-up menu option Authoring Wizard Panel
 *
 * _itemList     java.awt.List of the items in the Pop-up list
 * _urlList      java.awt.List of the URLs associated with the items
 * _listItemText text field for editing the selected item
 * _urlItemText  text field for editing the selected item's URL
 * _insertButton "Insert Item" button
 * _deleteButton "Delete Item" button
 */
public class PopUpPanel extends WizardPanel {

  /**
   * Row being edited, or -1 when none; preEditSetup sets it, postEditCleanup clears it and
   * updateLists writes to it.
   */
  private int    _listIndex = -1;
  private java.awt.List    _itemList  = null;
  private java.awt.List    _urlList   = null;
  private java.awt.Button  _insertButton  = null;
  private java.awt.Button  _deleteButton  = null;
  private java.awt.TextField _listItemText = null;
  private java.awt.TextField _urlItemText  = null;
  /**
   * Set by keyDown on a text field and cleared by keyUp, so the lists are only rewritten after a
   * key pressed in a field.
   */
  private boolean    _keyPressed = false;
  private ListItem   _listItem = null;

  /**
   * Fills the lists from "item|url" entries and builds the layout.
   */
  public void init(ActivatorApplet applet,
           String paramName,
           String[] paramArray) {
    // initialise must run first, because configureLayout adds both lists and reads their item
    // count.
    initialise(paramArray);
    configureLayout();
	}

  public String[] getParamNames() {
    int loops = 0;
    // Two names per row, and the body advances i a second time: with 2 rows this gives choice1,
    // url1, choice2, url2.
    String[] params = new String[ (_itemList.countItems()) * 2];
    for (int i = 0; i < (_itemList.countItems()) * 2; i++) {
      params[i] = new String("choice" + ( ++loops));
      params[++i] = new String("url" + loops);
    }
    return params;
  }

  public String[] getValues() {
    int loops = 0;
    String[] values = new String[ (_urlList.countItems()) * 2];
    for (int i = 0; i < (_urlList.countItems()) * 2; i++) {
      // Each row is read by selecting it in both lists, so the last row is left selected
      // afterwards.
      _urlList.select(loops);
      _itemList.select(loops);
      values[i] = _itemList.getSelectedItem();
      values[++i] = _urlList.getSelectedItem();
      // An empty item text falls back to its URL
      if (values[i - 1].length() == 0) {
        values[i - 1] = values[i];
      }
      loops++;
    }
    return values;
  }

  /**
   * Removes all components from the panel.
   */
  public void destroy() {
    removeAll();
  }

  private boolean initialise(String[] paramArray) {
    boolean ok = true;
    _itemList = new java.awt.List(5, false);
    _urlList = new java.awt.List(5, false);
    for (int i = 0; i < paramArray.length; i++) {
      // Each entry needs two non-empty parts around '|': "Home|index.html" gives item Home and URL
      // index.html. With fewer tokens nextToken throws NoSuchElementException, and any third token
      // is ignored.
      java.util.StringTokenizer st = new java.util.StringTokenizer(paramArray[i]
          , "|");
      _itemList.addItem(new String(st.nextToken()));
      _urlList.addItem(new String(st.nextToken()));
    }
    return ok;
  }

  private boolean configureLayout() {
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    this.setLayout(gb);

    // These fill and weight settings carry over to each later component until they are changed.
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;

    // Add Labels
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    Label label1 = new Label("List Item",Label.LEFT);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gb.setConstraints(label1,gbc);
    add(label1);

    Label label2 = new Label("Associated URL",Label.LEFT);
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(label2,gbc);
    add(label2);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(_itemList, gbc);
    add(_itemList);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_urlList, gbc);
    add(_urlList);


    _listItemText = new TextField(20);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(_listItemText,gbc);
    add(_listItemText);

    _urlItemText = new TextField(20);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_urlItemText,gbc);
    add(_urlItemText);

    // The fields stay disabled until a row is selected.
    disableTextFields();

    _insertButton =  new Button("Insert Item");
    _deleteButton = new Button("Delete Item");

    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    // With REMAINDER each button takes a full row of its own.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_insertButton, gbc);
    add(_insertButton);
    // With no rows loaded there is nothing to delete.
    if (_itemList.countItems() < 1) {
      disableDeleteButton();
    }
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_deleteButton, gbc);
    add(_deleteButton);

    return true;
  }

  public boolean handleEvent(Event e) {
    boolean ok = false;
    // The superclass handler sees every event first; the result returned here ignores it and is
    // true only for list events.
    super.handleEvent(e);
    if (e.target instanceof java.awt.List) {
      ok = true;
      // A selection in either list is mirrored to the other list before the fields are loaded; a
      // deselection clears the other list and empties and disables the fields.
      if (e.id == Event.LIST_SELECT) {
        if (e.target.equals(_itemList) == true) {
          selectUrl();
        }
        else {
          selectItem();
        }
        preEditSetup();
      }
      else if (e.id == Event.LIST_DESELECT) {
        if (e.target.equals(_itemList) == true) {
          DeselectUrl();
        }
        else {
          System.out.println("list deselect event !!!");
          deselectItem();
        }
        postEditCleanup();
      }
    }
    return ok;
  }

  public boolean action(Event e, Object o) {
    boolean ok = true;
    // Returns true for button events and false for any other.
    if (e.target instanceof Button) {
      if (e.target.equals(_insertButton) == true) {
        insertListItems();
      }
      else if (e.target.equals(_deleteButton) == true) {
        deleteListItems();
      }
      else {
        System.out.println("Something very hairy is growing on here !");
      }
    }
    else {
      ok = false;
    }
    return ok;
  }

  /**
   * Appends an "<empty>" row to both lists and selects it for editing. A programmatic select
   * raises no selection event, so the mirroring and field loading are called directly.
   */
  private void insertListItems() {
    enableDeleteButton();
    _itemList.addItem("<empty>");
    _urlList.addItem("<empty>");
    _itemList.select(_itemList.countItems() - 1);
    selectUrl();
    selectItem();
    preEditSetup();
  }

  private void deleteListItems() {
    int i = -1;
    // Acts only when a row is selected in the item list, and removes that same index from both
    // lists.
    if ((i = _itemList.getSelectedIndex()) >= 0) {
      setItemTextField("");
      setUrlTextField("");
      _itemList.delItem(i);
      _urlList.delItem(i);
      switch (_itemList.countItems()) {
        case (0):
          disableDeleteButton();
          disableTextFields();
          break;
        default:
          // Moves to the previous row, or to row 0 when the first row was deleted: deleting index
          // 3 of 5 selects index 2.
          _itemList.select( (i == 0) ? 0 : i - 1);

          setItemTextField(_itemList.getSelectedItem());
          setUrlTextField(_urlList.getSelectedItem());
          selectUrl();
          selectItem();
          preEditSetup();
          break;
      }
    }
  }

  public void enableDeleteButton() {
    _deleteButton.enable();
  }

  public void disableDeleteButton() {
    _deleteButton.disable();
  }

  /**
   * Returns false, so the key event is not consumed here.
   */
  public boolean keyUp(Event e, int key) {
    if (_keyPressed == true) {
      updateLists();
      _keyPressed = false;
    }
    return false;
  }


  public boolean keyDown(Event e, int key) {
    boolean ok = false;
    // Only keys typed in a text field mark the lists for update.
    if (e.target instanceof TextField) {
      ok = true;
      _keyPressed = true;
    }
    return ok;
  }

  /**
   * Replaces the edited row in both lists with the current field texts.
   */
  private void updateLists() {
    _itemList.replaceItem(getItemTextField(), _listIndex);
    _urlList.replaceItem(getUrlTextField(), _listIndex);
  }

  private void selectItem() {
    // Copies the URL list's selected index to the item list and scrolls it into view; selectUrl
    // does the reverse.
    _itemList.makeVisible(_urlList.getSelectedIndex());
    _itemList.select(_urlList.getSelectedIndex());
  }

  private void deselectItem() {
    _itemList.deselect(_itemList.getSelectedIndex());
  }

  private void selectUrl() {
    _urlList.makeVisible(_itemList.getSelectedIndex());
    _urlList.select(_itemList.getSelectedIndex());
  }

  private void DeselectUrl() {
    _urlList.deselect(_urlList.getSelectedIndex());
  }

  /**
   * Records the row being edited and loads its item and URL into the enabled fields.
   */
  private void preEditSetup() {
    enableTextFields();
    _listIndex = _itemList.getSelectedIndex();
    setItemTextField(_itemList.getSelectedItem());
    setUrlTextField(_urlList.getSelectedItem());
  }

  private void postEditCleanup() {
    _listIndex = -1;
    setItemTextField("");
    setUrlTextField("");
    disableTextFields();
  }

  private void enableTextFields() {
    _listItemText.setEditable(true);
    _listItemText.enable();
    _urlItemText.setEditable(true);
    _urlItemText.enable();
  }

  private void disableTextFields() {
    _listItemText.setEditable(false);
    _listItemText.disable();
    _urlItemText.setEditable(false);
    _urlItemText.disable();
  }

  private void setItemTextField(String s) {
    _listItemText.setText(s);
  }

  private void setUrlTextField(String s) {
    _urlItemText.setText(s);
  }

  private String getItemTextField() {
    return _listItemText.getText();
  }

  private String getUrlTextField() {
    return _urlItemText.getText();
  }
}
