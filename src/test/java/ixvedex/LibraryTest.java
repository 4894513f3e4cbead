/*
 * Smear, CRC16, one library panel's generated HTML and the awt controls.
 */
package ixvedex;

import static ixvedex.TestStub.button;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import ixvedex.awt.Line;
import ixvedex.awt.MessageDialog;
import ixvedex.awt.TextCell;
import ixvedex.awt.TextGrid;
import ixvedex.wizard.StatusPanel;

public class LibraryTest {
	@Test
	public void smearPrintsItsLinesForAPlainWord() {
		// printedBy captures what main prints; the lines end in System.lineSeparator because they
		// are printed with println.
		String printed = TestStub.printedBy(() -> Smear.main(new String[] { "AB" }));
		// 'X' ^ 'A' = 25 gives Z, then Z ^ 'B' = 24 gives Y; the CRC after A is 65 (N), after B 16706 (O).
		String nl = System.lineSeparator();
		assertEquals("AB=ZY" + nl + "AB=EH" + nl + "AB=ZY" + nl + "AB=EH" + nl + "crc=NO" + nl
			+ "splice=1A2B3C" + nl + "splice=1A2B3C45" + nl + "splice=1A2B3C4D5EFG" + nl
			+ "encrypt=ZNYO" + nl + "encrypt=ENHO" + nl, printed);
	}

	@Test
	public void crc16GivesTheCcittCheckValue() {
		CRC16 crc = new CRC16();
		// Two zero bytes follow the nine digits; after all eleven, value must be 0x31C3.
		byte[] data = "123456789\0\0".getBytes();
		for (int i = 0; i < data.length; i++)
			crc.update(data[i]);
		assertEquals(0x31C3, crc.value);
		crc.reset();
		// After reset, a single 0xFF byte must leave value at 0xFF.
		crc.update((byte) 0xFF);
		assertEquals(0xFF, crc.value);
	}

	@Test
	public void statusPanelWritesItsAppletTag() {
		StatusPanel p = new StatusPanel();
		// The values are given as texts, functions, delays, but the tag lists Texts, Delays,
		// Functions, each list ending in '|'.
		p.init(null, "status", new String[] { "Hi|Bye", "0|2", "100|50" });
		assertEquals("<applet codebase=\"./classes\" code=\"ixvedex.Status.Status\" width=0 height=0>\n"
			+ "<param name=\"UserName\" value=\"u\">\n"
			+ "<param name=\"SerialNum\" value=\"s\">\n"
			+ "<param name=\"Texts\" value=\"Hi|Bye|\">\n"
			+ "<param name=\"Delays\" value=\"100|50|\">\n"
			+ "<param name=\"Functions\" value=\"0|2|\">\n"
			+ "</applet>\n", p.generateHTML("u", "s"));
	}

	@Test
	public void awtControlsDrawAndColourAsTheySay() {
		Line line = new Line();
		line.resize(20, 4);
		BufferedImage img = new BufferedImage(20, 4, BufferedImage.TYPE_INT_RGB);
		// In a 20x4 line, row 1 is white at its right end and rows 2 and 3 are black at the left.
		line.paint(img.getGraphics());
		assertEquals(Color.white.getRGB(), img.getRGB(19, 1));
		assertEquals(Color.black.getRGB(), img.getRGB(0, 2));
		assertEquals(Color.black.getRGB(), img.getRGB(0, 3));

		TextGrid grid = new TextGrid(2, 3);
		// Two rows by three columns: 87 * 3 = 261 wide and 32 * 2 = 64 high.
		assertEquals(87 * 3, grid.preferredSize().width);
		assertEquals(32 * 2, grid.preferredSize().height);
		grid.setCellColor(Color.yellow);
		grid.setTextColor(Color.blue);
		// Component 5 is the last of the six cells, row 1, column 2, which is the cell setText(x,
		// 1, 2) writes.
		TextCell cell = (TextCell) grid.getComponent(5);
		assertEquals(Color.yellow, cell.getBackground());
		assertEquals(Color.blue, cell.getForeground());
		grid.setText("x", 1, 2);
		assertEquals("x", cell.getText());

		MessageDialog d = new MessageDialog("Note", "text");
		d.show();
		// Ok must be handled and must dispose the dialog.
		assertTrue(d.handleEvent(button("Ok")));
		assertFalse(d.isDisplayable());
	}
}
