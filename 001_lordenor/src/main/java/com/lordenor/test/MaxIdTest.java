/*
 * Prints what AdminService.getNextId returns for "cms" and "adminmod", or the stack trace of a
 * SQLException.
 */
package com.lordenor.test;

import com.lordenor.service.AdminService;

import java.sql.SQLException;

public class MaxIdTest {
	public static void main(String args[]){
		AdminService as = new AdminService();
		try {
			System.out.print(as.getNextId("cms","adminmod"));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
