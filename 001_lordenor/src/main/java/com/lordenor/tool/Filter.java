/*
 * Deletes every ASCII \p{Punct} character, including symbols such as $ and +, and all Unicode
 * punctuation.
 */
package com.lordenor.tool;

public class Filter {
	/**
	 * 去除字符串中的所有标点符号
	 */
	public String outEnFlag(String str){
	        return str.replaceAll("[\\p{Punct}\\pP]","");
	}
}
