/*
 * POSTs a form-encoded body with HttpRequest.sendPost and prints the response text it returns.
 */
package com.lordenor.test;

import com.lordenor.tool.HttpRequest;

public class TestPage {
	public static void main(String[] args){
		HttpRequest tt = new HttpRequest();
		String str = "";
		str = tt.sendPost("http://203.0.113.24:7923/thai/getSceneByType","username=demo&pass=YOUR_PASSWORD&typeId=99pmg83m6d8kgvcmimr0");
		System.out.println(str);
	}
}
