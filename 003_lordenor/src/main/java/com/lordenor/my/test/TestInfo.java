/*
 * Calls SendMessageInfo.sendMessageInfo with sample arguments and prints the length of the
 * returned reply.
 */
package com.lordenor.my.test;

import com.lordenor.my.tool.SendMessageInfo;

import org.dom4j.DocumentException;

public class TestInfo {
	
	public static void main(String[] args) throws DocumentException {
		SendMessageInfo smi = new SendMessageInfo();
		String reply=smi.sendMessageInfo("13800000000", 1, "1234");
		System.out.println(reply.length());
	}
}
