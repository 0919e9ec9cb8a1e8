/*
 * Exercises AdminService's customer pool against a live database, following one customer through
 * each life cycle: public pool, grabbed, given up; signed, allocated to a service admin,
 * abandoned; contacted and extended. Each test creates its own customer and admins, taking names
 * and phone numbers from Db.unique and Db.tel so that reruns meet no earlier rows. Each step is
 * checked through the service's own count and list methods. Where the service offers no getter,
 * the test reads the column straight from the database with Db.one.
 */
package com.lordenor.service;

import static com.lordenor.service.Db.id;
import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.lordenor.pojo.Customer;

/** The customer pool of AdminService (C1 customers) against the loaded schema. */
public class CustomersTest {

	static final String NOW = "2026-01-01 10:00:00";
	AdminService as = new AdminService();

	/**
	 * Saves a customer under a fresh phone number, then finds its id by that number, since
	 * saveCustomer returns only a status string.
	 */
	Integer newCustomer() throws Exception {
		String tel = Db.tel();
		assertEquals("ok", as.saveCustomer("个人", "客户", "张三", tel, "", "保洁", "admin", NOW, "web"));
		return id("select customer_id from customer where customer_tel=?", tel);
	}

	/**
	 * The fresh name serves as both the username and another admin field; the admin's id is then
	 * found by username.
	 */
	Integer newAdmin(String role) throws Exception {
		String name = Db.unique("adm");
		assertEquals("ok", as.saveAdmin(name, "x", "x", role, name, "男", ""));
		return id("select admin_id from admin where admin_username=?", name);
	}

	/**
	 * Compares ids with equals rather than ==, because Integer objects outside the small cached
	 * range are distinct even when their values match.
	 */
	static boolean has(List<Customer> list, Integer id) {
		for (Customer c : list) {
			if (c.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aNewCustomerIsPublicUntilGrabbedAndReturnsWhenGivenUp() throws Exception {
		Integer cid = newCustomer();
		Integer uid = newAdmin("1");
		String user = Db.unique("grab");
		// Before any grab, the new customer is listed in the public pool and orCrawl reports it as
		// not taken.
		assertTrue(has(as.getCustomerForPublic(1, 20, null), cid));
		assertFalse(as.orCrawl(cid));

		assertEquals("ok", as.goCrawl(cid, NOW, user));
		// saveGraw is given the current clock time rather than NOW, formatted in the same pattern
		// the schema's time columns use.
		assertEquals("ok", as.saveGraw(uid, cid, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
		assertTrue(as.orCrawl(cid));
		assertEquals(Integer.valueOf(1), as.countCrawlByUsername(2, user));
		assertEquals(cid, as.getCrawlByUsername(2, 1, 10, user).get(0).getId());
		assertEquals(Integer.valueOf(1), as.getCrawlsCount(uid));
		// Once grabbed, culacur links the customer to this admin and getScan lists the customer.
		assertTrue(as.culacur(cid, uid));
		assertTrue(has(as.getScan(), cid));

		// Giving up must undo both effects of the grab: the taken flag is cleared and
		// customer_user goes back to SQL NULL.
		assertEquals("ok", as.GiveUp(cid));
		assertFalse(as.orCrawl(cid));
		assertEquals(Integer.valueOf(0), as.countCrawlByUsername(2, user));
		assertEquals(null, one("select customer_user from customer where customer_id=?", cid));
	}

	@Test
	public void aSignedCustomerIsAllocatedToCustomerServiceAndCanBeAbandoned() throws Exception {
		Integer cid = newCustomer();
		Integer seller = newAdmin("1");
		Integer service = newAdmin("17");
		String user3 = Db.unique("sign");
		// The customer is updated under user3 before the sign is added; the same user3 is later
		// where the abandoned customer is counted.
		assertEquals("ok", as.updateCustomer(cid, 4, NOW, user3));
		assertEquals("ok", as.addSign(cid, seller, "合同", 1200.5));
		assertEquals(Integer.valueOf(1), as.countSignByUser(2, seller));
		// The price 1200.5 comes back as the string 1200.50, so the sign's price is read with two
		// decimals.
		assertEquals("1200.50", as.getSignByUser(2, 1, 10, seller).get(0).getSign().getPrice());

		boolean listed = false;
		// The admin just created with role 17 must appear among the admins offered for allocation.
		for (com.lordenor.pojo.Admin a : as.getAllocation()) {
			listed |= a.getId().equals(service);
		}
		assertTrue(listed);
		// The sign row is found by its client column, because addSign returns only a status.
		Integer sid = id("select sign_id from sign where sign_client=?", cid);
		assertEquals("ok", as.updatesignForAllocation(sid, service));
		assertEquals(Integer.valueOf(1), as.countCustomerService(2, service));
		assertEquals(cid, as.getCustomerService(2, 1, 10, service).get(0).getId());

		// After this update with null time and user, the give-up count is found under user3 and
		// the service admin's count drops to 0.
		assertEquals("ok", as.updateCustomer(cid, 5, null, null));
		assertEquals(Integer.valueOf(1), as.countGiveUpByUser(2, user3));
		assertEquals(Integer.valueOf(0), as.countCustomerService(2, service));
	}

	@Test
	public void contactsAreLoggedAndAnExtensionMovesTheProtectionEnd() throws Exception {
		Integer cid = newCustomer();
		Integer uid = newAdmin("1");
		assertEquals("ok", as.addConnect(cid, uid, "电话", "有意向", NOW));
		assertEquals(Integer.valueOf(1), as.countConnect(cid));
		assertEquals("有意向", as.lookConnect(1, 10, cid).get(0).getConclusion());

		// getOrAlipy is false before addAlipy and true after it, and the new apply row starts with
		// flag 0.
		assertFalse(as.getOrAlipy(uid, cid));
		assertEquals("ok", as.addAlipy(uid, cid));
		assertTrue(as.getOrAlipy(uid, cid));
		assertEquals(Integer.valueOf(1), as.countAlipyForUser(2, uid));
		Integer aid = id("select apply_admin_id from apply_admin where apply_admin_customer=?", cid);
		assertEquals(Integer.valueOf(0), as.getAlipyForUser(2, 1, 10, uid).get(0).getUserAliply().getFlag());

		// An extension of 10 moves customer_time1_end ten days past NOW, from 10:00 on day 1 to
		// 10:00 on day 11, and sets the apply row's flag from 0 to 1.
		assertEquals("ok", as.alipyExtension(1, "同意", NOW, aid, cid, 10));
		assertEquals("2026-01-11 10:00:00", one("select customer_time1_end from customer where customer_id=?", cid));
		assertEquals("1", one("select apply_admin_flag from apply_admin where apply_admin_id=?", aid));
	}
}
