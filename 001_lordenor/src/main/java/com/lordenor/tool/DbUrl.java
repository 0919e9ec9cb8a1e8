/*
 * Loads properties files from the classpath. db.properties is read once at class initialisation,
 * and load is shared so other classes such as CommonUrl can read their own files.
 */
package com.lordenor.tool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 数据库连接配置，读取类路径上的 db.properties
 */
public class DbUrl {
	private static Properties props = load("db.properties");

	/** 读取类路径上的配置文件 */
	public static Properties load(String file) {
		Properties props = new Properties();
		try {
			InputStream in = DbUrl.class.getClassLoader().getResourceAsStream(file);
			// An IOException while reading is printed and not rethrown, so callers get whatever
			// was loaded, possibly an empty Properties.
			props.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return props;
	}

	public static String getValue(String key) {
		return props.getProperty(key);
	}
}
