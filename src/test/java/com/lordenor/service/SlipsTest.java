/*
 * Checks single service behaviours of AdminService, ShopService and UserService. Each test sets up
 * its own rows and reads the outcome back with a local one-column query. The four cases are the
 * site title key, protection counted per admin, which link tables an activity delete clears, and
 * comment deletion.
 */
package com.lordenor.service;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lordenor.my.service.ShopService;
import com.lordenor.tool.JdbcConnection;

/** The slips of issue 9, each through the service method that had it. */
public class SlipsTest {

	/**
	 * Same as Db.one, but takes exactly one query argument.
	 */
	static String one(String sql, Object arg) throws Exception {
		JdbcConnection jdbc = new JdbcConnection();
		ResultSet rs = jdbc.executeQuery(sql, arg);
		String value = rs.next() ? rs.getString(1) : null;
		jdbc.close();
		return value;
	}

	@Test
	public void siteSettingsAreReadFromNetTitle() throws Exception {
		// The site JSON carries the title under the key tile; its value must equal net_title of
		// the row whose id the first entry gives.
		JSONArray net = JSON.parseArray(new AdminService().getNet());
		assertEquals(one("select net_title from net where net_id=?", net.getJSONObject(0).getString("id")),
				net.getJSONObject(0).getString("tile"));
	}

	@Test
	public void protectionIsCountedForTheAdminWhoProtects() throws Exception {
		AdminService as = new AdminService();
		// The prefix 139 plus up to eight clock digits gives this run's customer its own phone
		// number.
		String tel = "139" + System.nanoTime() % 100000000;
		as.saveCustomer("个人", "slip", "p", tel, "", "", "admin", "2026-01-01 10:00:00", "web");
		Integer cid = Integer.valueOf(one("select customer_id from customer where customer_tel=?", tel));
		// The admin id is derived from the new customer id, so the protection count is taken under
		// an id fresh to this run and must be exactly 1.
		Integer adminId = 900000 + cid;
		assertEquals("ok", as.proCustomer(cid, adminId, "admin", "2026-01-01 10:00:00"));
		assertEquals(Integer.valueOf(1), as.getProCount(adminId));
	}

	@Test
	public void deletingAnActivityKeepsGroupBuyLinksAndDropsItsGoodsLinks() throws Exception {
		ShopService ss = new ShopService();
		Integer id = ss.addThematicActivity("slip", "t", "k", "d", "s", "tpl", "2026-01-01", "2026-12-31", "a.png");
		// One link of each kind is added. After the delete the group-buy link remains and the
		// thematic goods link is gone; the group-buy leftover is removed at the end.
		ss.addCombineMarketGoods(id, 777, "1");
		ss.addThematicGoods(id, 778, "2");
		assertEquals("ok", ss.deleteThematicActivity(id + ""));
		assertEquals("1", one("select count(*) from combine_market_goods where combine_market_active_id=?", id));
		assertEquals("0", one("select count(*) from thematic_activity_goods where thematic_activity_goods_activityid=?", id));
		ss.deleteCombineMarketGoods(id + "");
	}

	@Test
	public void commentsCanBeDeleted() throws Exception {
		String title = "slip" + System.nanoTime();
		new UserService().addComment(title, "2026-01-01", "c", "u", "1", "0", "5", "");
		String id = one("select comment_id from comment where comment_tile=?", title);
		assertEquals("ok", new ShopService().deleteComment(id));
		assertEquals("0", one("select count(*) from comment where comment_tile=?", title));
	}
}
