/*
 * Exercises the back-office content servlets against the database. Each test seeds a row through
 * AdminService, reads its id back with Db.one, and calls a servlet through ServletCall as a role-1
 * admin. It then checks the forwarded JSP, the request attributes or the JSON tip. Delete tests
 * confirm the row is gone and that a second delete reports failure. Names come from Db.unique,
 * like the admins ServletCall builds.
 */
package com.lordenor.action.admin;

import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.lordenor.my.admin.MyAdminAction;
import com.lordenor.pojo.Cms;
import com.lordenor.pojo.Cooperation;
import com.lordenor.pojo.Recept;
import com.lordenor.pojo.Slide;
import com.lordenor.service.AdminService;
import com.lordenor.service.Db;

/** B4 CMS, B5 front menus, B6 slides, B7 partners and links, through their servlets. */
public class ContentServletsTest {
	AdminService as = new AdminService();
	/**
	 * Holds the current epoch seconds as text. It is passed as one addCms argument and, through
	 * Integer.valueOf, as addCooperation's number argument.
	 */
	String top = String.valueOf(System.currentTimeMillis() / 1000);

	ServletCall call(String method, String... params) throws Exception {
		// Every call made here runs as a new role-1 admin.
		return new ServletCall(method, ServletCall.admin(1), params);
	}

	@Test
	public void listSearchLinkAndDeleteArticlesOfAListModule() throws Exception {
		String name = Db.unique("文章");
		as.addCms(name, "", "本站", "编辑", "正文", "2024-01-01 00:00:00", "4", "9", top, "", "", "", "");
		String cid = one("select cms_id from cms where cms_name=?", name);
		ServletCall list = call("GET", "id", "4").run(new ModularCms());
		assertEquals("/WEB-INF/jsp/cms_list.jsp", list.forward);
		// get(0) expects the newly added article to come first in module 4's list.
		assertEquals(name, ((List<Cms>) list.attr("cmsList")).get(0).getName());
		assertTrue(call("GET", "action", "searchCmsByMod", "cmsType", "4", "keywords", name).run(new MyAdminAction()).reply()
				.contains("\"id\":\"" + cid + "\",\"name\":\"" + name + "\""));
		// Builds a goods id from nanoTime; for example, a remainder of 123456789 gives 123556789.
		// The new goods_article row is then found by this id.
		String goods = String.valueOf(100000 + System.nanoTime() % 1000000000);
		assertTrue(call("POST", "action", "addCmsByMod", "goods_article_id", goods, "station_list_to", cid).run(new MyAdminAction())
				.reply().contains("关联文章修改成功"));
		assertEquals(cid, one("select article_id from goods_article where goods_id=?", goods));
		assertEquals("{\"tip\":\"删除成功\"}", call("POST", "cms_id", cid).run(new DeleteCms()).reply());
		assertNull(one("select cms_id from cms where cms_id=?", cid));
		// Deleting the same id a second time must return the failure tip, so the servlet reports
		// whether a row was actually removed.
		assertEquals("{\"tip\":\"删除失败\"}", call("POST", "cms_id", cid).run(new DeleteCms()).reply());
	}

	@Test
	public void aSinglePageModuleShowsItsArticleAndIsDeletedOnlyWithoutChildren() throws Exception {
		String name = Db.unique("单页");
		as.addModular(name, "", "0", "3", "0", "2");
		// The module's id is found with a LIKE match on an adminmod_code that contains the new
		// name.
		String mid = one("select adminmod_id from adminmod where adminmod_code like ?", "%" + name + "%");
		as.addCms(name, "", "", "", "<p>关于我们</p>", "2024-01-01 00:00:00", mid, "1", "1", "", "", "", "");
		ServletCall page = call("GET", "id", mid).run(new ModularCms());
		assertEquals("/WEB-INF/jsp/cms.jsp", page.forward);
		assertEquals("<p>关于我们</p>", ((Cms) page.attr("cms")).getContent());
		// Module 3 is expected to have child modules, so its delete is refused. The new module mid
		// has none and is removed.
		assertEquals("{\"tip\":\"删除失败，该模块下还有子模块，请先删除子模块\"}", call("POST", "id", "3").run(new DeleteModular()).reply());
		assertEquals("{\"tip\":\"删除成功\"}", call("POST", "id", mid).run(new DeleteModular()).reply());
		assertNull(one("select adminmod_id from adminmod where adminmod_id=?", mid));
	}

	@Test
	public void openAndDeleteAFrontMenu() throws Exception {
		String name = Db.unique("栏目");
		as.addRecept(name, name, "", "", "", "", "14", "0", "", "index", "1", "1", "2");
		String rid = one("select recept_id from recept where recept_name=?", name);
		ServletCall page = call("GET", "id", rid).run(new GoAddRecept());
		assertEquals("/WEB-INF/jsp/add_recept.jsp", page.forward);
		assertEquals(name, ((Recept) page.attr("recept")).getName());
		// parent must come back as the Integer 14, not as a String, for this equality to hold.
		assertEquals(14, page.attr("parent"));
		assertEquals("{\"tip\":\"删除成功\"}", call("POST", "rid", rid).run(new DeleteRecept()).reply());
		assertNull(one("select recept_id from recept where recept_id=?", rid));
	}

	@Test
	public void openAndDeleteASlide() throws Exception {
		String title = Db.unique("幻灯");
		as.addSlide(title, "upload/a.jpg", "/index", "1");
		String sid = one("select slide_id from slide where slide_title=?", title);
		ServletCall page = call("GET", "id", sid).run(new GoAddSlide());
		assertEquals("/WEB-INF/jsp/add_slide.jsp", page.forward);
		assertEquals(title, ((Slide) page.attr("slide")).getTitle());
		assertEquals("{\"tip\":\"删除成功\"}", call("POST", "slide_id", sid).run(new DeleteSlide()).reply());
		assertNull(one("select slide_id from slide where slide_id=?", sid));
		assertEquals("{\"tip\":\"删除失败\"}", call("POST", "slide_id", sid).run(new DeleteSlide()).reply());
	}

	@Test
	public void listAndDeletePartners() throws Exception {
		String name = Db.unique("伙伴");
		as.addCooperation(name, "http://partner.invalid", "upload/p.jpg", Integer.valueOf(top), 1);
		String id = one("select case_id from cooperation where case_name=?", name);
		ServletCall page = call("GET", "flag", "1").run(new GoCooperation());
		assertEquals("/WEB-INF/jsp/cooperation.jsp", page.forward);
		assertEquals(name, ((List<Cooperation>) page.attr("cooList")).get(0).getName());
		// DeleteCooperation is called with GET, unlike the POST deletes above.
		assertEquals("{\"tip\":\"删除成功\"}", call("GET", "id", id).run(new DeleteCooperation()).reply());
		assertNull(one("select case_id from cooperation where case_id=?", id));
		assertEquals("{\"tip\":\"删除失败\"}", call("GET", "id", id).run(new DeleteCooperation()).reply());
	}
}
