/*
 * Runs ShopService against a live schema, one test each for coupons, group buys and thematic
 * activities. Every test makes its own rows, mostly under Db.unique names, and reads them back
 * through the same service. It deletes what it created before returning. The shared field today
 * gives the day that the date-window listing queries use, in the same yyyy-MM-dd form as the start
 * and end strings the tests store.
 */
package com.lordenor.my.service;

import static com.lordenor.service.Db.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.lordenor.my.pojo.CombineMarket;
import com.lordenor.my.pojo.Coupon;
import com.lordenor.my.pojo.ThematicActivity;
import com.lordenor.service.Db;

/** Coupons and their claims, group buys and thematic activities (C2 ShopService) against the schema. */
public class CouponsActivitiesTest {

	ShopService ss = new ShopService();
	/**
	 * Formatted per test instance, so a run that crosses midnight still uses the same day for all
	 * its queries.
	 */
	String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/**
	 * Compares ids with equals rather than ==, because boxed Integers above the small cache are
	 * distinct objects; an empty list gives false.
	 */
	static boolean hasCoupon(List<Coupon> list, Integer id) {
		for (Coupon c : list) {
			if (c.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	Integer newGoods() {
		// Inserts the goods row directly with a fixed shop price of 50 and returns the generated
		// key, so a test can tell this price apart from a per-activity price.
		return insert("insert into goods (goods_name,shop_price,goods_thumb) values(?,?,?)", Db.unique("g"), "50", "t.png");
	}

	@Test
	public void aCouponIsClaimedOnceAndThenUsed() throws Exception {
		String typeName = Db.unique("type");
		ss.addGoodsType(typeName, 1, "");
		Integer type = Db.id("select goods_type_id from goods_type where goods_type_name=?", typeName);
		// Returns the new coupon id, and the type id links the coupon to the goods type whose name
		// is read back as service_name.
		Integer coupon = ss.addCoupon("满100减20", "20", type, 2, "2099-12-31", 1);
		assertEquals("20", ss.getCouponById(coupon).getPrice());
		// Takes the first row of a one-row first page, so the test relies on the newest coupon
		// heading the list.
		assertEquals(typeName, ss.getCouponList(1, 1).get(0).getService_name());
		assertEquals("ok", ss.updateCoupon("满100减30", "30", type, 2, "2099-12-31", 1, coupon));

		String user = Db.unique("u");
		// Before the claim the coupon is offered to the user; once addUserCoupon stores the claim,
		// the next check expects it to drop out of that offer list.
		assertTrue(hasCoupon(ss.getCouponListByUser(user), coupon));
		// WxReceiveCoupon stores an empty end date for a coupon without one
		assertEquals("ok", ss.addUserCoupon(user, coupon, "30", "", today, "满100减30"));
		assertFalse(hasCoupon(ss.getCouponListByUser(user), coupon));
		// Flag 1 lists the user's unused claims; after updateUserCoupon sets flag 2, the claim
		// leaves that list and getUserOrHaveCoupon turns false.
		Integer claim = ss.getUserCouponByUsername(user, 1).get(0).getId();
		assertTrue(ss.getUserOrHaveCoupon(user, claim));
		assertEquals("ok", ss.updateUserCoupon(claim, 2));
		assertFalse(ss.getUserOrHaveCoupon(user, claim));
		assertEquals(0, ss.getUserCouponByUsername(user, 1).size());
		assertEquals(Integer.valueOf(2), ss.getUserCouponById(claim).getFlag());

		// The delete methods take ids as strings, so the coupon and then its type are removed with
		// "" + id.
		assertEquals("ok", ss.deleteCouPon("" + coupon));
		ss.deleteGoodsType("" + type);
	}

	@Test
	public void aGroupBuyIsListedOnlyOncePublishedAndWhileRunning() throws Exception {
		Integer market = ss.addCombineMarket("拼团", "k", "d", "99", "2026-01-01", "2099-12-31", "m.png");
		Integer goods = newGoods();
		assertEquals("ok", ss.addCombineMarketGoods(market, goods, "88"));
		ss.addAuntImg(market, "p.png", "s.png", "cm");
		// Takes the count of published (flag 2) running markets before publishing, so the later
		// check is a delta of one and ignores any other rows in the table.
		int published = ss.getCombineMarketCount(2, today);
		// A market starts at flag 1 and only reaches the published listing after
		// updateCombineMarketFlag sets 2.
		assertEquals(Integer.valueOf(1), ss.getCombineMarketById(market).getFlag());

		assertEquals("ok", ss.updateCombineMarketFlag(market, 2));
		assertEquals(published + 1, ss.getCombineMarketCount(2, today).intValue());
		assertEquals(market, ss.getCombineMarketList(1, 1, 2, today).get(0).getId());
		// A day before the window opens must not list this market; accepting an empty list or a
		// different first id allows for other rows.
		List<CombineMarket> before = ss.getCombineMarketList(1, 1, 2, "2025-12-31");
		assertTrue(before.isEmpty() || !before.get(0).getId().equals(market));
		assertEquals("ok", ss.updateCombineMarket(market, "<p>详情</p>"));
		assertEquals("<p>详情</p>", ss.getCombineMarketById(market).getLongText());
		assertEquals(1, ss.getCombineMarketById(market).getGoodsList().size());
		assertEquals(1, ss.getCombineMarketById(market).getImgList().size());

		assertEquals("ok", ss.deleteCombineMarket("" + market));
		ss.deleteGoods("" + goods);
	}

	@Test
	public void aThematicActivityCarriesItsGoodsArticlesAndPhotos() throws Exception {
		// ThematicActivityAction passes the dates straight from the form, so an empty one must be stored
		assertTrue(ss.addThematicActivity("空", "t", "k", "d", "s", "tpl", "", "", "") > 0);
		Integer activity = ss.addThematicActivity("专题", "t", "k", "d", "s", "tpl", "2026-01-01", "2099-12-31", "a.png");
		// The third argument selects the flag, so the new activity is found under flag 1 first and
		// under flag 2 after updateThematicFlag.
		assertEquals(activity, ss.goThematicActivity(1, 1, 1, today).get(0).getId());
		assertEquals("ok", ss.updateThematicFlag(activity, 2));
		assertEquals(activity, ss.goThematicActivity(1, 1, 2, today).get(0).getId());
		assertTrue(ss.goThematicActivityCount(2, today) >= 1);

		Integer goods = newGoods();
		Integer cms = insert("insert into cms (cms_name,cms_admin_mod) values(?,?)", "专题文章", 4);
		assertEquals("ok", ss.addThematicGoods(activity, goods, "77"));
		assertEquals("ok", ss.addThematicCms(activity, cms));
		ss.addAuntImg(activity, "p.png", "s.png", "ta");
		assertEquals("ok", ss.updateThematicLongtext(activity, "长文"));
		ThematicActivity read = ss.getThematicById(activity);
		// Reads back 77, the price given to addThematicGoods, and not the goods row's own 50.
		assertEquals("77", read.getGoodsList().get(0).getShopPrice());
		assertEquals("专题文章", read.getCmsList().get(0).getName());
		assertEquals(1, read.getImgList().size());
		assertEquals("长文", read.getLongdesc());

		// Removes the activity's goods links before the activity itself.
		assertEquals("ok", ss.deleteThematicGoods("" + activity));
		assertEquals("ok", ss.deleteThematic("" + activity));
		ss.deleteGoods("" + goods);
	}
}
