/*
 * Prints the double literal 0.01 to show how Java renders it.
 */
package com.lordenor.my.test;

public class TestResult {

	public static void main(String[] args) {
		System.out.println(0.01);
	}
}
