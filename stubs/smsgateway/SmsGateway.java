// Stand-in for an outside service that cannot be had here: the HTTP SMS gateway that
// com.lordenor.my.tool.SendMessageInfo posts to, written from that caller. It listens on this
// machine only, logs each message instead of sending it, and answers in the XML the caller parses.
// Request: POST (or GET) form fields mobile, content. Reply: <response><status>ok|bad</status></response>.
package smsgateway;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SmsGateway {
	private static volatile String lastMessage;

	/** Starts the gateway on localhost at the port given; path /sms/send. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/sms/send", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String form = ex.getRequestURI().getRawQuery();
				if ("POST".equals(ex.getRequestMethod())) {
					form = readAll(ex.getRequestBody());
				}
				Map<String, String> params = parse(form);
				String mobile = params.get("mobile");
				String content = params.get("content");
				String status = "bad";
				if (mobile != null && mobile.length() > 0 && content != null) {
					lastMessage = mobile + ":" + content;
					System.out.println("[SMS gateway stand-in] to " + mobile + ": " + content);
					status = "ok";
				}
				byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><status>" + status
						+ "</status></response>").getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
				ex.sendResponseHeaders(200, reply.length);
				OutputStream out = ex.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** The last message taken, as "mobile:content". */
	public static String lastMessage() {
		return lastMessage;
	}

	/** The port of sms.properties (sms_port). */
	public static int configuredPort() throws IOException {
		Properties props = new Properties();
		InputStream in = SmsGateway.class.getClassLoader().getResourceAsStream("sms.properties");
		props.load(in);
		in.close();
		return Integer.parseInt(props.getProperty("sms_port"));
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
		start(port);
		System.out.println("SMS gateway stand-in on http://localhost:" + port + "/sms/send");
	}
}
