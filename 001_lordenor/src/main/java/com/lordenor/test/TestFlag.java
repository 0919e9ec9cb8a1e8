/*
 * Prints the sample text after Filter.outEnFlag removes its comma, period, exclamation mark and
 * quote.
 */
package com.lordenor.test;

import com.lordenor.tool.Filter;

public class TestFlag {
	public static void main(String[] args){
		Filter ft = new Filter();
		String str = "大,家.红色!的加咖啡\"哈斯卡减肥灰色空间";
		System.out.println(ft.outEnFlag(str));
	}
}
