/*
 * The wizard as the Activator's Customize opens it, and the panels whose rules it rests on.
 */
package ixvedex.wizard;

import static ixvedex.TestStub.button;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Event;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.Test;

import ixvedex.Activator;
import ixvedex.AppletInfo;
import ixvedex.TestStub;
import ixvedex.Arrow.Arrow;

public class WizardTest {
	/**
	 * The i-th TextField in the depth-first, add-order search of TestStub.find.
	 */
	static TextField field(Container c, int i) {
		return (TextField) TestStub.find(c, TextField.class).elementAt(i);
	}

	@Test
	public void theWizardWritesTheEnteredValuesIntoTheAppletTagAndItsDemo() {
		Activator act = new Activator(null, new AppletInfo[0], "Test User", "none");
		new TestStub(new String[0]).host(act);
		Arrow arrow = new Arrow();
		// The wizard edits a plain Arrow, stubbed with serial "none".
		AppletWizard w = new AppletWizard(TestStub.container(act, arrow, "Test User"));
		try {
			// Arrow's eight parameter panels, then the SizePanel and the FinalWizardPanel.
			Vector panels = TestStub.find(w, WizardPanel.class);
			// Ten panels: eight parameter panels, then the SizePanel and the FinalWizardPanel.
			assertEquals(10, panels.size());
			// The first panel's first field becomes the arrowx value.
			field((Container) panels.elementAt(0), 0).setText("123");
			// Eight Next presses move from panel 0 to panel 8, the SizePanel.
			for (int i = 0; i < 8; i++)
				w.handleEvent(button("Next"));
			// 222 becomes the width; the height stays 200, as the tag shows.
			field((Container) panels.elementAt(8), 0).setText("222");
			// Code fills the FinalWizardPanel's text area with the generated tag.
			w.handleEvent(button("Code"));
			FinalWizardPanel fwp = (FinalWizardPanel) panels.elementAt(9);
			String html = ((TextArea) TestStub.find(fwp, TextArea.class).elementAt(0)).getText();
			assertTrue(html, html.startsWith("<applet codebase=\"./classes\" code=\"ixvedex.Arrow.Arrow\" width=222 height=200>\n"));
			assertTrue(html, html.contains("<param name=\"arrowx\" value=\"123\">\n"));
			// arrowsize and fgColor come from panels left untouched.
			assertTrue(html, html.contains("<param name=\"arrowsize\" value=\"5\">\n"));
			assertTrue(html, html.contains("<param name=\"fgColor\" value=\"255|0|0\">\n"));
			// The tag ends in "</applet>" with no newline, unlike StatusPanel's tag in
			// LibraryTest.
			assertTrue(html, html.endsWith("</applet>"));

			// Demo! shows the panel's _ac window and gives the arrow the entered values as
			// parameters.
			fwp.handleEvent(button("Demo!"));
			assertTrue(fwp._ac.isShowing());
			assertEquals("123", arrow.getParameter("arrowx"));
			assertEquals("222", arrow.getParameter("width"));
			fwp._ac.dispose();

			// A cleared size field keeps the size entered before.
			SizePanel sp = (SizePanel) panels.elementAt(8);
			field(sp, 0).setText("");
			sp.handleEvent(button("View, Size or Resize Applet"));
			assertEquals("222", arrow.getParameter("width"));
			((java.awt.Frame) arrow.getParent()).dispose();
		} finally {
			// The wizard is disposed even when an assertion fails.
			w.dispose();
		}
	}

	@Test
	public void rangePanelListsItsBoundsAndFallsBackOnBadOnes() {
		RangePanel r = new RangePanel();
		// With these five strings the first value must be "15" and the name "size".
		r.init(null, "size", new String[] { "Size", "10", "20", "5", "1" });
		assertEquals("15", r.getValues()[0]);
		assertEquals("size", r.getParamNames()[0]);

		r = new RangePanel();
		// With "x" in place of a bound, the value must fall back to "10" and the list must hold 91
		// entries.
		r.init(null, "size", new String[] { "Size", "10", "x" });
		assertEquals("10", r.getValues()[0]);
		assertEquals(91, ((java.awt.List) TestStub.find(r, java.awt.List.class).elementAt(0)).countItems());
	}

	@Test
	public void colorPanelKeepsItsTextAndBarsInStep() {
		ColorPanel c = new ColorPanel();
		c.init(null, "bgColor", new String[] { "200|100|0" });
		assertEquals("200|100|0", c.getValues()[0]);

		// Out of range text is clamped when Enter is pressed.
		field(c, 0).setText("300");
		// An action event from the field is what Enter gives; 300 is clamped to 255.
		c.handleEvent(new Event(field(c, 0), Event.ACTION_EVENT, null));
		assertEquals("255|100|0", c.getValues()[0]);

		// A non-number gives the fields back from the bars.
		field(c, 1).setText("abc");
		// "abc" is not a number, so the fields are rewritten from the bars and green stays 100.
		c.handleEvent(new Event(field(c, 1), Event.ACTION_EVENT, null));
		assertEquals("255|100|0", c.getValues()[0]);

		// A bar rewrites the fields; the bars run upside down.
		Scrollbar red = (Scrollbar) TestStub.find(c, Scrollbar.class).elementAt(0);
		// The red bar at 255 reads as red 0, because the bars run upside down.
		red.setValue(255);
		c.handleEvent(new Event(red, Event.SCROLL_ABSOLUTE, null));
		assertEquals("0|100|0", c.getValues()[0]);

		c = new ColorPanel();
		// "1|2" has only two parts, so the colour falls back to 0|0|0.
		c.init(null, "bgColor", new String[] { "1|2" });
		assertEquals("0|0|0", c.getValues()[0]);
	}

	@Test
	public void twoStringPanelKeepsEmptySecondValuesInPlace() {
		TwoStringPanel t = new TwoStringPanel();
		// The empty first entry of "|y|" stays in place, and a third empty entry matches the three
		// first values, each followed by '|'.
		t.init(null, "A|B", new String[] { "a|b|c|", "|y|" });
		assertEquals("|y||", t.getValues()[1]);
	}

	@Test
	public void animationPanelKeepsItsFramesInOrder() {
		AnimationPanel a = new AnimationPanel();
		// Three frames, two delays and no sounds: the missing delay becomes 100, each sound is
		// empty, and the fourth value is "True".
		a.init(null, "Images", new String[] { "a.gif|b.gif|c.gif", "50|60", "" });
		String[] v = a.getValues();
		assertEquals("a.gif|b.gif|c.gif|", v[0]);
		assertEquals("50|60|100|", v[1]);
		assertEquals("|||", v[2]);
		assertEquals("True", v[3]);

		ixvedex.BetterList list = (ixvedex.BetterList) TestStub.find(a, ixvedex.BetterList.class).elementAt(0);
		list.select(0);
		// Two Move Down presses take a.gif from the top to the bottom; a third leaves it there.
		a.handleEvent(button("Move Down"));
		a.handleEvent(button("Move Down"));
		assertEquals("b.gif|c.gif|a.gif|", a.getValues()[0]);
		a.handleEvent(button("Move Down"));
		assertEquals("b.gif|c.gif|a.gif|", a.getValues()[0]);

		list.select(0);
		// A LIST_SELECT event loads the selected name into the first field.
		a.handleEvent(new Event(list, Event.LIST_SELECT, null));
		assertEquals("b.gif", field(a, 0).getText());
		field(a, 0).setText("d.gif");
		// Replace puts d.gif at index 0, and Move Up on the top item changes nothing.
		a.handleEvent(button("Replace"));
		a.handleEvent(button("Move Up"));
		assertEquals("d.gif|c.gif|a.gif|", a.getValues()[0]);
		// Remove drops d.gif and Append adds it again at the end; c keeps 100 and a keeps 50, and
		// d.gif gets 60.
		a.handleEvent(button("Remove"));
		a.handleEvent(button("Append"));
		assertEquals("c.gif|a.gif|d.gif|", a.getValues()[0]);
		assertEquals("100|50|60|", a.getValues()[1]);

		// Clear All leaves an empty string, with no trailing '|'.
		a.handleEvent(button("Clear All"));
		assertEquals("", a.getValues()[0]);
	}

	@Test
	public void imageMapEditKeepsTheTypedTextInItsRow() throws Exception {
		ImageMapEdit m = new ImageMapEdit();
		// The map editor is given an Arrow hosted by an empty stub, and ixvedex.gif as its image.
		m.init((Arrow) new TestStub(new String[0]).host(new Arrow()), "map", new String[] { "ixvedex.gif" });
		java.awt.Frame f = new java.awt.Frame();
		f.add("Center", m);
		f.pack();
		f.show();
		try {
			// New Area adds a row whose text field is the second field found.
			m.action(button("New Area"), "New Area");
			TextField text = field(m, 1);
			// Robot sends real input through the desktop, so this test needs a display;
			// waitForIdle and the pauses let the events arrive.
			java.awt.Robot r = new java.awt.Robot();
			r.waitForIdle();
			Thread.sleep(300);
			// A click gives the field the focus; the pointer goes back so later windows at the
			// same place get no mouse events.
			java.awt.Point home = java.awt.MouseInfo.getPointerInfo().getLocation();
			java.awt.Point p = text.getLocationOnScreen();
			r.mouseMove(p.x + 5, p.y + 5);
			r.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			r.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			r.mouseMove(home.x, home.y);
			r.waitForIdle();
			Thread.sleep(300);
			// A typed 'a' must show in the focused field and in row 0 of the area list.
			r.keyPress(KeyEvent.VK_A);
			r.keyRelease(KeyEvent.VK_A);
			r.waitForIdle();
			Thread.sleep(300);
			assertEquals("a", text.getText());
			assertEquals("a", ((java.awt.List) TestStub.find(m, java.awt.List.class).elementAt(0)).getItem(0));
		} finally {
			// The frame is disposed even when an assertion fails.
			f.dispose();
		}
	}
}
