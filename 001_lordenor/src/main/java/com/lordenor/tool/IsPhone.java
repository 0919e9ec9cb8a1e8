package com.lordenor.tool;

import javax.servlet.http.HttpServletRequest;

/**
 * 根据 User-Agent 判断是否手机浏览器
 */
public class IsPhone {
	/**
	 * Every key is lowercase because it is matched against the lowercased User-Agent.
	 */
	private static final String[] KEYS = { "android", "iphone", "ipod", "windows phone", "mobile", "symbian",
			"blackberry", "opera mini", "ucweb", "micromessenger" };

	public boolean JudgeIsMoblie(HttpServletRequest request) {
		String agent = request.getHeader("User-Agent");
		if (agent == null) {
			return false;
		}
		// Matching is by substring, ignoring case: an agent containing "iPhone" lowercases to
		// "iphone" and returns true on that key.
		agent = agent.toLowerCase();
		for (int i = 0; i < KEYS.length; i++) {
			if (agent.indexOf(KEYS[i]) >= 0) {
				return true;
			}
		}
		return false;
	}
}
