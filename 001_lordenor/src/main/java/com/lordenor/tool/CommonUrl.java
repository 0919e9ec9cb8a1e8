/*
 * Site-wide settings looked up by key from common.properties. The file is loaded once, through
 * DbUrl.load, when the class initialises, and getValue returns null for a key it does not contain.
 */
package com.lordenor.tool;

import java.util.Properties;

/**
 * 站点公共配置，读取类路径上的 common.properties
 */
public class CommonUrl {
	private static Properties props = DbUrl.load("common.properties");

	public static String getValue(String key) {
		return props.getProperty(key);
	}
}
