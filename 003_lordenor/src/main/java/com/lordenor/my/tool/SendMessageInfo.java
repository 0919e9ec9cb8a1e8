/*
 * Sends one SMS through the gateway named by sms_url. It picks a fixed message text by type,
 * URL-encodes the number and text as a form body, posts them, and returns the status element of
 * the XML reply.
 */
package com.lordenor.my.tool;

import com.lordenor.tool.DbUrl;
import com.lordenor.tool.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

/**
 * 通过短信网关发送短信，网关地址读取类路径上的 sms.properties（sms_url）。
 * 网关接收表单 mobile、content，返回 &lt;response&gt;&lt;status&gt;ok&lt;/status&gt;&lt;/response&gt;
 */
public class SendMessageInfo {
	private static Properties props = DbUrl.load("sms.properties");

	/**
	 * @param tel 手机号
	 * @param type 1 验证码（content 为验证码），2 新订单通知门店或客服（content 为客户电话），3 下单成功通知客户
	 * @return 网关返回的状态（ok 为成功）
	 */
	public String sendMessageInfo(String tel, int type, String content) throws DocumentException {
		String text;
		if (type == 1) {
			text = "您的验证码是：" + content + "，请勿告诉他人。";
		} else if (type == 2) {
			text = "您有新的订单，客户电话：" + content + "，请及时处理。";
		} else {
			text = "您的订单已提交成功，我们会尽快与您联系。";
		}
		String body;
		try {
			body = "mobile=" + URLEncoder.encode(tel, "UTF-8") + "&content=" + URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		String reply = HttpRequest.sendPost(props.getProperty("sms_url"), body);
		// A reply that is not well-formed XML makes parseText throw DocumentException. A reply
		// whose root has no status child yields null.
		Document doc = DocumentHelper.parseText(reply);
		return doc.getRootElement().elementText("status");
	}
}
