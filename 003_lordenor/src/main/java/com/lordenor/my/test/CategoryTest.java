/*
 * Prints the result of CategoryService.getCategoryTree() to standard output for a quick manual
 * check.
 */
package com.lordenor.my.test;

import com.lordenor.my.service.CategoryService;

import java.sql.SQLException;

public class CategoryTest {
	
	public static void main(String[] args) throws SQLException {
		
		CategoryService cs = new CategoryService();
		
		StringBuffer s = new StringBuffer();
		System.out.println(cs.getCategoryTree());
	}

}
