/*
 * Calls ShopService directly against the database for stores, employees, aunts, aunt photos,
 * comment scores and aunt-to-order assignments. The find helpers locate a store or aunt by id in a
 * returned list, because lists can hold rows from other tests. newAunt creates an aunt with empty
 * date fields. Each test ends by deleting what it created through the service's delete methods,
 * which take ids as strings.
 */
package com.lordenor.my.service;

import static com.lordenor.service.Db.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.pojo.Store;
import com.lordenor.service.Db;
import com.lordenor.service.UserService;
import com.lordenor.tool.Md5Util;

/** Stores, their employees, aunts, their photos, scores and order assignments (C2 ShopService). */
public class AuntsStoresTest {

	ShopService ss = new ShopService();

	/**
	 * Linear scan comparing ids with equals, because the ids are Integer objects.
	 */
	static boolean hasStore(List<Store> list, Integer id) {
		for (Store s : list) {
			if (s.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	static Aunt find(List<Aunt> list, Integer id) {
		for (Aunt a : list) {
			if (a.getId().equals(id)) {
				return a;
			}
		}
		return null;
	}

	Integer newAunt() {
		// AddAunt passes the birthday and contract dates straight from the form, empty when not filled in
		return ss.addAunt("王姨", "h.png", 1, "", 1, 1, "admin", Db.unique("no"), Db.tel(), 1, "", "", null);
	}

	@Test
	public void aNewStoreIsUsableAtOnceAndItsEmployeeSignsInByNumber() throws Exception {
		String name = Db.unique("store");
		assertEquals("ok", ss.addStore(name, "某路", "123"));
		Integer store = id("select store_id from store where store_name=?", name);
		assertTrue(hasStore(ss.getAllStore(null), store));
		// Passing a store id to getAllStore leaves that store out of the result.
		assertFalse(hasStore(ss.getAllStore("" + store), store));

		String no = Db.unique("e");
		String md5 = Md5Util.getMD5Str("pw");
		Integer emp = ss.addEmployee("店员", "" + store, "pw", md5, "1", "1", Db.tel(), "e@x.invalid", no, "110");
		assertTrue(ss.getEmployeeByNo(no));
		assertEquals(emp, ss.getEmployeeByNoAndMd5(no, md5).getId());
		assertEquals(emp, ss.getEmployeeByStore(store).get(0).getId());
		assertEquals("ok", ss.addEmployeeManagerStore("" + emp, "" + store));
		assertEquals(name, ss.getEmployeeAndStoreData(emp).get(0).getStore_name());
		assertEquals("ok", ss.deleteEmployeeManageData("" + emp));
		assertEquals("ok", ss.deleteEmployee("" + emp));

		assertEquals("ok", ss.updateStore(store, name, "某路", "123", 2));
		// After updateStore sets flag 2, the store drops out of the unfiltered list.
		assertFalse(hasStore(ss.getAllStore(null), store));
		assertEquals(Integer.valueOf(2), ss.getStoreById(store).getFlag());
		assertEquals("ok", ss.deleteStore("" + store));
	}

	@Test
	public void anAuntIsAddedWithEmptyDatesAndCarriesPhotosAndAScore() throws Exception {
		Integer aunt = newAunt();
		// getAuntList(1, 1, 1) is expected to put the newest aunt first.
		assertEquals(aunt, ss.getAuntList(1, 1, 1).get(0).getId());
		// The empty birthday is stored and returned as "", not null.
		assertEquals("", ss.getAuntById(aunt).getBirthday());
		assertEquals("ok", ss.updateAunt(aunt, 2, "2026-01-01", "2026-12-31"));
		assertEquals(Integer.valueOf(2), ss.getAuntById(aunt).getFlag());

		Integer img = ss.addAuntImg(aunt, "p.png", "s.png", "aunt");
		assertEquals(1, ss.getAuntImgByAunt(aunt, "aunt").size());
		// Images are filtered by their kind tag, so "cm" finds none of this aunt's "aunt" images.
		assertEquals(0, ss.getAuntImgByAunt(aunt, "cm").size());
		assertEquals("ok", ss.deleteAuntImg(img));

		UserService us = new UserService();
		us.addComment("好", "2026-01-01", "好", "u", "" + aunt, "aunt", "4", "");
		us.addComment("很好", "2026-01-01", "很好", "u", "" + aunt, "aunt", "5", "");
		// Comments scoring 4 and 5 give the aunt a score of exactly 4.
		assertEquals(Integer.valueOf(4), find(ss.getAuntOrderScore(1, 100000), aunt).getScore());
		assertEquals("ok", ss.deleteAunt("" + aunt));
	}

	@Test
	public void anAuntAssignedToAnOrderLeavesTheFreeListUntilUnassigned() throws Exception {
		Integer aunt = newAunt();
		Integer order = ss.addGoodsOrder("ORDER" + Db.unique(""), 1, 1, 1, 1, null, null, "", null, null, null, null,
				"100", 0, 0, null, 0, "3", "", null, 0, 1, "");
		// An aunt with no assignment appears in the free list.
		assertTrue(find(ss.getOrderAunt(1, 100000), aunt) != null);
		// An end time in 2099 keeps the link running, so the aunt leaves the free list.
		assertEquals("ok", ss.distributeAunt(order, aunt, "2099-01-01 00:00:00", 0));
		assertEquals(aunt, ss.getAuntListForOrder(order).get(0).getId());
		assertTrue(find(ss.getOrderAunt(1, 100000), aunt) == null);
		// a link that has ended leaves its aunt free while another aunt's link runs on
		Integer done = newAunt();
		// A link that ended in 2000 still counts as done, so this aunt stays free.
		assertEquals("ok", ss.distributeAunt(order, done, "2000-01-01 00:00:00", 0));
		assertTrue(find(ss.getOrderAunt(1, 100000), done) != null);

		assertEquals("ok", ss.addContent(aunt, "已上门", 1, 1, 1, "admin"));
		// The one note just added gives a connection count of 1.
		assertEquals(Integer.valueOf(1), ss.getConnectCount(aunt, 1));
		assertEquals("已上门", ss.getConnectList(aunt, 1, 1, 10).get(0).getContent());

		assertEquals("ok", ss.deleteOrderAunt(order));
		assertEquals(0, ss.getAuntListForOrder(order).size());
		// deleteAunt takes several ids joined by commas.
		assertEquals("ok", ss.deleteAunt(aunt + "," + done));
	}
}
