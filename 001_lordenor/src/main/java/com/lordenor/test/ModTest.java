/*
 * Prints 1: 2/5 truncates to 0 in integer division, then 1 is added.
 */
package com.lordenor.test;

public class ModTest {
	public static void main(String args[]){
		int i = 5;
		int b = 2;
		
		System.out.println(b/i+1);
	}
}
