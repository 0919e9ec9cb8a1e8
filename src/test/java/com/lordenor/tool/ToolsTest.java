/*
 * Tests three tools: Filter's punctuation stripping, PrivilegeConver's split of a comma-separated
 * id list into given and not-given privileges, and GetUrlJson reading a flag from a site's
 * url.json. For the last, site() serves the application's own json/url.json from an in-process
 * server on a free port. host() builds that server's base address, and both helpers are public
 * static so other tests can reuse them.
 */
package com.lordenor.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import com.lordenor.pojo.CommonPojo;
import com.sun.net.httpserver.HttpServer;

/** Filter, PrivilegeConver and GetUrlJson (C3). */
public class ToolsTest {

	/** A site on this machine serving the application's own json/url.json, as the front host does. */
	public static HttpServer site() throws Exception {
		// The path is relative to the working directory, so the test must run from the project
		// root.
		byte[] json = Files.readAllBytes(Paths.get("src/main/webapp/json/url.json"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/json/url.json", ex -> {
			// The content length is set from the file's bytes before the body is written, and
			// closing the exchange ends the reply.
			ex.sendResponseHeaders(200, json.length);
			ex.getResponseBody().write(json);
			ex.close();
		});
		server.start();
		return server;
	}

	public static String host(HttpServer server) {
		return "http://localhost:" + server.getAddress().getPort();
	}

	@Test
	public void filterDropsAsciiAndFullWidthPunctuationOnly() {
		// ASCII punctuation and full-width punctuation such as the colon, comma and brackets are
		// removed, while spaces, letters, digits and the yen sign stay.
		assertEquals("价格100元含税 abc ￥", new Filter().outEnFlag("价格：100元，（含税）! a+b=c ￥"));
	}

	@Test
	public void privilegesNotGivenAreTheFixedListMinusTheGivenIds() {
		PrivilegeConver pc = new PrivilegeConver();
		// The fixed list holds only id 1: giving 1 leaves nothing, and giving 2 and 3 leaves id 1.
		// getPriList2 keeps only given ids that are in the list, here one entry.
		assertTrue(pc.getPriList3("1").isEmpty());
		List<CommonPojo> rest = pc.getPriList3("2,3");
		assertEquals(1, rest.size());
		assertEquals(Integer.valueOf(1), rest.get(0).getId());
		List<CommonPojo> given = pc.getPriList2("1,2,3");
		assertEquals(1, given.size());
		assertEquals("发布众筹信息", given.get(0).getName());
		try {
			// Each part of the list is parsed as a number, so a part that is not numeric throws
			// NumberFormatException.
			pc.getPriList2("1,x");
			throw new AssertionError("a part that is no number must throw");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void theUrlFlagIsReadFromTheSitesUrlJson() throws Exception {
		HttpServer server = site();
		try {
			// The flag comes back as the string 2, read from the served file.
			assertEquals("2", new GetUrlJson().getUrlFlag(host(server)));
		} finally {
			server.stop(0);
		}
	}
}
