/*
 * Sends one mail with a copy recipient through JavaMail.sendAndCc, passing the SMTP host, sender,
 * recipient, copy address, subject, body and login.
 */
package com.lordenor.test;

import com.lordenor.tool.JavaMail;

public class JavaMailTest {
	public static void main(String[] args){
		String smtp = "smtp.qq.com";// 服务器地址
		String from = "sender@mail.example";// 发件人，如果用163邮箱，就填163的地址，类推
		String to = "recipient@mail.example";// 收件人，可以是任意邮箱
		String copyto = "copy@mail.example";// 抄送，可以是任意邮箱，无抄送人则添上假地址
		String subject = "邮件主题";// 主题
		String content = "邮件内容";// 邮件内容
		String username = "sender";// 在邮箱管理-POP3设置中查看“登录用户名”
		String password = "YOUR_PASSWORD";// 在邮箱管理-POP3设置中查看“登录密码”
		// All eight arguments are Strings passed by position, so the compiler cannot catch two
		// that are swapped.
		JavaMail.sendAndCc(smtp, from, to, copyto, subject, content, username, password);
	}
}
