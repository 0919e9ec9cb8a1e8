package com.lordenor.tool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 站点公共配置，读取类路径上的 common.properties
 */
public class CommonUrl {
	private static Properties props = new Properties();
	static {
		try {
			InputStream in = CommonUrl.class.getClassLoader().getResourceAsStream("common.properties");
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
