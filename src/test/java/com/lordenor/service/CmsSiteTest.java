/*
 * Checks CMS articles, single-row site settings, front blocks and licensed sites through
 * AdminService and UserService against the seed rows. Tests that change seeded rows snapshot them
 * first and write the old values back afterwards. Tests that add rows find them by a unique name
 * or by a type from nanoTime, and delete them at the end.
 */
package com.lordenor.service;

import static com.lordenor.service.Db.id;
import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lordenor.pojo.Cms;
import com.lordenor.pojo.CmsType;
import com.lordenor.pojo.Net;
import com.lordenor.pojo.Slide;
import com.lordenor.pojo.Smtp;

/** CMS articles, front blocks and site settings (C1 AdminService, C2 UserService) against the seed rows. */
public class CmsSiteTest {

	AdminService as = new AdminService();
	UserService us = new UserService();

	@Test
	public void articlesOfAModuleArePagedByFlagAndOrderAndWalkedInIdOrder() throws Exception {
		String name = Db.unique("mod");
		// The module hangs under parent 3, and the articles below are filed under its new id.
		assertEquals("ok", as.addModular(name, "/admin/modularCms", "1", "3", "1", "1"));
		Integer mod = id("select adminmod_id from adminmod where adminmod_code like ?", "%" + name + "%");
		// The first article has flag 1 and order 9; the second has flag 2 and order 3.
		assertEquals("ok", as.addCms("旧闻", "", "本站", "编辑", "正文", "2026-01-01 10:00:00", "" + mod, "1", "9", "", "", "", ""));
		assertEquals("ok", as.addCms("新闻", "", "本站", "编辑", "正文", "2026-01-02 10:00:00", "" + mod, "2", "3", "", "", "", ""));
		// addCms returns only "ok", so each article is found by its distinct order within the
		// module.
		Integer first = id("select cms_id from cms where cms_admin_mod=? and cms_order=9", mod);
		Integer second = id("select cms_id from cms where cms_admin_mod=? and cms_order=3", mod);

		assertEquals(Integer.valueOf(9), as.getMaxOrderForCms(mod));
		assertEquals(Integer.valueOf(2), as.countCmsByMod(mod));
		List<Cms> page = as.getCmsByPage(1, 10, mod);
		// The admin page lists the second article first and carries the module name.
		assertEquals(second, page.get(0).getId());
		assertEquals(name, page.get(0).getModName());
		// The user page filters on flag 2, so only the second article appears.
		List<Cms> published = us.getCmsByPage(1, 10, "" + mod, 2);
		assertEquals(1, published.size());
		assertEquals(second, published.get(0).getId());
		// Direction 2 steps to the next higher id and direction 1 to the lower, so each article
		// finds the other.
		assertEquals(second, us.getUpOrNext(first, mod, 2).getId());
		assertEquals(first, us.getUpOrNext(second, mod, 1).getId());

		assertEquals("ok", as.updateCms("" + first, "改过", "本站", "编辑", "新正文", "" + mod, "2", "9", "", "", "", ""));
		assertEquals("改过", as.getCmsById(first).getName());
		assertEquals("ok", as.deleteCms(first));
		assertEquals("ok", as.deleteCms(second));
		assertEquals(Integer.valueOf(0), as.countCmsByMod(mod));
		assertEquals("ok", as.deleteModular(mod));
	}

	@Test
	public void singleRowSettingsAreChangedInPlace() throws Exception {
		Net net = us.getNet();
		Smtp smtp = as.getSmtp();
		String file = as.getFileName();
		try {
			assertEquals("ok", as.updateNet("新标题", "描述", "关键词", "公司", "版权", "简介", "logo.png", "123"));
			assertEquals("新标题", us.getNet().getTitle());
			assertEquals("ok", as.updateSmtp("smtp.test", "a@test", "a", "p"));
			assertEquals("smtp.test", as.getSmtp().getAddress());
			assertEquals("ok", as.updateFileName("page.jsp"));
			assertEquals("page.jsp", as.getFileName());
			// The net table still has one row, so updateNet changed it in place rather than adding
			// one.
			assertEquals("1", one("select count(*) from net"));
		} finally {
			as.updateNet(net.getTitle(), net.getDescript(), net.getKeywords(), net.getCompany(), net.getCopyright(),
					net.getInfo(), net.getLogo(), net.getTel());
			as.updateSmtp(smtp.getAddress(), smtp.getFrom(), smtp.getUser(), smtp.getPass());
			as.updateFileName(file);
		}
	}

	@Test
	public void typesColumnsMessagesAndTheTemplateAreSetById() throws Exception {
		List<CmsType> types = us.getCmsType();
		for (CmsType t : types) {
			// The user-side type list leaves out ids 7 and 8, and the admin JSON list has exactly
			// those two more.
			assertTrue(t.getId() != 7 && t.getId() != 8);
		}
		assertEquals(JSON.parseArray(as.getCmsType()).size() - 2, types.size());
		CmsType type = us.getCmsType(2);
		assertEquals("ok", as.updateCmsType(2, "公告栏", "t", "k", "d"));
		assertEquals("公告栏", us.getCmsType(2).getName());
		as.updateCmsType(2, type.getName(), type.getTitle(), type.getKeywords(), type.getDescription());

		// The first column's old values are kept here and written back after the check; the
		// description key is "descrip".
		JSONObject column = JSON.parseArray(as.getColumnOrder()).getJSONObject(0);
		assertEquals("ok", as.updateColumnOrder(column.getInteger("id"), "栏目", "t", "k", "d"));
		assertEquals("栏目", us.getColumn(column.getInteger("id")).getName());
		as.updateColumnOrder(column.getInteger("id"), column.getString("name"), column.getString("title"),
				column.getString("keywords"), column.getString("descrip"));

		com.lordenor.pojo.Info info = as.getInfoTplById(3);
		assertEquals("ok", as.updateInfoTpl(3, "派单", "已派单"));
		assertEquals("已派单", as.getInfoTplById(3).getContent());
		as.updateInfoTpl(3, info.getTitle(), info.getContent());
		// A missing info template id gives null.
		assertNull(as.getInfoTplById(999999));

		assertEquals("default", us.getTemplate().getFolder());
		// The template is updated by id back to itself, so the default folder stays.
		assertEquals("ok", as.updateTemplate(1, us.getTemplate().getId()));
		assertEquals("default", as.getAllTemplate().get(0).getFolder());
	}

	@Test
	public void slidesAndPartnersAreListedByOrderAndType() throws Exception {
		String title = Db.unique("slide");
		// The higher order 100001 puts slide b before slide a.
		assertEquals("ok", as.addSlide(title, "a.png", "/a", "100000"));
		assertEquals("ok", as.addSlide(title, "b.png", "/b", "100001"));
		List<Slide> slides = us.getSlide();
		assertEquals("b.png", slides.get(0).getImg());
		assertEquals("a.png", slides.get(1).getImg());
		Integer slide = slides.get(0).getId();
		assertEquals("ok", as.updateSlide("" + slide, title, "c.png", "/c", "5"));
		assertEquals("c.png", as.getSlideById("" + slide).getImg());
		assertEquals("ok", as.deleteSlide("" + slide));
		assertEquals("ok", as.deleteSlide("" + slides.get(1).getId()));

		// A cooperation type from nanoTime, so the sum counts only this test's partner.
		Integer type = 1000 + (int) (System.nanoTime() % 100000);
		assertEquals("ok", as.addCooperation("伙伴", "http://example.invalid", "p.png", 1, type));
		assertEquals(Integer.valueOf(1), as.getCooperationSum("" + type));
		Integer coo = as.getCooperation(1, 10, "" + type).get(0).getId();
		assertEquals(coo, us.getCooperation(type, 1, 10).get(0).getId());
		assertEquals("ok", as.deleteCooperation(coo));
		assertEquals(Integer.valueOf(0), as.getCooperationSum("" + type));
	}

	@Test
	public void frontMenusHangUnderTheirParent() throws Exception {
		String name = Db.unique("menu");
		// The menu gets parent "14" and order "100", so the maximum order under 14 reads 100.
		assertEquals("ok", as.addRecept(name, "t", "k", "d", "", "", "14", "0", "", "index", "100", "1", "2"));
		Integer id = id("select recept_id from recept where recept_name=?", name);
		assertEquals(Integer.valueOf(100), as.getMaxOrderForRecept(14));
		boolean found = false;
		for (Object o : JSON.parseArray(new PrivaliteService().getReceptTree())) {
			JSONObject node = (JSONObject) o;
			// getInteger returns an Integer; == with the int literal unboxes it, so this is a
			// value comparison.
			if (node.getInteger("id") == 14) {
				found = ((JSONObject) node.getJSONArray("children").get(0)).getInteger("id").equals(id);
			}
		}
		assertTrue(found);
		// Moving the menu to parent "0" is read back as parent 0.
		assertEquals("ok", as.updateRecept("" + id, name, "t2", "k", "d", "", "", "0", "1", "", "index", "1", "1", "2"));
		assertEquals(Integer.valueOf(0), as.getReceptById("" + id).getParent());
		assertEquals("index", us.getReceptById("" + id).getJspMod());
		assertEquals("ok", as.deleteRecept(id));
	}

	@Test
	public void commentsAndLicensedSitesAreRecorded() throws Exception {
		String cms = "" + (900000 + System.nanoTime() % 100000);
		assertEquals("ok", us.addComment("好评", "2026-01-01", "很好", "u1", cms, "0", "5", "5.png"));
		// Comment ids come back as strings and are passed on as such.
		String comment = us.getCommentByCmsId(1, 10, cms, "0").get(0).getId();
		assertEquals("好评", us.getCommentById(comment).getTitle());
		// The type "aunt" finds nothing for a comment stored with type "0".
		assertEquals(0, us.getCommentByCmsId(1, 10, cms, "aunt").size());

		assertFalse(us.getAuthorizationNet("localhost"));
		String admin = Db.unique("lic");
		String www = admin + ".example.invalid";
		// The admin name is unique, so flag 2 counts exactly one site, and the price 100.0 is read
		// as "100.00".
		assertEquals("ok", as.saveNet(www, "站点", "张三", "1", "", admin, 100.0, "2026-01-01", "2027-01-01"));
		assertEquals(Integer.valueOf(1), as.getAllAuthorizationCount(2, admin));
		JSONArray sites = JSON.parseArray(as.getAllAuthorization(1, 10, 2, admin));
		Integer site = sites.getJSONObject(0).getInteger("id");
		assertEquals("100.00", sites.getJSONObject(0).getString("price"));
		assertEquals("ok", as.editNet(site, www, "站点2", "李四", "1", "", 200.0, "2026-01-01", ""));
		assertEquals("ok", as.deleteNet(site));
		// Once the site is deleted, its domain is no longer authorized.
		assertFalse(us.getAuthorizationNet(www));
	}
}
