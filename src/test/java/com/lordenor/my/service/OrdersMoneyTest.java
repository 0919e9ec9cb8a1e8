/*
 * Covers orders, addresses, member balances, the recharge ledger and points across ShopService,
 * OtherExtendService, StatisticsService and ComplexService. Each test creates a fresh member
 * through newMember, with a unique name and a new phone number from Db.tel, and can tie that
 * member to a store. Where store and order ids must not meet other rows, they are offset values
 * derived from System.nanoTime.
 */
package com.lordenor.my.service;

import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.pojo.CommonPojo;
import com.lordenor.service.Db;
import com.lordenor.tool.Md5Util;

/** Orders, addresses, member funds, ledger and points (C2 ShopService, OtherExtendService, StatisticsService, ComplexService). */
public class OrdersMoneyTest {

	ShopService ss = new ShopService();
	OtherExtendService oes = new OtherExtendService();

	Integer newMember(String tel, Integer store) {
		String name = Db.unique("m");
		// The unique name also forms the email, the card code is "C" followed by the phone number,
		// and store may be null for a member without one.
		return oes.addUser(name, "pw", Md5Util.getMD5Str("pw"), "会员", tel, name + "@x.invalid", "1", "1", "0", 0, "C" + tel, store);
	}

	@Test
	public void aCheckoutOrderWithEmptyOptionalsIsStoredAndMovedThroughItsStates() throws Exception {
		String tel = Db.tel();
		Integer user = newMember(tel, null);
		Integer address = ss.addAddress(user, "张三", tel, "某路1号");
		assertEquals(1, ss.getAddressByUser(user).size());
		// Db.unique supplies the suffix, so the order number is distinct per run and
		// getGoodsOrderByNo finds just this order.
		String no = "ORDER" + Db.unique("");
		// PayPage binds null for the admin, store, employee, service date and day count, and the raw price text
		Integer id = ss.addGoodsOrder(no, 1, 1, 1, 1, null, null, "保洁", user, null, null, null, "", 0, 0, address, 0,
				"3", "张三", null, 0, 1, "");
		assertTrue(id > 0);
		assertEquals(id, ss.getGoodsOrderByNo(no).getId());
		assertEquals(id, ss.getGoodsOrderList(tel).get(0).getId());
		assertEquals(1, ss.getGoodsOrderListByUser(user).size());

		// After the pay flag is set and updateGoodsOrder runs, the order reads pay flag 1 and
		// status flag 2.
		assertEquals("ok", ss.updateplayFlag(id, 1));
		assertEquals("ok", ss.updateGoodsOrder(id, 1, null));
		GoodsOrder order = ss.getGoodsOrderById(id);
		assertEquals(Integer.valueOf(1), order.getPayFlag());
		// The order has no store, and its store name is expected to be the fixed name used for
		// that case.
		assertEquals("总店", order.getStore_name());
		assertEquals(Integer.valueOf(2), order.getFlag());
		assertEquals("ok", ss.updateOrderEnd(id, 4));
		// The ComplexService listing filters on the string arguments "1" and "4", and finds the
		// order once updateOrderEnd has set 4.
		assertEquals(id, new ComplexService().getGoodsOrderList(1, 10, "1", "4").get(0).getId());
		assertTrue(ss.getGoodsOrderCount("1", "4") >= 1);
		assertEquals("ok", ss.deleteAddress(address));
	}

	@Test
	public void fundsMoveThroughTheBalanceAndTheLedger() throws Exception {
		String tel = Db.tel();
		// The store id comes from nanoTime, so the site statistics below count only this member.
		Integer store = 800000 + (int) (System.nanoTime() % 100000);
		Integer user = newMember(tel, store);
		// Worked balance: add 100, reduce 30, then ShopService adds 5.5, giving 75.5; the "keep"
		// mode returns "bad" and leaves the balance as it was.
		assertEquals("ok", oes.updateUserMoney(tel, "100", "add"));
		assertEquals("ok", oes.updateUserMoney(tel, "30", "reduce"));
		assertEquals("bad", oes.updateUserMoney(tel, "30", "keep"));
		assertEquals("ok", ss.updateUserMoney(user, 5.5));
		assertEquals(75.5, oes.getUserByTel(tel).getMoney(), 0.001);
		// For the store, the id field carries the member count (1) and the name field carries the
		// money total with two decimals.
		CommonPojo site = new StatisticsService().getStoreUserAndMoneyByUser(store);
		assertEquals(Integer.valueOf(1), site.getId());
		assertEquals("75.50", site.getName());

		Integer order = 700000 + (int) (System.nanoTime() % 100000);
		Integer record = ss.addRechargeRecord(user, 1, 1, "C" + tel, "100", 2026, 1, 15, 1, store, "admin", order, 2);
		Integer spent = oes.addRechargeRecord(user, 2, 2, "C" + tel, "30", 2026, 1, 16, 1, store, "admin", 0);
		// The OtherExtendService record is stored with its flag column already "1", unlike the
		// ShopService record, which needs updateuserCardFlag.
		assertEquals("1", one("select user_recharge_record_falg from user_card_user where user_recharge_record_id=?", spent));
		assertEquals(Integer.valueOf(2), ss.getMoneyRecordCountByUserId(user));
		// The first row is the 30 spend, added last, so the list runs newest first and formats the
		// amount with two decimals.
		assertEquals("30.00", ss.getMoneyRecordByUserId(user, 1, 10).get(0).getMoney());
		// Type 1 with no filters sums only the 100 recharge, and the spend of type 2 is left out.
		assertEquals(100.0, ss.getOrderMoneyRecordByUserIdSum("" + user, 1, null, null, null), 0.001);
		assertEquals(100.0, new StatisticsService().getOrderMoney(order), 0.001);
		assertEquals(1, ss.getOrderMoneyRecordByOrderId(order).size());
		assertEquals("ok", ss.updateuserCardFlag(record, 1));
		assertEquals("1", one("select user_recharge_record_falg from user_card_user where user_recharge_record_id=?", record));
		// Type 2 within January finds the single 30 record.
		assertEquals(1, ss.getOrderMoneyRecordByUserId("" + user, 2, null, "2026-01-01", "2026-01-31", 1, 10).size());
	}

	@Test
	public void aLedgerRangeFromMidJanuaryToEarlyFebruaryHoldsJustItsRecords() throws Exception {
		Integer store = 900000 + (int) (System.nanoTime() % 100000);
		Integer user = newMember(Db.tel(), store);
		// Records of 10 (mid January), 20 (early February) and 40 (start of March); the range
		// covers the first two, so the sum is 10 + 20 = 30.
		ss.addRechargeRecord(user, 1, 1, "C", "10", 2026, 1, 15, 1, store, "admin", 0, 2);
		ss.addRechargeRecord(user, 1, 1, "C", "20", 2026, 2, 3, 1, store, "admin", 0, 2);
		ss.addRechargeRecord(user, 1, 1, "C", "40", 2026, 3, 1, 1, store, "admin", 0, 2);
		String from = "2026-01-10", to = "2026-02-05";
		assertEquals(2, ss.getOrderMoneyRecordByUserId("" + user, 1, null, from, to, 1, 10).size());
		assertEquals(Integer.valueOf(2), ss.getOrderMoneyRecordByUserIdCount("" + user, 1, null, from, to));
		assertEquals(30.0, ss.getOrderMoneyRecordByUserIdSum("" + user, 1, null, from, to), 0.001);
		// The same range, queried by store, must give the same two rows and total, because only
		// this member uses the store.
		assertEquals(2, ss.getOrderMoneyRecordByStoreId("" + store, 1, null, from, to, 1, 10).size());
		assertEquals(Integer.valueOf(2), ss.getOrderMoneyRecordByStoreIdCount("" + store, 1, null, from, to));
		assertEquals(30.0, ss.getOrderMoneyRecordByStoreIdSum("" + store, 1, null, from, to), 0.001);
	}

	@Test
	public void aMemberSignsInWithTelAndPasswordAndCollectsPoints() throws Exception {
		String tel = Db.tel();
		Integer user = newMember(tel, null);
		// Sign-in checks the password "pw" against the stored MD5 form; a wrong password returns
		// null rather than a user.
		assertEquals(user, ss.getUserByTelAndPass(tel, "pw").getId());
		assertNull(ss.getUserByTelAndPass(tel, "wrong"));
		assertTrue(ss.getUserOrByTel(tel));

		// updateUserIntgel raises the total by 10, and innertUserIntgel only writes the history
		// row, so the total reads 10 with one row.
		assertEquals("ok", ss.updateUserIntgel(user, 10));
		assertEquals("ok", ss.innertUserIntgel(10, user, 1, 0, "下单"));
		assertEquals(Integer.valueOf(10), ss.getUserByTelAndPass(tel, "pw").getIntegel());
		assertEquals("1", one("select count(*) from user_intgel where user_intgel_user=?", user));

		assertEquals("ok", ss.updateUserPass(user, "pw2"));
		// The plain user_pass column stays null after the change, yet sign-in with the new
		// password still works below.
		assertNull(one("select user_pass from user where user_id=?", user));
		assertEquals("ok", ss.updateUserInfo(user, "新名", "n@x.invalid", tel));
		assertEquals("新名", ss.getUserByTelAndPass(tel, "pw2").getName());
	}
}
