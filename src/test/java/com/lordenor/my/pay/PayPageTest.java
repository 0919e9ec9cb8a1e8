/*
 * Checks out through PayPage.doPost with a mocked request and session that hold the member made in
 * member(). A local SMS gateway runs around each call to capture the confirmation text, and the
 * database is read back afterwards. checkout creates one address and one goods item, sets one
 * extra parameter such as points or a coupon, and returns the JSP path forwarded to. The tests
 * cover the stored order and points, coupon use, refusal of negative points, and a goods-page form
 * whose price the servlet recomputes.
 */
package com.lordenor.my.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.service.Db;
import com.lordenor.tool.Md5Util;
import com.sun.net.httpserver.HttpServer;

import smsgateway.SmsGateway;

/** F3: checkout through /payPage by a signed-in member who has 50 points. */
public class PayPageTest {
	ShopService ss = new ShopService();
	/**
	 * Kept as a field so tests can verify the attributes PayPage sets on it after checkout.
	 */
	HttpServletRequest request = mock(HttpServletRequest.class);
	String tel = Db.tel();
	User user;

	@Before
	public void member() throws Exception {
		// The member starts with 50 points, which the tests later see as 40 or 50.
		ss.addUser(Db.unique("buyer"), "pw", Md5Util.getMD5Str("pw"), "b", tel, "", "1", "1", "0", "50", "", null);
		// Signing in by phone and plain password returns the stored User with its id and username.
		user = ss.getUserByTelAndPass(tel, "pw");
	}

	Integer goods() {
		// Each call makes a new goods item; the two-goods test treats its price as 100.00.
		return ss.addGoods(null, "", "cleaning", "", null, 0, "0", "120", "100", "", "", "", "", "", "", 5, 1, "", "",
				"", "", "", "", 1, "", 1, 1, 0, 0, "", 0, 0, 0, 0, 0, 1, 0, 0, "", null, "", 0);
	}

	/** Checks out one goods item with the given extra parameter; returns the page forwarded to. */
	String checkout(String name, String value) throws Exception {
		Integer address = ss.addAddress(user.getId(), "b", tel, "road 1");
		Integer goods = goods();
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		RequestDispatcher rd = mock(RequestDispatcher.class);
		ArgumentCaptor<String> jsp = ArgumentCaptor.forClass(String.class);
		// The member is found in the session under "ordinary_user", reached through
		// getSession(true).
		when(request.getSession(true)).thenReturn(session);
		when(session.getAttribute("ordinary_user")).thenReturn(user);
		// An empty cookie array means the order carries no store or date cookies.
		when(request.getCookies()).thenReturn(new Cookie[0]);
		when(request.getParameter("price")).thenReturn("100");
		when(request.getParameter("address_id")).thenReturn(address.toString());
		when(request.getParameterValues("goods_id")).thenReturn(new String[] { goods.toString() });
		when(request.getParameter(name)).thenReturn(value);
		// Capturing the dispatcher argument records which page the servlet forwarded to.
		when(request.getRequestDispatcher(jsp.capture())).thenReturn(rd);
		// The gateway is stopped in finally so that a failing checkout still frees its port.
		HttpServer gateway = SmsGateway.start(SmsGateway.configuredPort());
		try {
			new PayPage().doPost(request, response);
		} finally {
			gateway.stop(0);
		}
		verify(rd).forward(request, response);
		// The forwarded path must name a real file under src/main/webapp.
		assertTrue(new File("src/main/webapp" + jsp.getValue()).isFile());
		// The gateway records the last message as "tel:text".
		assertEquals(tel + ":您的订单已提交成功，我们会尽快与您联系。", SmsGateway.lastMessage());
		return jsp.getValue();
	}

	@Test
	public void theOrderIsStoredWithItsGoodsAndPointsAndThePayPageShown() throws Exception {
		// play_yh 10 spends 10 of the 50 points, leaving 40.
		assertEquals("/template/default/page/pay.jsp", checkout("play_yh", "10"));
		ArgumentCaptor<Object> order = ArgumentCaptor.forClass(Object.class);
		verify(request).setAttribute(eq("order_id"), order.capture());
		assertEquals(user.getId().toString(), Db.one("select goods_order_user_id from goods_order where goods_order_id=?", order.getValue()));
		// goods_and_order rows are keyed by the order id, so one goods item gives a count of 1.
		assertEquals("1", Db.one("select count(*) from goods_and_order where goods_and_order_id=?", order.getValue()));
		assertEquals("40", Db.one("select user_integel from user where user_id=?", user.getId()));
	}

	@Test
	public void aCouponOfTheMemberIsUsedUp() throws Exception {
		Integer coupon = ss.addCoupon(Db.unique("c"), "10", 1, 1, "", 1);
		ss.addUserCoupon(user.getUsername(), coupon, "10", "", "2026-01-01", "c");
		String own = Db.one("select coupon_user_id from coupon_user where coupon_user_user=?", user.getUsername());
		assertEquals("/template/default/page/pay.jsp", checkout("discount", own));
		// The member's coupon row is flagged 2 after checkout uses it.
		assertEquals("2", Db.one("select coupon_user_flag from coupon_user where coupon_user_id=?", own));
	}

	@Test
	public void aNegativePointsAmountGetsTheTipAndAddsNoPoints() throws Exception {
		// Negative points send the buyer to the tip page, and the balance stays at 50.
		assertEquals("/template/default/page/tip.jsp", checkout("play_yh", "-10"));
		assertEquals("50", Db.one("select user_integel from user where user_id=?", user.getId()));
	}

	@Test
	public void theGoodsPageOrderFormPlacesOneOrderOfTwoGoodsAtTheirPricesWithStoreDateAndAddress() throws Exception {
		// Reads the JSP source to check that its form names the fields PayPage reads.
		String page = new String(Files.readAllBytes(Paths.get("src/main/webapp/template/default/page/goods.jsp")), "UTF-8");
		for (String field : new String[] { "goods_id", "price", "address_id", "content", "desc", "play_yh", "discount" }) {
			assertTrue(field, page.contains("name=\"" + field + "\""));
		}
		// Store and date reach the server as cookies set by the page script, matching the cookies
		// stubbed below.
		assertTrue(page.contains("'store_id=' + f.store.value") && page.contains("'time=' + f.date.value"));
		Integer address = ss.addAddress(user.getId(), "b", tel, "road 2");
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession(true)).thenReturn(session);
		when(session.getAttribute("ordinary_user")).thenReturn(user);
		when(request.getCookies()).thenReturn(new Cookie[] { new Cookie("store_id", "1"), new Cookie("time", "2026-12-20") });
		when(request.getParameterValues("goods_id")).thenReturn(new String[] { goods().toString(), goods().toString() });
		when(request.getParameter("price")).thenReturn("199.00"); // the goods cost 100.00 each
		when(request.getParameter("address_id")).thenReturn(address.toString());
		when(request.getRequestDispatcher("/template/default/page/pay.jsp")).thenReturn(mock(RequestDispatcher.class));
		HttpServer gateway = SmsGateway.start(SmsGateway.configuredPort());
		try {
			new PayPage().doPost(request, response);
		} finally {
			gateway.stop(0);
		}
		ArgumentCaptor<Object> order = ArgumentCaptor.forClass(Object.class);
		verify(request).setAttribute(eq("order_id"), order.capture());
		// The servlet sets price to 200.00, recomputed from two goods at 100.00, rather than the
		// posted 199.00.
		verify(request).setAttribute("price", "200.00");
		// concat_ws joins store, service date, address, goods count and stored price into one
		// comparable string.
		assertEquals("1 2026-12-20 " + address + " 2 200.00", Db.one("select concat_ws(' ',goods_order_store_id,goods_order_serviceDate,goods_order_address,"
				+ "(select count(*) from goods_and_order where goods_and_order_id=goods_order_id),goods_order_price) from goods_order where goods_order_id=?",
				order.getValue()));
	}
}
