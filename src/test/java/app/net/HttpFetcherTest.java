/*
 * Serves a page with non-ASCII text from a local JDK HttpServer and checks that fetchUrl decodes
 * it with the charset it is given. The server encodes the body as GBK for /gbk and as UTF-8
 * otherwise, and it records each request's User-Agent. The test expects the boolean argument to
 * decide whether a Mozilla/5.0 agent is sent.
 */
package app.net;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

public class HttpFetcherTest {
	@Test public void fetchesPageInItsEncoding() throws Exception {
		final String page = "<html>考勤 ok</html>";
		// A one-element array lets the handler lambda hand the last User-Agent back to the test
		// thread.
		final String[] agent = new String[1];
		// Port 0 lets the system pick a free port, which getAddress() reports later.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			agent[0] = exchange.getRequestHeaders().getFirst("User-Agent");
			byte[] body = page.getBytes(exchange.getRequestURI().getPath().equals("/gbk") ? "GBK" : "UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String host = "127.0.0.1:" + server.getAddress().getPort();
			assertEquals(page, HttpFetcher.fetchUrl("http://" + host + "/utf8", "UTF-8", true));
			assertTrue(agent[0].startsWith("Mozilla/5.0"));
			// This call passes no scheme, and the page is still expected to be fetched.
			assertEquals(page, HttpFetcher.fetchUrl(host + "/gbk", "GBK", false));
			assertFalse(agent[0].startsWith("Mozilla/5.0"));
		} finally {
			server.stop(0);
		}
	}
}
