// Starts the SMS gateway stand-in (SmsGateway, for outside service that cannot be had here) with the
// web application, on the port of sms.properties, and stops it on shutdown.
package smsgateway;

import java.io.IOException;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import com.sun.net.httpserver.HttpServer;

@WebListener
public class SmsGatewayListener implements ServletContextListener {
	private HttpServer server;

	public void contextInitialized(ServletContextEvent sce) {
		try {
			int port = SmsGateway.configuredPort();
			server = SmsGateway.start(port);
			sce.getServletContext().log("SMS gateway stand-in on http://localhost:" + port + "/sms/send");
		} catch (IOException e) {
			sce.getServletContext().log("SMS gateway stand-in not started: " + e);
		}
	}

	public void contextDestroyed(ServletContextEvent sce) {
		if (server != null) {
			server.stop(0);
		}
	}
}
