/*
 * Creates the JSP beans by reflection and reads their properties through getters. A bean is made
 * with its public no-argument constructor and its values are set through Introspector's setters,
 * as jsp:useBean, jsp:setProperty and EL do. The tests check the Admin menu JSON and its code
 * names, the Page pagination HTML, and the ReceptBean and MyBean lists built from seeded rows with
 * a local HTTP site from ToolsTest. They also check the reply Authoriz gives when the licence
 * server cannot be reached. Tests that add rows delete them again in a finally block.
 */
package com.lordenor.bean;

import static com.lordenor.service.Db.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lordenor.my.bean.MyBean;
import com.lordenor.my.pojo.ReceptAndCms;
import com.lordenor.pojo.CommonPojo;
import com.lordenor.pojo.Recept;
import com.lordenor.service.AdminService;
import com.lordenor.service.Db;
import com.lordenor.tool.ToolsTest;
import com.sun.net.httpserver.HttpServer;

/** The JSP beans (P1, P2), made and read the way jsp:useBean, jsp:setProperty and EL do. */
public class BeansTest {

	AdminService as = new AdminService();

	/** jsp:useBean with its properties set: nameValues is name, value, name, value ... */
	static <T> T bean(Class<T> type, Object... nameValues) throws Exception {
		// Needs a public no-argument constructor; an odd count of nameValues fails with an index
		// error.
		T bean = type.getConstructor().newInstance();
		for (int i = 0; i < nameValues.length; i += 2) {
			// The value goes to the setter as it is: an Integer fits an int setter through
			// unboxing, but a String is not converted.
			property(bean, (String) nameValues[i]).getWriteMethod().invoke(bean, nameValues[i + 1]);
		}
		return bean;
	}

	/** ${bean.name} */
	static Object get(Object bean, String name) throws Exception {
		// A property with no getter has a null read method, which fails here with a
		// NullPointerException.
		return property(bean, name).getReadMethod().invoke(bean);
	}

	static PropertyDescriptor property(Object bean, String name) throws Exception {
		// getBeanInfo also reports the class property inherited from Object.
		for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		throw new AssertionError("no property " + name);
	}

	/**
	 * Reads one property from each list element and returns the values in list order, as "[a, b]".
	 */
	static String values(Object list, String name) throws Exception {
		List<Object> values = new ArrayList<Object>();
		for (Object o : (List<?>) list) {
			values.add(get(o, name));
		}
		return values.toString();
	}

	@Test
	public void adminBeanShowsTheRoleMenuAndNamesTheCodesThatCommonOffers() throws Exception {
		Admin menu = bean(Admin.class, "roleId", 1);
		// menuCode is a JSON array of groups, each with a name and children that hold url entries.
		JSONArray groups = JSON.parseArray((String) get(menu, "menuCode"));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < groups.size(); i++) {
			names.add(groups.getJSONObject(i).getString("name"));
		}
		assertEquals("[客户管理, 内容管理, 前台管理, 会员管理, 商品管理, 阿姨管理, 专题活动, 系统管理]", names.toString());
		assertEquals("/admin/getClientService", groups.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("url"));
		// The template folders must include default, the folder the front-end servlets forward
		// into.
		assertTrue(values(get(menu, "tplList"), "folder").contains("default"));

		Common common = bean(Common.class);
		assertEquals("家政服务", get(get(common, "net"), "title"));
		// Each state option's id, set as the Admin state, must read back as that option's name
		// through stateString, and each conclusion option likewise through examineString.
		for (CommonPojo option : common.getStateList()) {
			assertEquals(option.getName(), get(bean(Admin.class, "state", option.getId()), "stateString"));
		}
		for (CommonPojo option : common.getConclusionList()) {
			assertEquals(option.getName(), get(bean(Admin.class, "state", option.getId()), "examineString"));
		}
	}

	/** The hrefs of the links, with the common prefix and suffix cut off. */
	static String links(String html, String prefix, String suffix) {
		List<String> links = new ArrayList<String>();
		Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
		while (m.find()) {
			// replace drops every occurrence of prefix and suffix, not only the ones at the ends.
			links.add(m.group(1).replace(prefix, "").replace(suffix, ""));
		}
		return links.toString();
	}

	@Test
	public void pageLinksPointAtTheNeighbouringPages() throws Exception {
		Page front = bean(Page.class, "user", "user", "url", "/news", "suffix", "jsp", "menuId", 3, "crrent", 5, "sumPage", 20, "color", "red");
		// For page 5 of 20 the window runs three pages on each side, 2 to 8, with page 5 itself
		// linked to javascript:;.
		String html = (String) get(front, "pageString");
		assertTrue(html, html.startsWith("<div class=\"paginationBox red\"><ul>"));
		// previous, first, the window around page 5, last, next
		assertEquals("[4, 1, 2, 3, 4, javascript:;, 6, 7, 8, 20, 6]", links(html, "/news?menuId=3&page=", ""));

		// Admin links use url_N.suffix; on page 1 of 3 the previous link stays at 1 and the
		// current page is javascript:void(0).
		Page admin = bean(Page.class, "user", "admin", "url", "/admin/list", "suffix", "html", "crrent", 1, "sumPage", 3);
		assertEquals("[1, 1, javascript:void(0), 2, 3, 3, 2]", links((String) get(admin, "pageString"), "/admin/list_", ".html"));
		// With a single page the output is a fixed text with no links.
		Page single = bean(Page.class, "user", "admin", "url", "/admin/list", "suffix", "jsp", "crrent", 1, "sumPage", 1);
		assertEquals("<div class=\"pages\">分页暂无</div>", get(single, "pageString"));
	}

	@Test
	public void receptBeanListsTheShownMenusOfAnAddrAndTheArticlesOfAModule() throws Exception {
		// The value is at most 1000099999, within Integer range, and keeps these menus apart from
		// other rows.
		String addr = "" + (100000 + System.nanoTime() % 1000000000);
		String[] menus = { Db.unique("r"), Db.unique("r"), Db.unique("r") };
		// Three menus share this addr: receptList must show only the first two, the second ahead
		// of the first, and an empty action turns into action=auto in modUrl.
		as.addRecept(menus[0], "t", "", "", "", "", "0", addr, "news", "index", "2", "1", "1");
		as.addRecept(menus[1], "t", "", "", "", "", "0", addr, "", "index", "5", "1", "2");
		as.addRecept(menus[2], "t", "", "", "", "", "0", addr, "", "index", "9", "0", "2");
		String mod = Db.unique("mod");
		as.addModular(mod, "", "1", "999999", "1", "1");
		// The module is found by a LIKE match on its code containing the unique name.
		Integer modId = id("select adminmod_id from adminmod where adminmod_code like ?", "%" + mod + "%");
		String[] articles = { Db.unique("a"), Db.unique("a") };
		// With flag unset both articles come back, the second first; setFlag(1) leaves only the
		// first.
		as.addCms(articles[0], "", "", "", "", "2026-01-01", "" + modId, "1", "1", "", "", "", "");
		as.addCms(articles[1], "", "", "", "", "2026-01-01", "" + modId, "2", "2", "", "", "", "");
		HttpServer site = ToolsTest.site();
		try {
			// The host of the local ToolsTest site goes to the bean, and the addr text becomes the
			// Integer the setter takes.
			ReceptBean rb = bean(ReceptBean.class, "host", ToolsTest.host(site), "addr", Integer.valueOf(addr));
			Integer r0 = id("select recept_id from recept where recept_name=?", menus[0]);
			Integer r1 = id("select recept_id from recept where recept_name=?", menus[1]);
			assertEquals("[" + menus[1] + ", " + menus[0] + "]", values(get(rb, "receptList"), "name"));
			assertEquals("[recept?action=auto&menuId=" + r1 + ", recept?action=news&menuId=" + r0 + "]", values(get(rb, "receptList"), "modUrl"));

			rb = bean(ReceptBean.class, "pageNo", 1, "pageSize", 10, "ids", "" + modId, "id", modId);
			assertEquals("[" + articles[1] + ", " + articles[0] + "]", values(get(rb, "cmsList"), "name"));
			// Compared as objects, so cmsSum must be an Integer equal to 2.
			assertEquals(2, get(rb, "cmsSum"));
			rb.setFlag(1);
			assertEquals("[" + articles[0] + "]", values(get(rb, "cmsList"), "name"));
		} finally {
			site.stop(0);
			for (String name : menus) {
				as.deleteRecept(id("select recept_id from recept where recept_name=?", name));
			}
			for (String name : articles) {
				as.deleteCms(id("select cms_id from cms where cms_name=?", name));
			}
			as.deleteModular(modId);
		}
	}

	@Test
	public void myBeanListsTheChildrenOfRecept14WithTheirOwnChildren() throws Exception {
		String name = Db.unique("r");
		// Adds a menu with action clean under recept 15, which must then show up as the first of
		// 15's children.
		as.addRecept(name, "t", "", "", "", "", "15", "0", "clean", "index", "1", "1", "1");
		Integer child = id("select recept_id from recept where recept_name=?", name);
		HttpServer site = ToolsTest.site();
		try {
			MyBean my = bean(MyBean.class, "host", ToolsTest.host(site));
			List<Integer> ids = new ArrayList<Integer>();
			ReceptAndCms cleaning = null;
			for (Object o : (List<?>) get(my, "receptAndCms")) {
				ReceptAndCms rc = (ReceptAndCms) o;
				ids.add(rc.getRecept().getId());
				if (rc.getRecept().getId() == 15) {
					cleaning = rc;
				}
			}
			// Recept 15 must be present and must come before 16 in the list.
			assertTrue(ids.toString(), ids.indexOf(15) >= 0 && ids.indexOf(15) < ids.indexOf(16));
			assertEquals("recept?action=auto&menuId=15", cleaning.getRecept().getModUrl());
			Recept grandchild = cleaning.getReceptList().get(0);
			assertEquals(name, grandchild.getName());
			assertEquals("recept?action=clean&menuId=" + child, grandchild.getModUrl());
		} finally {
			site.stop(0);
			as.deleteRecept(child);
		}
	}

	@Test
	public void authorizGetsTheFailedReplyWhenTheLicenceServerCannotBeReached() throws Exception {
		// route Java's HTTP through a proxy on a closed local port: no outside address, no DNS lookup
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		try {
			// The bean's json is empty when the request fails.
			assertEquals("", get(bean(Authoriz.class, "host", "localhost"), "json"));
		} finally {
			// Cleared so that later tests in the same JVM do not go through the dead proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
