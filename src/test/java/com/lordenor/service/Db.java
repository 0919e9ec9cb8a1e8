/*
 * Test helpers that read one value straight from the database and make names and phone numbers
 * meant to differ between runs.
 */
package com.lordenor.service;

import java.sql.ResultSet;

import com.lordenor.tool.JdbcConnection;

/** Reads one value straight from the loaded database, and makes values no other run uses. */
public class Db {

	/**
	 * Returns the first column of the first row as a string, or null when no row matches, and
	 * closes the connection before returning.
	 */
	public static String one(String sql, Object... args) throws Exception {
		JdbcConnection jdbc = new JdbcConnection();
		ResultSet rs = jdbc.executeQuery(sql, args);
		String value = rs.next() ? rs.getString(1) : null;
		jdbc.close();
		return value;
	}

	/**
	 * When no row matches, one returns null, and Integer.valueOf then throws
	 * NumberFormatException.
	 */
	public static Integer id(String sql, Object... args) throws Exception {
		return Integer.valueOf(one(sql, args));
	}

	public static Integer insert(String sql, Object... args) {
		JdbcConnection jdbc = new JdbcConnection();
		Integer id = jdbc.insertBackId(sql, args).hashCode();
		jdbc.close();
		return id;
	}

	/**
	 * Writes the nanosecond clock mod 10^11 in base 36, so the suffix is at most 8 characters,
	 * since 36^7 < 10^11 < 36^8.
	 */
	public static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime() % 100000000000L, 36);
	}

	/**
	 * For a non-negative clock value the added part lies between 3000000000 and 9999999999, giving
	 * 11 digits that start with 1.
	 */
	public static String tel() {
		return "1" + (3000000000L + System.nanoTime() % 7000000000L);
	}
}
