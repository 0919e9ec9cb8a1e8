/*
 * Prints what AdminService.sqltree returns for argument 1, or the stack trace of a SQLException.
 */
package com.lordenor.test;

import com.lordenor.service.AdminService;

import java.sql.SQLException;

public class AdminServiceTest {
	public static void main(String[] args){
		AdminService as = new AdminService();
		try {
				System.out.print(as.sqltree(1));
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
}
