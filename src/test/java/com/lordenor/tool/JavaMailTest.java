/*
 * Before each test, starts an in-memory GreenMail SMTP server on a dynamic port with one account,
 * and stops it afterwards. The tests call JavaMail.sendAndCc with host:port and then inspect what
 * the server received: a message for each recipient when the send succeeds, and nothing when
 * authentication fails.
 */
package com.lordenor.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

public class JavaMailTest {
	private GreenMail mail;
	private String smtp;

	@Before
	public void start() {
		// A dynamic port avoids clashes with fixed test ports; the port actually bound is read
		// back into smtp.
		mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		mail.start();
		mail.setUser("sender@mail.example", "sender", "secret");
		smtp = "127.0.0.1:" + mail.getSmtp().getPort();
	}

	@After
	public void stop() {
		mail.stop();
	}

	@Test
	public void sendsToTheRecipientWithACopy() throws Exception {
		assertTrue(JavaMail.sendAndCc(smtp, "sender@mail.example", "to@mail.example", "copy@mail.example", "主题",
				"<p>内容</p>", "sender", "secret"));
		MimeMessage[] got = mail.getReceivedMessages();
		// GreenMail stores one copy per recipient, so To and Cc give two messages; the first copy
		// is checked for both headers.
		assertEquals(2, got.length);
		assertEquals("主题", got[0].getSubject());
		assertEquals("to@mail.example", got[0].getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("copy@mail.example", got[0].getRecipients(Message.RecipientType.CC)[0].toString());
	}

	@Test
	public void aWrongPasswordSendsNothing() {
		// With a wrong password, sendAndCc reports failure by returning false rather than
		// throwing.
		assertFalse(JavaMail.sendAndCc(smtp, "sender@mail.example", "to@mail.example", "copy@mail.example", "s", "c",
				"sender", "wrong"));
		assertEquals(0, mail.getReceivedMessages().length);
	}
}
