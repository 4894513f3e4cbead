/*
 * The Activator and its parts: without a serial it stops at its own check; behind the check its
 * parts are built directly, as the Activator joins them.
 */
package ixvedex;

import static ixvedex.TestStub.button;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.List;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

import ixvedex.Eyes.Eyes;
import ixvedex.Scroll.Scroll;

/**
 * Each test leaves its windows to closeWindows, so later tests that take the last entry of
 * Frame.getFrames do not pick up a frame from an earlier test.
 */
public class ActivatorTest {
	/**
	 * User name given to every applet and container here; with it the serial is always "none",
	 * which the Activator's checks turn down, as the status lines asserted below show.
	 */
	static final String EVALUATION = "Unlicenced, for evaluation only, not for commercial use.";

	/**
	 * Wraps the applet through TestStub.container, which stubs it with this user name and
	 * RegSerialNum "none" and builds an IconContainer with that same serial.
	 */
	static IconContainer container(Activator act, ActivatorApplet a) {
		return TestStub.container(act, a, EVALUATION);
	}

	/**
	 * Runs after each test and disposes every frame: those from TestStub.open, from button
	 * handlers and from the demo viewer.
	 */
	@After
	public void closeWindows() {
		Frame[] f = Frame.getFrames();
		for (int i = 0; i < f.length; i++)
			f[i].dispose();
	}

	@Test
	public void withoutASerialTheActivatorSaysIllegalCopyAndStopsTheStarter() throws Exception {
		ActivatorStarter as = new ActivatorStarter();
		// One applet entry and serial "none". The starter's thread must end on its own, and the
		// refusal must appear among the status lines, since TestStub.showStatus appends each line
		// it gets.
		TestStub stub = new TestStub(new String[] { "UserName", EVALUATION, "SerialNum", "none",
			"Applet1", "ixvedex.Eyes.Eyes|none", "Applet1UN", EVALUATION });
		stub.open(as, 400, 60);
		// join returns after 2000 ms even if the thread still runs, so a hang shows up as the
		// isAlive assertion failing, not as a stuck test.
		as._thread.join(2000);
		assertFalse(as._thread.isAlive());
		assertTrue(stub.status.contains("Illegal copy of the activator"));
	}

	@Test
	public void theActivatorsButtonsOpenItsPagesAndCustomizeNeedsARegisteredApplet() {
		ActivatorStarter as = new ActivatorStarter();
		// host only sets the stub: no frame and no init, so the Activator is built directly
		// against the hosted starter.
		TestStub stub = new TestStub(new String[0]);
		stub.host(as);
		Activator act = new Activator(as, new AppletInfo[0], EVALUATION, "none");
		act.setStub(new AppletStubApplet(as));
		// A true result means the button was handled; each page is then looked for in
		// showDocument's list, in the order pressed, as URL, a space and the target.
		assertTrue(act.handleEvent(button("Read Me First")));
		assertTrue(act.handleEvent(button("Help")));
		assertEquals(stub.getDocumentBase() + "readme.html external", stub.documents.elementAt(0));
		assertEquals(stub.getDocumentBase() + "help.htm external", stub.documents.elementAt(1));
		// The pages must exist under target/, the directory TestStub gives as document base.
		assertTrue(new java.io.File("target/readme.html").exists());
		assertTrue(new java.io.File("target/help.htm").exists());

		act.handleEvent(button("Show the World"));
		// The last frame in getFrames is taken as the window the button opened, and it must be
		// showing.
		Frame[] f = Frame.getFrames();
		assertTrue(f[f.length - 1] instanceof ShowWorldWindow && f[f.length - 1].isShowing());

		// Activating with serial "none" must leave the rejection as the newest status line.
		container(act, new Eyes()).activate();
		assertEquals("Invalid username and serial number", stub.status.lastElement());
	}

	@Test
	public void demoViewerHostsTheSelectedAppletWithItsDemoParameters() throws Exception {
		Activator act = new Activator(null, new AppletInfo[0], EVALUATION, "none");
		new TestStub(new String[0]).host(act);
		DemoViewer dv = new DemoViewer(act, false);
		new TestStub(new String[0]).host(dv);
		// The viewer is framed, packed and shown before it gets an applet, so dv.size() has a
		// laid-out size to compare the applet's width and bounds with.
		Frame f = new Frame();
		f.add("Center", dv);
		dv.init();
		f.pack();
		f.show();
		// isRunnable answering true lets the Scroll run despite serial "none".
		Scroll s = new Scroll() { protected boolean isRunnable() { return true; } };
		dv.setIconContainer(container(act, s));
		assertSame(dv, s.getParent());
		assertEquals("Slicker Tape", s.getParameter("Text"));
		assertEquals("" + dv.size().width, s.getParameter("width"));
		assertEquals(EVALUATION, s.getParameter("UserName"));
		// Half a second lets the applet draw; more than 20 purple pixels show its text was drawn.
		Thread.sleep(500);
		assertTrue(TestStub.count(TestStub.paint(s, dv.size().width, dv.size().height), new Color(157, 0, 200)) > 20);
		assertEquals(new Rectangle(dv.size()), s.bounds());

		Eyes e = new Eyes() { protected boolean isRunnable() { return true; } };
		// Setting another container takes the Scroll out of the viewer, and null then takes the
		// Eyes out too.
		dv.setIconContainer(container(act, e));
		assertNull(s.getParent());
		dv.setIconContainer(null);
		assertNull(e.getParent());
	}

	@Test
	public void theEvaluationNagOpensAndClosesOnOk() throws Exception {
		RegisterThread rt = new RegisterThread();
		// Polls up to 50 times at 100 ms, about five seconds, until the thread has built its
		// window and it is showing.
		for (int i = 0; i < 50 && (rt.rw == null || !rt.rw.isShowing()); i++)
			Thread.sleep(100);
		RegWindow rw = rt.rw;
		assertEquals("Please Purchase", rw.getTitle());
		// Ok must both clear the thread's open flag and dispose the window.
		rw.handleEvent(button("Ok"));
		assertFalse(rt._windowOpen);
		assertFalse(rw.isDisplayable());
		rt.stop();
	}

	@Test
	public void appletListSortsByLongNameAndConfiguresTheSelection() {
		Activator act = new Activator(null, new AppletInfo[0], EVALUATION, "none");
		TestStub stub = new TestStub(new String[0]);
		stub.host(act);
		// Added as Scroll, Eyes, AnalogClock; the list must show them sorted by long name, so
		// index 2, "Slicker Tape", is the Scroll.
		IconContainer[] ica = { container(act, new Scroll()), container(act, new Eyes()),
			container(act, new ixvedex.AnalogClock.AnalogClock()) };
		AppletList al = new AppletList(act, ica);
		List list = (List) TestStub.find(al, List.class).elementAt(0);
		assertEquals("Analog Clock", list.getItem(0));
		assertEquals("Eyes", list.getItem(1));
		assertEquals("Slicker Tape", list.getItem(2));
		// The array keeps its own order; only the list is sorted.
		assertTrue(ica[0].getActivatorApplet() instanceof Scroll);
		list.select(2);
		// Configure on a container with serial "none" reports the rejection and disposes the list
		// window.
		assertTrue(al.handleEvent(button("Configure")));
		assertEquals("Invalid username and serial number", stub.status.lastElement());
		assertFalse(al.isDisplayable());
	}

	@Test
	public void errorDialogEndsItsWaitOnOk() throws Exception {
		final ActivatorErrorDialog d = new ActivatorErrorDialog("There was an error");
		// waitFor blocks on another thread; the Ok below must release it within two seconds.
		Thread t = new Thread() { public void run() { d.waitFor(); } };
		t.start();
		d.handleEvent(button("Ok"));
		t.join(2000);
		assertFalse(t.isAlive());
	}

	@Test
	public void starterShowsTheLocalOrTheNetworkActivator() {
		Starter s = new Starter();
		TestStub stub = new TestStub(new String[0]);
		stub.open(s, 400, 200);
		// Local and Network each add one shown document; Cancel and a focus event are handled but
		// add none, giving the count of two.
		assertTrue(s.handleEvent(button("Local")));
		assertTrue(s.handleEvent(button("Network")));
		assertTrue(s.handleEvent(button("Cancel")));
		// A GOT_FOCUS event from a button labelled Local must not act like a press of it.
		assertTrue(s.handleEvent(new Event(new Button("Local"), Event.GOT_FOCUS, null)));
		assertEquals(2, stub.documents.size());
		assertEquals(stub.getDocumentBase() + "Activator.html _self", stub.documents.elementAt(0));
		assertEquals("http://activator-host.example/Activator.html _self", stub.documents.elementAt(1));
	}

	@Test
	public void betterListMovesTheSelectionUpAndDownWithinItsEnds() {
		BLTest t = new BLTest();
		new TestStub(new String[0]).open(t, 300, 200);
		BetterList l = t._bList;
		// Up on the first item leaves "Hello" at the top; Down swaps items 0 and 1 and the
		// selection follows to index 1; Up undoes both.
		l.select(0);
		t.handleEvent(button("Up"));
		assertEquals("Hello", l.getItem(0));
		t.handleEvent(button("Down"));
		assertEquals("WOWEEEEEEEEEE!", l.getItem(0));
		assertEquals("Hello", l.getItem(1));
		assertEquals(1, l.getSelectedIndex());
		t.handleEvent(button("Up"));
		assertEquals("Hello", l.getItem(0));
		assertEquals(0, l.getSelectedIndex());

		// Down on item 9 leaves "DRIVE" there, the list's lower end; with nothing selected, Up
		// changes nothing.
		l.select(9);
		t.handleEvent(button("Down"));
		assertEquals("DRIVE", l.getItem(9));
		l.deselect(9);
		t.handleEvent(button("Up"));
		assertEquals("Hello", l.getItem(0));
		assertTrue(t.handleEvent(new Event(new Button("Up"), Event.GOT_FOCUS, null)));
	}
}
