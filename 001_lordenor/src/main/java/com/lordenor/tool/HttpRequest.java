/*
 * Makes one blocking form POST through HttpURLConnection and returns the response body as a single
 * string. Any exception is printed and swallowed, so callers cannot tell a failure from an empty
 * response.
 */
package com.lordenor.tool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送 HTTP 请求
 */
public class HttpRequest {
	/**
	 * 向指定 URL 发送 POST 请求，body 为表单内容（如 a=1&b=2），按原样发送
	 * @return 返回的文本，出错时为空串
	 */
	public static String sendPost(String url, String body) {
		StringBuilder result = new StringBuilder();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// The body is written as UTF-8 bytes without further encoding, so any escaping of
			// names and values must be done by the caller.
			out.write(body.getBytes("UTF-8"));
			out.close();
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// readLine strips line breaks, so the lines are joined with nothing between them:
				// a reply of "ok\ndone" comes back as "okdone".
				result.append(line);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}
}
