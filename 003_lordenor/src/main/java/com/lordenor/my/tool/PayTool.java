package com.lordenor.my.tool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 支付配置，读取类路径上的 pay.properties
 */
public class PayTool {
	private static Properties props = new Properties();
	static {
		try {
			InputStream in = PayTool.class.getClassLoader().getResourceAsStream("pay.properties");
			props.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getValue(String key) {
		return props.getProperty(key);
	}
}
