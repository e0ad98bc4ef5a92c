/*
 * Each test starts a one-shot local server and runs Fetcher.request in socket mode (port 10001,
 * gzip answer) or HTTP mode (port 80, plain answer after headers). It then checks the request line
 * that was sent and the rows that came back. An answer is a count line followed by that many rows.
 * A count that does not match, or no server at all, makes request return false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

/**
 * Fetcher against a one-answer server on the ports the app calls.
 */
public class FetcherTest {
	/**
	 * Written by the server thread and read after request has returned.
	 */
	private String request;

	/** Serves one connection with the given bytes and keeps its first line. */
	private void serve(final int port, final byte[] answer) throws Exception {
		final ServerSocket server = new ServerSocket();
		// Lets the next test bind the same port again right after this one closed it.
		server.setReuseAddress(true);
		server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		new Thread() {
			public void run() {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					request = in.readLine();
					// An HTTP request carries headers up to a blank line, and these are read
					// before the answer is sent.
					if (port == 80)
						while (in.readLine().length() > 0);
					s.getOutputStream().write(answer);
					s.shutdownOutput();
					server.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}.start();
	}

	private static byte[] http(String body) {
		return ("HTTP/1.0 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes();
	}

	private static Vector args(String a, String b) {
		Vector v = new Vector();
		v.addElement(a);
		v.addElement(b);
		return v;
	}

	@Test
	public void socketSendsCommandAndReadsGzipAnswer() throws Exception {
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(packed);
		gz.write("2\nA;1\nB;2".getBytes("UTF-8"));
		gz.close();
		serve(10001, packed.toByteArray());
		Vector lines = new Vector();
		assertTrue(new Fetcher(true).request("quote", args("A", "B"), lines));
		// The command name is upper-cased and its arguments are joined by commas in parentheses.
		assertEquals("QUOTE(A,B)", request);
		assertEquals("[A;1, B;2]", lines.toString());
	}

	@Test
	public void httpReadsPlainAnswerAndTakesTheAdRowOnce() throws Exception {
		serve(80, http("2\nA;1\nAD;0502003130"));
		Vector lines = new Vector();
		assertTrue(new Fetcher(false).request("List", args("7", "3"), lines));
		assertEquals("GET /api.php?q=LIST(7,3) HTTP/1.1", request);
		// The AD row is taken out of the rows and kept as the pending ad, which can be taken only
		// once.
		assertEquals("[A;1]", lines.toString());
		assertEquals(10, Fetcher.takePendingAd().timeout);
		assertNull(Fetcher.takePendingAd());
	}

	@Test
	public void countThatDoesNotMatchTheRowsFails() throws Exception {
		serve(80, http("3\nA;1\nB;2"));
		assertFalse(new Fetcher(false).request("List", args("7", "3"), new Vector()));
	}

	@Test
	public void noServerFails() throws Exception {
		assertFalse(new Fetcher(true).request("GetId", args("1", "2"), new Vector()));
	}
}
