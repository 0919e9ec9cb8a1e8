/*
 * Checks JdbcConnection against the configured database. One test inserts, reads back and deletes
 * a slide row. The other checks that repeated service calls leave few connections open.
 */
package com.lordenor.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.sql.ResultSet;

import org.junit.Test;

import com.lordenor.service.AdminService;
import com.lordenor.service.Db;

public class JdbcConnectionTest {

	@Test
	public void writesAndReadsARowThroughDbUrlSettings() throws Exception {
		JdbcConnection jdbc = new JdbcConnection();
		// insertBackId returns the generated key, which is passed straight back as the parameter
		// of the later select and delete.
		Serializable id = jdbc.insertBackId("insert into slide (slide_title,slide_img,slide_url,slide_order) values(?,?,?,?)",
				new Object[] { "jdbc-test", "a.png", "/x", 3 });
		// The same JdbcConnection object is used again after each close, so close must leave it
		// able to run the next statement.
		jdbc.close();
		ResultSet rs = jdbc.executeQuery("select slide_title,slide_order from slide where slide_id=?", id);
		assertTrue(rs.next());
		assertEquals("jdbc-test", rs.getString("slide_title"));
		assertEquals(3, rs.getInt("slide_order"));
		jdbc.close();
		// executeUpdate returns the affected row count, which is 1 for the single inserted row.
		assertEquals(1, jdbc.executeUpdate("delete from slide where slide_id=?", id));
		jdbc.close();
	}

	@Test
	public void aServiceThatRunsManyStatementsLeavesFewConnectionsOpen() throws Exception {
		// 16 statements a menu: without closing the one before, 20 menus pass MariaDB's 151 connections
		for (int i = 0; i < 20; i++) {
			assertTrue(new AdminService().sqltree(1).contains("客户管理"));
		}
		// Counts the server's open connections for the configured user; the count is also the
		// assertion's failure message.
		String open = Db.one("select count(*) from information_schema.PROCESSLIST where USER=?", DbUrl.getValue("username"));
		assertTrue(open, Integer.parseInt(open) < 5);
	}
}
