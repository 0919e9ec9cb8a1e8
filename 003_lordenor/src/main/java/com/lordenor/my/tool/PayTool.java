/*
 * Reads pay.properties once, when the class loads, and returns one of its values by key, or null
 * when the key is absent.
 */
package com.lordenor.my.tool;

import com.lordenor.tool.DbUrl;

import java.util.Properties;

/**
 * 支付配置，读取类路径上的 pay.properties
 */
public class PayTool {
	private static Properties props = DbUrl.load("pay.properties");

	public static String getValue(String key) {
		return props.getProperty(key);
	}
}
