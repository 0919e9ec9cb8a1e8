/*
 * Starts the SmsGateway stub on its configured port and checks the order-notice text that
 * SendMessageInfo sends for type 2. After the stub stops, it expects a DocumentException because
 * no reply can be parsed.
 */
package com.lordenor.my.tool;

import static org.junit.Assert.assertEquals;

import org.dom4j.DocumentException;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import smsgateway.SmsGateway;

public class SendMessageInfoTest {

	@Test
	public void sendsThroughTheGatewayAndFailsWithItDown() throws Exception {
		HttpServer gateway = SmsGateway.start(SmsGateway.configuredPort());
		try {
			assertEquals("ok", new SendMessageInfo().sendMessageInfo("13800000001", 2, "13900000002"));
			assertEquals("13800000001:您有新的订单，客户电话：13900000002，请及时处理。", SmsGateway.lastMessage());
		} finally {
			gateway.stop(0);
		}
		// Any other exception, or none at all, fails the test; only a DocumentException is
		// swallowed.
		try {
			new SendMessageInfo().sendMessageInfo("13800000001", 1, "1234");
			throw new AssertionError("no DocumentException without a gateway");
		} catch (DocumentException expected) {
		}
	}
}
