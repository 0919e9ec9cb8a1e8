/*
 * Drives the aunt and order admin servlets through ServletCall, which posts name/value parameters
 * and exposes the forward path, request attributes, reply text and session mock. The aunt tests
 * add an aunt, refuse a duplicate no, list and open it, and update it. They also cover an aunt
 * added by a store employee, the aunt's album, comments and assigned orders, and refused
 * assignments and charges. One test checks HTML escaping in employee options. The last test takes
 * one order from listing through charging, goods, distribution to a store employee, and ending.
 */
package com.lordenor.my.admin;

import static com.lordenor.service.Db.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServlet;

import org.junit.Test;

import com.lordenor.action.admin.ServletCall;
import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.GoodsImg;
import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.Store;
import com.lordenor.my.service.ShopService;
import com.lordenor.service.Db;
import com.lordenor.service.UserService;
import com.lordenor.tool.Md5Util;

/** B13 aunts and B14 orders, through their servlets and MyAdminAction. */
public class AuntsOrdersServletsTest {
	ShopService ss = new ShopService();

	ServletCall call(HttpServlet servlet, String... params) throws Exception {
		// Posts the name/value pairs to the servlet as the admin made by ServletCall.admin(1), and
		// returns the call with its forward, attributes and reply.
		return new ServletCall("POST", ServletCall.admin(1), params).run(servlet);
	}

	String addAunt(String no) throws Exception {
		// Each call uses a new phone, so a second add with the same no can be refused only because
		// of no.
		return call(new AddAunt(), "name", "王阿姨", "no", no, "tel", Db.tel(), "birthday", "1975-05-01", "flag", "1",
				"con_stardate", "2024-01-01", "con_enddate", "2025-01-01", "type", "", "desc", "熟练", "head", "upload/h.jpg").reply();
	}

	Integer order(String no) {
		// Adds an order with fixed values and the given number, returning its id.
		return ss.addGoodsOrder(no, 1, 1, 1, 1, "2024-01-01", "2024-01-31 00:00:00", "保洁", null, null, null, null, "100", 1, 1, null, 1,
				"3", "管理员", null, 0, 1, "");
	}

	@Test
	public void addListOpenAndUpdateAnAunt() throws Exception {
		String no = Db.unique("NO");
		assertEquals("{\"tip\":\"添加成功\"}", addAunt(no));
		// The second add with the same no is refused with the tip that the ID number already
		// exists.
		assertEquals("{\"tip\":\"身份证号码已经存在\"}", addAunt(no));
		String id = one("select aunt_id from aunt where aunt_no=?", no);
		ServletCall list = call(new GoAdminAuntList(), "flag", "1");
		assertEquals("/WEB-INF/jsp/admin_aunt.jsp", list.forward);
		// The new aunt must be the first in the list.
		assertEquals(no, ((List<Aunt>) list.attr("auntList")).get(0).getNo());
		// With aunt_id, GoAddAunt opens the edit page for that aunt; without it, the add page.
		ServletCall page = call(new GoAddAunt(), "aunt_id", id);
		assertEquals("/WEB-INF/jsp/update_aunt_flag.jsp", page.forward);
		assertEquals(no, ((Aunt) page.attr("aunt")).getNo());
		assertEquals("/WEB-INF/jsp/add_aunt.jsp", call(new GoAddAunt()).forward);
		// With aunt_id, AddAunt updates the row, here only the flag and the contract dates.
		assertEquals("{\"tip\":\"修改成功\"}", call(new AddAunt(), "aunt_id", id, "flag", "2", "con_stardate", "2024-02-01",
				"con_enddate", "2026-02-01").reply());
		assertEquals("2 2026-02-01", one("select concat(aunt_flag,' ',aunt_con_enddate) from aunt where aunt_id=?", id));
	}

	@Test
	public void aStoreEmployeeAddsAnAuntUnderOwnName() throws Exception {
		Employee employee = new Employee();
		employee.setId(4321);
		employee.setName("李员工");
		String no = Db.unique("NO");
		// No admin is on the session; instead the session mock is given an employee before run,
		// and the aunt records that employee's id and name.
		ServletCall add = new ServletCall("POST", null, "name", "王阿姨", "no", no, "tel", Db.tel(), "birthday", "1975-05-01",
				"flag", "1", "con_stardate", "2024-01-01", "con_enddate", "2025-01-01", "type", "", "desc", "", "head", "");
		when(add.session.getAttribute("employee")).thenReturn(employee);
		assertEquals("{\"tip\":\"添加成功\"}", add.run(new AddAunt()).reply());
		assertEquals("4321 李员工", one("select concat(aunt_decretion_id,' ',aunt_decretion_name) from aunt where aunt_no=?", no));
	}

	@Test
	public void anAuntsAlbumCommentsAndOrders() throws Exception {
		String no = Db.unique("NO");
		addAunt(no);
		String id = one("select aunt_id from aunt where aunt_no=?", no);
		GoodsImg img = new GoodsImg();
		img.setOriImg("upload/a.jpg");
		img.setMinImg("upload/a_min.jpg");
		ServletCall add = new ServletCall("POST", ServletCall.admin(1), "action", "addAuntImg", "aunt_id", id);
		// addAuntImg takes its images from the session list fls, the key UploadCommonFile stores
		// its uploads under.
		when(add.session.getAttribute("fls")).thenReturn(Arrays.asList(img));
		// The new image id is cut out of the JSON reply; if imgId were missing, the whole reply
		// would remain and the queries below would find nothing.
		String imgId = add.run(new MyAdminAction()).reply().replaceAll(".*\"imgId\":\"(\\d+)\".*", "$1");
		ServletCall album = call(new MyAdminAction(), "action", "goAuntImg", "aunt_id", id);
		assertEquals("/WEB-INF/jsp/aunt_img.jsp", album.forward);
		assertEquals("upload/a_min.jpg", one("select aunt_img_small_path from aunt_img where aunt_img_id=?", imgId));
		// Here status is the text "200", unlike the number in the upload reply.
		assertEquals("{\"tip\":\"图片删除成功\",\"status\":\"200\"}", call(new MyAdminAction(), "action", "deleteAuntImg", "id", imgId).reply());
		assertNull(one("select aunt_img_id from aunt_img where aunt_img_id=?", imgId));

		String title = Db.unique("评");
		new UserService().addComment(title, "2024-01-01", "很好", "user", id, "0", "5", "");
		String comment = one("select comment_id from comment where comment_tile=?", title);
		assertEquals("/WEB-INF/jsp/admin_comment_list.jsp", call(new MyAdminAction(), "action", "getAuntComment", "aunt_id", id).forward);
		// UpdateComment sets the comment's flag to 2.
		assertEquals("{\"tip\":\"修改成功\"}", call(new UpdateComment(), "id", comment, "flag", "2").reply());
		assertEquals("2", one("select comment_flag from comment where comment_id=?", comment));

		Integer order = order(Db.unique("ORDER"));
		// Assigning moves the order to flag 5 and links it to the aunt in order_aunt.
		assertEquals("{\"tip\":\"修改成功\"}", call(new DistributeAunt(), "order_id", order.toString(), "aunt_id", id).reply());
		assertEquals("5 " + id, one("select concat(goods_order_flag,' ',order_aunt_aunt) from goods_order, order_aunt "
				+ "where order_aunt_order=goods_order_id and goods_order_id=?", order));
	}

	@Test
	public void assigningNoAuntOrToAMissingOrderChangesNothing() throws Exception {
		String no = Db.unique("NO");
		addAunt(no);
		String aunt = one("select aunt_id from aunt where aunt_no=?", no);
		String order = order(Db.unique("ORDER")).toString();
		// Assigns once, then sets the flag back to 2, so the refused call without aunt_id can be
		// seen to change neither the flag nor the link.
		call(new DistributeAunt(), "order_id", order, "aunt_id", aunt);
		ss.updateOrderFlag(Integer.valueOf(order), 2);
		assertEquals("{\"tip\":\"修改失败\"}", call(new DistributeAunt(), "order_id", order).reply());
		assertEquals("2 " + aunt, one("select concat(goods_order_flag,' ',order_aunt_aunt) from goods_order, order_aunt "
				+ "where order_aunt_order=goods_order_id and goods_order_id=?", order));
		// An order id that does not exist is refused by both DistributeAunt and ReceivAbles.
		assertEquals("{\"tip\":\"修改失败\"}", call(new DistributeAunt(), "order_id", "999999999", "aunt_id", aunt).reply());
		assertEquals("{\"tip\":\"收费失败，没有找到订单\"}", call(new ReceivAbles(), "source", "2", "order_id", "999999999", "money", "30").reply());
	}

	@Test
	public void anEmployeeNameWithMarkupIsListedAsText() throws Exception {
		Integer employee = ss.addEmployee("<b>李\"员工</b>", "1", "pw", Md5Util.getMD5Str("pw"), "1", "1", Db.tel(), "", Db.unique("E"), "");
		// The name's angle brackets and double quote come out as entities in the option text.
		assertTrue(call(new MyAdminAction(), "action", "goEmployeeByStore", "store_id", "1").reply()
				.contains("<option value=" + employee + ">&lt;b&gt;李&quot;员工&lt;/b&gt;</option>"));
	}

	@Test
	public void listChargeAssignAndEndAnOrder() throws Exception {
		String no = Db.unique("ORDER");
		String id = order(no).toString();
		ServletCall list = call(new MyAdminAction(), "action", "goGoodsOrderList", "type", "1", "flag", "1");
		assertEquals("/WEB-INF/jsp/admin_goods_order.jsp", list.forward);
		assertEquals(no, ((List<GoodsOrder>) list.attr("orderList")).get(0).getNo());
		// GoUpdateOrder picks its page by flag: 2 puts the order on the request, 3 forwards to
		// singer_connect.jsp, and 1 forwards to order_end.jsp with the sum paid.
		assertEquals(no, ((GoodsOrder) call(new GoUpdateOrder(), "flag", "2", "order_id", id).attr("order")).getNo());
		assertEquals("/WEB-INF/jsp/singer_connect.jsp", call(new GoUpdateOrder(), "flag", "3", "order_id", id).forward);
		// Source 1 is refused for this non-member order; source 2 takes the 30, which the end page
		// then shows as sum.
		assertEquals("{\"tip\":\"此单是非会员下单，不能做余额结账\"}", call(new ReceivAbles(), "source", "1", "order_id", id, "money", "30").reply());
		assertEquals("{\"tip\":\"付款成功，系统收到30元\"}", call(new ReceivAbles(), "source", "2", "order_id", id, "money", "30").reply());
		ServletCall end = call(new GoUpdateOrder(), "flag", "1", "order_id", id);
		assertEquals("/WEB-INF/jsp/order_end.jsp", end.forward);
		// Compared as objects, so sum must be the Double 30.0.
		assertEquals(30.0, end.attr("sum"));

		String goods = Db.unique("商品");
		call(new AddCommodityBase(), "goods_name", goods, "shop_price", "10", "market_price", "10", "vip_price", "10", "cons_price", "10",
				"user_price", "10", "promote_price", "0", "goods_weight", "0");
		// Links the new goods to the order, so that getGoodsPojoByOrder lists it.
		ss.addGoodsAndOrder(Integer.valueOf(one("select goods_id from goods where goods_name=?", goods)), Integer.valueOf(id));
		ServletCall goodsPage = call(new MyAdminAction(), "action", "getGoodsPojoByOrder", "order_id", id);
		assertEquals("/WEB-INF/jsp/goods_and_order.jsp", goodsPage.forward);
		assertEquals(goods, ((List<GoodsPojo>) goodsPage.attr("goodsList")).get(0).getGoodsName());

		String empNo = Db.unique("E");
		Integer employee = ss.addEmployee("李员工", "1", "pw", Md5Util.getMD5Str("pw"), "1", "1", Db.tel(), "", empNo, "");
		ServletCall distribut = call(new MyAdminAction(), "action", "goDistributGoodsOrder", "order_id", id);
		assertEquals("/WEB-INF/jsp/distribut.jsp", distribut.forward);
		// The store list must start with the store named 总店.
		assertEquals("总店", ((List<Store>) distribut.attr("storeList")).get(0).getName());
		assertTrue(call(new MyAdminAction(), "action", "goEmployeeByStore", "store_id", "1").reply()
				.contains("<option value=" + employee + ">李员工</option>"));
		// Distributing sets flag 2 and records store 1 and the employee on the order.
		assertEquals("{\"tip\":\"修改成功\"}", call(new MyAdminAction(), "action", "distributGoodsOrder", "order_id", id, "store", "1",
				"employee", employee.toString()).reply());
		assertEquals("2 1 " + employee, one("select concat_ws(' ',goods_order_flag,goods_order_store_id,goods_order_employee_id) "
				+ "from goods_order where goods_order_id=?", id));
		// EndOrder writes the orderFalg value, 4, as the order's flag.
		assertEquals("{\"tip\":\"修改成功\"}", call(new EndOrder(), "order_id", id, "orderFalg", "4").reply());
		assertEquals("4", one("select goods_order_flag from goods_order where goods_order_id=?", id));
		assertEquals("/WEB-INF/jsp/admin_store.jsp", call(new MyAdminAction(), "action", "goStore").forward);
	}
}
