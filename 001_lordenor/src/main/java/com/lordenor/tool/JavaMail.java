/*
 * Sends one HTML mail with To and Cc recipients through an SMTP server that requires login. The
 * method takes an optional port from the host string, builds an authenticated JavaMail Session,
 * and sends the message. Every failure is caught, so the result is just true or false.
 */
package com.lordenor.tool;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 通过 SMTP（需认证）发送邮件
 */
public class JavaMail {
	/**
	 * @param smtp 服务器地址（可带端口，如 host:25）
	 * @param from 发件人
	 * @param to 收件人
	 * @param copyto 抄送人
	 * @param subject 主题
	 * @param content 内容（HTML）
	 * @param username 登录用户名
	 * @param password 登录密码
	 * @return 发送成功为 true
	 */
	public static boolean sendAndCc(String smtp, String from, String to, String copyto, String subject,
			String content, final String username, final String password) {
		Properties props = new Properties();
		String host = smtp;
		int colon = smtp.indexOf(':');
		// The port is split off only when the colon is past the first character. For example,
		// "relay:587" gives host "relay" and port "587". Without a colon no port is set, so
		// JavaMail uses its default.
		if (colon > 0) {
			host = smtp.substring(0, colon);
			props.put("mail.smtp.port", smtp.substring(colon + 1));
		}
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.auth", "true");
		// Because mail.smtp.auth is true, JavaMail calls back into this Authenticator for
		// credentials. username and password are final so the anonymous class can capture them.
		Session session = Session.getInstance(props, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(username, password);
			}
		});
		try {
			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(from));
			// InternetAddress.parse accepts a comma-separated list, so both to and copyto can name
			// several addresses.
			msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(copyto));
			msg.setSubject(subject, "UTF-8");
			msg.setContent(content, "text/html;charset=UTF-8");
			msg.setSentDate(new java.util.Date());
			Transport.send(msg);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
