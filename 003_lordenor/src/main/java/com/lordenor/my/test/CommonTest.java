/*
 * Splits "4,4,4,4,5" on commas and prints what StringUtil.arrayToString makes of the five parts.
 */
package com.lordenor.my.test;

import com.lordenor.my.tool.StringUtil;

public class CommonTest {

	public static void main(String[] args) {
		String str = "4,4,4,4,5";
		String[] testArr = str.split(",");
		StringUtil su = new StringUtil();
		System.out.println(su.arrayToString(testArr));
	}
}
