package com.lordenor.tool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 数据库连接配置，读取类路径上的 db.properties
 */
public class DbUrl {
	private static Properties props = new Properties();
	static {
		try {
			InputStream in = DbUrl.class.getClassLoader().getResourceAsStream("db.properties");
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
