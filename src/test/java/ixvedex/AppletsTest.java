/*
 * Each of the eight applets, behind its serial check (a subclass whose isRunnable answers true),
 * started with its demo parameters and drawn offscreen.
 */
package ixvedex;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Event;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;

import org.junit.Test;

import ixvedex.AnalogClock.AnalogClock;
import ixvedex.Animator.Animator;
import ixvedex.Arrow.Arrow;
import ixvedex.Eyes.Eyes;
import ixvedex.FadingText.FadingText;
import ixvedex.NervousText.NervousText;
import ixvedex.Scroll.Scroll;
import ixvedex.SoundZone.SoundZone;
import ixvedex.wizard.WizardPanel;
import ixvedex.wizard.WizardParam;

public class AppletsTest {
	/**
	 * Pure red; TestStub.count compares the RGB bits exactly, so only this shade is counted.
	 */
	static final Color RED = new Color(255, 0, 0);

	/** Starts the applet with its demo parameters, lets it run a while and returns its drawing. */
	static BufferedImage run(ActivatorApplet a, int width, int height, int millis) throws Exception {
		// The stub carries the applet's own demo parameters; open adds width and height and calls
		// init, and the applet is stopped before it is painted from the test thread.
		new TestStub(a.getDemoParams()).open(a, width, height);
		a.start();
		Thread.sleep(millis);
		a.stop();
		return TestStub.paint(a, width, height);
	}

	@Test
	public void analogClockDrawsItsSecondHandInTheSecHandColor() throws Exception {
		// More than 20 red pixels show the second hand; a white corner shows the background
		// colour.
		BufferedImage img = run(new AnalogClock() { protected boolean isRunnable() { return true; } }, 200, 200, 1500);
		assertTrue(TestStub.count(img, RED) > 20);
		assertEquals(Color.white.getRGB(), img.getRGB(0, 0));

		// Without dotSize the size is kept, and a missing picture gives the drawn face.
		AnalogClock c = new AnalogClock() { protected boolean isRunnable() { return true; } };
		TestStub stub = new TestStub(c.getDemoParams());
		// Drops dotSize, points bgImage at a file that is not there and makes the dots blue; blue
		// must then appear, and no grey, which TestStub.paint lays down first, so the applet has
		// covered the whole area.
		stub.params.remove("dotSize");
		stub.params.put("bgImage", "missing.gif");
		stub.params.put("dotColor", "0|0|255");
		stub.open(c, 200, 200);
		c.start();
		Thread.sleep(1500);
		c.stop();
		img = TestStub.paint(c, 200, 200);
		assertTrue(TestStub.count(img, Color.blue) > 0);
		assertEquals(0, TestStub.count(img, Color.gray));
	}

	@Test
	public void animatorPlaysTheFramesFromItsPath() throws Exception {
		BufferedImage img = run(new Animator() { protected boolean isRunnable() { return true; } }, 200, 100, 500);
		// The buffer takes the size of T1.gif (100x60) and shows a frame with its black mark.
		assertTrue(TestStub.count(img, Color.black) > 0);
		// (99, 59) is the last pixel inside the 100x60 frame and stays white; (100, 60) lies just
		// outside and keeps the grey of TestStub.paint.
		assertEquals(Color.white.getRGB(), img.getRGB(99, 59));
		assertEquals(Color.gray.getRGB(), img.getRGB(100, 60));

		// A clip named after an empty entry plays with the second frame; stop ends the track
		// even when the frames have run out.
		final Vector played = new Vector();
		// This stub hands out clips that record each call in played instead of playing. The Sounds
		// value "|x.au|" gives an empty first entry and x.au for the second frame, and the track
		// is looped once at start.
		TestStub stub = new TestStub(new String[] { "Images", "T1.gif|T2.gif", "Delays", "500|500",
				"Sounds", "|x.au|", "Path", "./classes/Duke", "SoundTrack", "track.au", "Repeat", "false" }) {
			public AudioClip getAudioClip(final URL url) {
				return new AudioClip() {
					public void play() { played.addElement("play " + url.getFile().endsWith("x.au")); }
					public void loop() { played.addElement("loop"); }
					public void stop() { played.addElement("stop"); }
				};
			}
		};
		Animator a = new Animator() { protected boolean isRunnable() { return true; } };
		stub.open(a, 200, 100);
		a.start();
		Thread.sleep(200);
		assertEquals("[loop]", played.toString());
		// After 200 + 1300 = 1500 ms the first 500 ms delay is over, so the second frame's clip
		// has played once; "true" means its URL ended in x.au.
		Thread.sleep(1300);
		assertEquals("[loop, play true]", played.toString());
		a.stop();
		assertEquals("stop", played.lastElement());
	}

	@Test
	public void arrowPointsInTheForegroundColorOnTheBackgroundColor() throws Exception {
		Arrow a = new Arrow() { protected boolean isRunnable() { return true; } };
		new TestStub(a.getDemoParams()).open(a, 300, 200);
		// A move to (280, 180), near the lower right, makes the arrow point there before it is
		// painted.
		a.handleEvent(new Event(a, 0, Event.MOUSE_MOVE, 280, 180, 0, 0));
		BufferedImage img = TestStub.paint(a, 300, 200);
		assertTrue(TestStub.count(img, RED) > 20);
		assertEquals(Color.white.getRGB(), img.getRGB(0, 0));
	}

	@Test
	public void eyesReadTheEyeBorder() throws Exception {
		Eyes a = new Eyes() { protected boolean isRunnable() { return true; } };
		TestStub stub = new TestStub(a.getDemoParams());
		// Overrides the demo border with 4, which fixes the pixel positions checked below.
		stub.params.put("eyeborder", "4");
		stub.open(a, 300, 200);
		BufferedImage img = TestStub.paint(a, 300, 200);
		// With a border of 4 the first eye's centre is at (41, 41) and its white starts at x = 12.
		assertEquals(Color.black.getRGB(), img.getRGB(11, 41));
		assertEquals(Color.white.getRGB(), img.getRGB(14, 41));
		assertEquals(Color.black.getRGB(), img.getRGB(41, 41));
		// The far corner is outside both eyes and keeps the white background.
		assertEquals(Color.white.getRGB(), img.getRGB(299, 199));
	}

	@Test
	public void fadingTextFadesInItsTextColorAndFont() throws Exception {
		FadingText a = new FadingText() { protected boolean isRunnable() { return true; } };
		BufferedImage img = run(a, 300, 100, 600);
		// The font comes from the demo parameters: Courier at size 18.
		assertEquals("Courier", a.getFont().getName());
		assertEquals(18, a.getFont().getSize());
		// Counts pixels with no green or blue that are not black, so any shade of red the fade has
		// reached counts.
		int reds = 0;
		for (int x = 0; x < 300; x++)
			for (int y = 0; y < 100; y++)
				if ((img.getRGB(x, y) & 0xffff) == 0 && img.getRGB(x, y) != Color.black.getRGB())
					reds++;
		assertTrue(reds > 20);
	}

	@Test
	public void nervousTextDrawsItsTextColorOnItsBackground() throws Exception {
		BufferedImage img = run(new NervousText() { protected boolean isRunnable() { return true; } }, 350, 200, 1500);
		assertTrue(TestStub.count(img, RED) > 20);
		assertEquals(Color.white.getRGB(), img.getRGB(0, 0));
	}

	@Test
	public void scrollMovesItsTextInTheFontColor() throws Exception {
		BufferedImage img = run(new Scroll() { protected boolean isRunnable() { return true; } }, 350, 200, 1500);
		// Purple (157, 0, 200) is the Scroll's demo font colour; the same colour checks the demo
		// viewer in ActivatorTest.
		assertTrue(TestStub.count(img, new Color(157, 0, 200)) > 20);
		assertEquals(Color.white.getRGB(), img.getRGB(0, 0));
	}

	@Test
	public void soundZoneShowsItsImageOnItsBackground() throws Exception {
		SoundZone a = new SoundZone() { protected boolean isRunnable() { return true; } };
		new TestStub(a.getDemoParams()).open(a, 300, 200);
		BufferedImage img = TestStub.paint(a, 300, 200);
		// The plain silver ixvedex.gif (240x120) is centred on the white background.
		assertEquals(Color.white.getRGB(), img.getRGB(29, 39));
		// (300 - 240) / 2 = 30 and (200 - 120) / 2 = 40, so (30, 40) is the image's top left
		// corner and (29, 39) just outside it.
		assertEquals(new Color(192, 192, 192).getRGB(), img.getRGB(30, 40));
		// Entering and leaving the applet must both be handled.
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_ENTER, null)));
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_EXIT, null)));
	}

	@Test
	public void everyWizardParamNamesAWizardPanel() throws Exception {
		// Plain instances do: only getWizardParams and getLongName are called, and no serial check
		// is involved.
		ActivatorApplet[] all = { new AnalogClock(), new Animator(), new Arrow(), new Eyes(),
			new FadingText(), new NervousText(), new Scroll(), new SoundZone() };
		for (int i = 0; i < all.length; i++) {
			WizardParam[] wp = all[i].getWizardParams();
			assertTrue(wp.length > 0);
			for (int j = 0; j < wp.length; j++)
				assertTrue(all[i].getLongName() + " " + wp[j].wizardPanelClass,
					WizardPanel.class.isAssignableFrom(Class.forName(wp[j].wizardPanelClass)));
		}
	}
}
