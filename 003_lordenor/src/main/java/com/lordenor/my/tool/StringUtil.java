/*
 * Provides date strings, HTML escaping, and splitting or joining of comma lists. Only the two list
 * helpers need an instance.
 */
package com.lordenor.my.tool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtil {
	/**
	 * Holds the last millisecond handed out by getStrByDate. The method is synchronized, so two
	 * callers never read and bump this value at the same time.
	 */
	private static long last = 0;

	/** 今天，yyyy-MM-dd */
	public static String getTimeStr() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** 当前时间 yyyyMMddHHmmssSSS（17 位），每次调用都不相同 */
	public static synchronized String getStrByDate() {
		long now = System.currentTimeMillis();
		// When the clock has not moved past last, in the same millisecond or after stepping back,
		// the method uses last + 1 instead. Two calls at millisecond 1000 therefore give 1000 and
		// 1001.
		last = now > last ? now : last + 1;
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(last));
	}

	/** 输出到页面前转义HTML特殊字符 & < > " '，null 原样返回 */
	public static String escapeHtml(String text) {
		// The & is replaced first. Doing it later would turn the & of an already produced &lt;
		// into &amp;lt;.
		return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	/** 属性值文本中的各个值：按换行或逗号分开，去掉空白和空值 */
	public List<String> returnStr(String str) {
		List<String> list = new ArrayList<String>();
		if (str == null) {
			return list;
		}
		// Splits on runs of CR, LF, ASCII comma or full-width comma. For example, "a,，b\n\nc"
		// gives a, b and c, and blank pieces are dropped below.
		String[] arr = str.split("[\\r\\n,，]+");
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].trim().length() > 0) {
				list.add(arr[i].trim());
			}
		}
		return list;
	}

	/** 数组用逗号连接成字符串 */
	public String arrayToString(String[] arr) {
		StringBuilder sb = new StringBuilder();
		// An empty array gives an empty string, and a null element is appended as the text null.
		for (int i = 0; i < arr.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(arr[i]);
		}
		return sb.toString();
	}
}
