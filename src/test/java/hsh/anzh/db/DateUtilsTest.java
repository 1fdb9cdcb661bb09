/*
 * The time server address is read from a system property, which tearDown clears after each test.
 * One test serves a single fixed Date header from a local socket, and the other points at a port
 * with no listener.
 */
package hsh.anzh.db;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class DateUtilsTest {
	static final String DATE = "Sun, 06 Nov 1994 08:49:37 GMT";

	@After public void tearDown() {
		System.clearProperty("hsh.anzh.db.timeServer");
	}

	@Test public void networkTimeIsServersDateHeader() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket s = server.accept()) {
					// The request is read before the reply is written so the client's request is
					// consumed first.
					s.getInputStream().read(new byte[4096]);
					s.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: " + DATE + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
				} catch (Exception e) {
				}
			}).start();
			System.setProperty("hsh.anzh.db.timeServer", "http://127.0.0.1:" + server.getLocalPort() + "/time");
			// The expected string is formatted in the default time zone, as the code under test is
			// expected to do, so the result does not depend on the machine.
			String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(DATE));
			assertEquals(expected, DateUtils.getNetWorkTime());
		}
	}

	@Test public void emptyWhenNoServerAnswers() throws Exception {
		int port;
		// Closing the socket frees the port, so the request that follows finds nothing listening
		// and the call returns the empty string.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		System.setProperty("hsh.anzh.db.timeServer", "http://127.0.0.1:" + port + "/time");
		assertEquals("", DateUtils.getNetWorkTime());
	}
}
