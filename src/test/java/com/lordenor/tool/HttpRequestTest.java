/*
 * Runs an in-process HTTP server on a free port whose /echo handler replies with the request's
 * method, Content-Type and body, plus one non-ASCII character. The test checks that
 * HttpRequest.sendPost sends a form-encoded POST and decodes the UTF-8 reply.
 */
package com.lordenor.tool;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpRequestTest {

	@Test
	public void postsTheFormBodyAndReturnsTheReply() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/echo", ex -> {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int b;
			// Copies the request body byte by byte until read returns -1 at the end of the stream.
			while ((b = in.read()) >= 0) {
				body.write(b);
			}
			byte[] reply = (ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + " "
					+ body.toString("UTF-8") + " 好").getBytes("UTF-8");
			// The length is the byte count of the encoded reply, not its character count; the
			// final character alone takes three bytes in UTF-8.
			ex.sendResponseHeaders(200, reply.length);
			OutputStream out = ex.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		try {
			String reply = HttpRequest.sendPost("http://localhost:" + server.getAddress().getPort() + "/echo", "host=a.example&x=1");
			assertEquals("POST application/x-www-form-urlencoded host=a.example&x=1 好", reply);
		} finally {
			// stop(0) shuts the server down without waiting for open exchanges.
			server.stop(0);
		}
	}
}
