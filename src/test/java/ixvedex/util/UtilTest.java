/*
 * MailTest, Mailer and URLMailer against a small SMTP peer on 127.0.0.1 port 25, where they
 * send; and Postfix.
 */
package ixvedex.util;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Test;

import ixvedex.TestStub;

public class UtilTest {
	/** Answers one SMTP session and keeps the lines it receives; a command starting with failOn gets 550. */
	static class Peer extends Thread {
		ServerSocket server;
		Vector lines = new Vector();
		String failOn;

		Peer(String failOn) throws Exception {
			this.failOn = failOn;
			// Binds port 25 on the loopback address with a backlog of one; the thread starts only
			// once bound, so a connection made right after the constructor is accepted.
			server = new ServerSocket(25, 1, InetAddress.getByName("127.0.0.1"));
			start();
		}

		public void run() {
			try {
				Socket s = server.accept();
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintStream out = new PrintStream(s.getOutputStream(), true);
				// A two-line greeting, so the client must read the "220-" continuation through to
				// the "220 " line.
				out.print("220-test peer\r\n220 ready\r\n");
				boolean data = false;
				String l;
				// Every received line is kept, body lines included; in DATA mode only a lone "."
				// gets a reply, "250 queued".
				while ((l = in.readLine()) != null) {
					lines.addElement(l);
					if (data) {
						if (l.equals(".")) {
							data = false;
							out.print("250 queued\r\n");
						}
					} else if (failOn != null && l.startsWith(failOn))
						out.print("550 no such user\r\n");
					else if (l.equals("DATA")) {
						data = true;
						out.print("354 go on\r\n");
					} else if (l.equals("QUIT")) {
						out.print("221 bye\r\n");
						// After QUIT the loop ends and the finally closes the server socket, so
						// each Peer serves one session and each mail needs a new one.
						break;
					} else
						out.print("250 ok\r\n");
					out.flush();
				}
				s.close();
			} catch (Exception e) {
			} finally {
				try { server.close(); } catch (Exception e) { }
			}
		}
	}

	@Test
	public void mailTestSendsItsMessageThroughMailer() throws Exception {
		Peer peer = new Peer(null);
		String printed = TestStub.printedBy(() -> MailTest.main(new String[0]));
		// Waits up to five seconds for the session to end before the lines are read.
		peer.join(5000);
		assertFalse(printed.contains("Cannot mail"));
		Vector l = peer.lines;
		assertTrue(((String) l.elementAt(0)).startsWith("HELO "));
		assertEquals("MAIL FROM:<root@localhost>", l.elementAt(1));
		assertEquals("RCPT TO:<user@localhost>", l.elementAt(2));
		assertEquals("DATA", l.elementAt(3));
		assertEquals("Subject: Hello (root@localhost)", l.elementAt(4));
		assertTrue(((String) l.elementAt(5)).startsWith("Date: "));
		assertEquals("", l.elementAt(6));
		assertEquals("This is the message from Mailer", l.elementAt(7));
		assertEquals(".", l.elementAt(8));
		assertEquals("QUIT", l.elementAt(9));
	}

	@Test
	public void mailTestWithAnArgumentSendsItsMessageThroughURLMailer() throws Exception {
		Peer peer = new Peer(null);
		String printed = TestStub.printedBy(() -> MailTest.main(new String[] { "x" }));
		peer.join(5000);
		assertFalse(printed.contains("Cannot mail"));
		Vector l = peer.lines;
		assertTrue((String) l.elementAt(0), ((String) l.elementAt(0)).startsWith("HELO "));
		// URLMailer writes the addresses after a space with no angle brackets, unlike Mailer.
		assertEquals("MAIL FROM: root@localhost", l.elementAt(1));
		assertEquals("RCPT TO: user@localhost", l.elementAt(2));
		assertEquals("DATA", l.elementAt(3));
		assertEquals("Subject: Hello (root@localhost)", l.elementAt(4));
		assertEquals("This is the message from URLMailer", l.elementAt(6));

		peer = new Peer(null);
		// In "a\n.\nb" the lone dot line must arrive as "..", so the peer does not take it as the
		// end of DATA.
		new URLMailer("127.0.0.1", "user@localhost", "root@localhost").mailMessage("Lines", "a\n.\nb");
		peer.join(5000);
		int body = peer.lines.indexOf("a");
		assertEquals("..", peer.lines.elementAt(body + 1));
		assertEquals("b", peer.lines.elementAt(body + 2));
		assertEquals("QUIT", peer.lines.lastElement());
	}

	@Test
	public void mailerStuffsDotsAndThrowsOnAnErrorReply() throws Exception {
		Peer peer = new Peer(null);
		// "a\n.b\n.\nc": sendData doubles each leading dot, so ".b" becomes "..b" and "." becomes
		// "..", then appends the real "." after "c".
		new Mailer("127.0.0.1", "user@localhost", "root@localhost").mailMessage("Dots", "a\n.b\n.\nc");
		peer.join(5000);
		int body = peer.lines.indexOf("a");
		assertEquals("..b", peer.lines.elementAt(body + 1));
		assertEquals("..", peer.lines.elementAt(body + 2));
		assertEquals("c", peer.lines.elementAt(body + 3));
		assertEquals(".", peer.lines.elementAt(body + 4));

		// The peer answers RCPT with 550; readReply throws on its leading '5', the message carries
		// the reply line, and DATA is never sent.
		peer = new Peer("RCPT");
		try {
			new Mailer("127.0.0.1", "nobody@localhost", "root@localhost").mailMessage("Hello", "x");
			fail("a 550 reply must throw");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("550"));
		}
		peer.join(5000);
		assertFalse(peer.lines.contains("DATA"));

		try {
			// A null receiver throws before the try, so no connection is made and no peer is
			// needed.
			new Mailer("127.0.0.1", null, "root@localhost").mailMessage("Hello", "x");
			fail("no receiver must throw");
		} catch (Exception e) {
			assertEquals("No receiver!", e.getMessage());
		}
	}

	@Test
	public void postfixConvertsAndEvaluates() throws Exception {
		// The leading minus becomes "0 3 -", and * takes its operands before +: -3 + 8 = 5.
		assertEquals("0 3 - 4 2 * +", Postfix.inToPost("-3+4*2"));
		assertEquals(5.0, Postfix.eval(Postfix.inToPost("-3+4*2")), 0);
		// ^ binds tighter than *: 2^3 = 8, 8 * 2 = 16.
		assertEquals(16.0, Postfix.eval(Postfix.inToPost("2 ^ 3 * (1 + 1)")), 0);
		assertEquals(-6.0, Postfix.eval(Postfix.inToPost("2*(-3)")), 0);
		// Division is in floating point, 10 / 4 = 2.5, and subtraction groups left: (7 - 4) - 2 =
		// 1.
		assertEquals(2.5, Postfix.eval(Postfix.inToPost("10/4")), 0);
		assertEquals(1.0, Postfix.eval(Postfix.inToPost("7-4-2")), 0);
	}

	@Test
	public void postfixRejectsMalformedExpressions() {
		// Postfix strings: two values left, an operator short of operands, a bad number.
		String[] bad = { "1 2", Postfix.inToPost("1+"), Postfix.inToPost("1.2.3+1") };
		for (int i = 0; i < bad.length; i++) {
			try {
				Postfix.eval(bad[i]);
				fail(bad[i]);
			} catch (Exception e) {
				// The first two must fail with "Syntax error", the bad number with "Error in
				// expression".
				assertTrue(bad[i], e.getMessage().startsWith(i < 2 ? "Syntax error" : "Error in expression"));
			}
		}
	}
}
