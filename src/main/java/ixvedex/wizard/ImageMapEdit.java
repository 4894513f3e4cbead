/*
 * Edits an image map held as three parallel AWT lists, where row i of the area, text and URL lists
 * describes one clickable region. Selecting a row loads it into the edit fields and shows its
 * rectangle on the canvas. Typing writes the fields back, and a canvas drag comes back through
 * setArea. _listIndex marks the row being edited and is -1 when none is, which stops both
 * write-backs. getParamNames and getValues flatten the rows into matching arrays.
 */
package ixvedex.wizard;

import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;

import ixvedex.ActivatorApplet;

/**
 * This panel allows the user to modify an existing list of imagemap area definitions and specifications;
 * additionally, one can define the desired image to be displayed on the web page and test out the clickable
 * area of the image rapidly.
 */
public class ImageMapEdit extends WizardPanel {
	private ActivatorApplet _applet;
	/**
	 * _areaList is never added to the panel; it only holds each row's rectangle as "x|y|w|h".
	 */
	private List _areaList, _textList, _urlList;
	private TextField _imageField, _textField, _urlField;
	private ImageCanvas _canvas;
	/**
	 * Row currently loaded into the edit fields, or -1 when none is.
	 */
	private int _listIndex;

	/**
	 * Sets up the imagemap editor. An imagemap is defined as a list of URLs and text descriptions,
	 * with each URL associated with a rectangular area on the image.
	 * Only args[0], the image file name, is used.
	 */
	public final void init(ActivatorApplet a, String pName, String[] args) {
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		_applet = a;
		_areaList = new List(5, false);
		_textList = new List(5, false);
		_urlList = new List(5, false);
		_imageField = new TextField(15);
		_textField = new TextField(20);
		_urlField = new TextField(20);
		_canvas = new ImageCanvas();
		_listIndex = -1;

		// args must hold at least one element; the image name is resolved against the applet's
		// document base.
		_imageField.setText(args[0]);
		_canvas.setImage(a.getImage(a.getDocumentBase(), args[0]));
		// Runs after the lists, fields and canvas exist because it touches all of them, and starts
		// the panel with no row being edited.
		disableFields();
		setLayout(gbl);
		// Each row is built by giving its first component RELATIVE width and its last REMAINDER,
		// which ends the row. The rows are: image label and field, column labels, lists, edit
		// fields, buttons, then the canvas alone. The canvas's weighty of 1 gives it the spare
		// height.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.RELATIVE;
		Label l = new Label("Image file:", Label.LEFT);
		c.weighty = 0.0;
		gbl.setConstraints(l, c);
		add(l);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(_imageField, c);
		add(_imageField);
		c.gridwidth = GridBagConstraints.RELATIVE;
		l = new Label("Pop-up text", Label.LEFT);
		gbl.setConstraints(l, c);
		add(l);
		c.gridwidth = GridBagConstraints.REMAINDER;
		l = new Label("Associated URL", Label.LEFT);
		gbl.setConstraints(l, c);
		add(l);
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.RELATIVE;
		gbl.setConstraints(_textList, c);
		add(_textList);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(_urlList, c);
		add(_urlList);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.RELATIVE;
		gbl.setConstraints(_textField, c);
		add(_textField);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(_urlField, c);
		add(_urlField);
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = GridBagConstraints.RELATIVE;
		Button b = new Button("New Area");
		gbl.setConstraints(b, c);
		add(b);
		b = new Button("Delete Area");
		c.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(b, c);
		add(b);
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weighty = 1.0;
		gbl.setConstraints(_canvas, c);
		add(_canvas);
	}

	public final void destroy() {
		this.removeAll();
	}

	/**
	 * Disables the edit fields when a list item is deselected and loads the item into them when one
	 * is selected in the text or URL list.
	 */
	public final boolean handleEvent(Event e) {
		if (e.id == Event.LIST_DESELECT)
			disableFields();
		if (e.id == Event.LIST_SELECT) {
			int edit = -1;
			// Either list maps to the same row index, and enableFields selects that row in both.
			if (e.target.equals(_textList))
				edit = _textList.getSelectedIndex();
			if (e.target.equals(_urlList))
				edit = _urlList.getSelectedIndex();
			if (edit != -1)
				enableFields(edit);
		}
		return super.handleEvent(e);
	}

	/**
	 * Reloads the image when the image field is confirmed, and adds or deletes imagemap
	 * definitions on Button clicks.
	 */
	public final boolean action(Event e, Object arg) {
		if (e.target.equals(_imageField)) {
			// The new image may differ in size, so the panel is laid out again.
			_canvas.setImage(_applet.getImage(_applet.getDocumentBase(), _imageField.getText()));
			invalidate();
			layout();
			validate();
		}
		if (e.target instanceof Button) {
			if (((String) arg).equals("New Area")) {
				// A new row gets a 32 by 32 area at the origin, empty text and a bare URL scheme,
				// and is loaded for editing at once.
				_areaList.addItem("0|0|32|32");
				_textList.addItem("");
				_urlList.addItem("http://");
				enableFields(_areaList.countItems() - 1);
			}
			if (((String) arg).equals("Delete Area")) {
				// The text list's selection picks the row; enableFields keeps the URL list on the
				// same row.
				int delIndex = _textList.getSelectedIndex();
				if (delIndex != -1) {
					_areaList.delItem(delIndex);
					_textList.delItem(delIndex);
					_urlList.delItem(delIndex);
					// After deleting the last row, the selection moves to the new last row. When
					// the list empties, the index drops to -1 and the fields are disabled.
					// Example: with three rows, deleting row 2 leaves two, so row 1 is loaded.
					if (delIndex == _areaList.countItems())
						delIndex--;
					if (delIndex == -1)
						disableFields();
					else
						enableFields(delIndex);
				}
			}
		}
		return true;
	}

	/**
	 * Update text list with changes to textfields when keys are released.
	 */
	public final boolean keyUp(Event e, int k) {
		System.out.println("Key up");
		// Both fields are copied into the current row on each key release, when the key's text is
		// in the field, and false is returned so the event is not consumed here.
		if (_listIndex != -1 && e.target instanceof TextField) {
			System.out.println("Trying to replace");
			_textList.replaceItem(_textField.getText(), _listIndex);
			_urlList.replaceItem(_urlField.getText(), _listIndex);
		}
		return false;
	}

	/**
	 * Updates the trace of an area defined on the canvas.
	 */
	public final void setArea(String a) {
		// Drags made while no row is being edited are discarded.
		if (_listIndex != -1)
			_areaList.replaceItem(a, _listIndex);
	}

	/**
	 * Set all related text and URL fields to an initial disabled state.
	 */
	private final void disableFields() {
		_textList.deselect(_textList.getSelectedIndex());
		_textField.setText("");
		_textField.setEditable(false);
		_textField.disable();
		_urlList.deselect(_urlList.getSelectedIndex());
		_urlField.setText("");
		_urlField.setEditable(false);
		_urlField.disable();
		// With the index cleared, keyDown and setArea stop writing into any row.
		_listIndex = -1;
		_canvas.resetArea();
	}

	/**
	 * Set the text and URL fields to active and place the selected value into the editable field.
	 */
	private final void enableFields(int eIndex) {
		_textList.select(eIndex);
		_textField.setEditable(true);
		_textField.setText(_textList.getItem(eIndex));
		_textField.enable();
		_urlList.select(eIndex);
		_urlField.setEditable(true);
		_urlField.setText(_urlList.getItem(eIndex));
		_urlField.enable();
		_listIndex = eIndex;
		// The canvas parses this string as "x|y|w|h", so every area entry must keep that form.
		_canvas.setArea(_areaList.getItem(eIndex));
	}

	/**
	 * Creates the array of param tags.
	 */
	public final String[] getParamNames() {
		// One image entry plus three per row. For two rows the names are imageName, area1, text1,
		// url1, area2, text2, url2.
		String[] s = new String[3 * _areaList.countItems() + 1];

		s[0] = "imageName";
		for (int i = 0; i < _areaList.countItems(); i++) {
			s[3 * i + 1] = "area".concat("" + (i + 1));
			s[3 * i + 2] = "text".concat("" + (i + 1));
			s[3 * i + 3] = "url".concat("" + (i + 1));
		}
		return s;
	}

	/**
	 * Reads the list to set the values for the html tags.
	 */
	public final String[] getValues() {
		// Filled in the same order as getParamNames so each value lines up with its name.
		String[] s = new String[3 * _areaList.countItems() + 1];

		s[0] = _imageField.getText();
		for (int i = 0; i < _areaList.countItems(); i++) {
			s[3 * i + 1] = _areaList.getItem(i);
			s[3 * i + 2] = _textList.getItem(i);
			s[3 * i + 3] = _urlList.getItem(i);
		}
		return s;
	}
}
