/*
 * Feeds the payment return and polling servlets for an unpaid order made in unpaidOrder, with
 * BCPay's static bill query mocked per call. paid(source) counts rows where the order is flagged
 * paid and has a recharge record from that source, so it reads 0 before a confirmed payment and 1
 * after. The Alipay and WeChat tests show a payment is recorded only when the bill query returns a
 * bill, and only once. The JD test checks that the trade number is HTML-escaped in the written
 * page.
 */
package com.lordenor.my.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;

import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.service.Db;
import com.lordenor.tool.Md5Util;

import cn.beecloud.BCPay;
import cn.beecloud.bean.BCException;
import cn.beecloud.bean.BCOrder;

/** F4: payment results for an unpaid order of a signed-in member. */
public class PayReturnTest {
	ShopService ss = new ShopService();
	HttpServletRequest request = mock(HttpServletRequest.class);
	HttpServletResponse response = mock(HttpServletResponse.class);
	RequestDispatcher rd = mock(RequestDispatcher.class);
	HttpSession session = mock(HttpSession.class);
	/**
	 * Collects all text the servlets write through getWriter, across every call in a test.
	 */
	StringWriter body = new StringWriter();
	String no = Db.unique("ORDER");
	Integer order;
	User user;

	@Before
	public void unpaidOrder() throws Exception {
		String tel = Db.tel();
		ss.addUser(Db.unique("payer"), "pw", Md5Util.getMD5Str("pw"), "p", tel, "", "1", "1", "0", "0", "", null);
		user = ss.getUserByTelAndPass(tel, "pw");
		// The order total is "90", which the recharge record later shows as 90.00.
		order = ss.addGoodsOrder(no, 2, 1, 1, 1, null, null, "", user.getId(), null, null, null, "90", 2, 1, null, 2, "3",
				user.getUsername(), null, null, 1, "");
		when(request.getSession(true)).thenReturn(session);
		when(session.getAttribute("ordinary_user")).thenReturn(user);
		when(request.getRequestDispatcher(any())).thenReturn(rd);
		when(response.getWriter()).thenReturn(new PrintWriter(body));
	}

	/**
	 * The source is "3" for the Alipay return and "2" for WeChat polling in these tests.
	 */
	String paid(String source) throws Exception {
		return Db.one("select count(*) from goods_order g, user_card_user r where g.goods_order_id=? and g.goods_order_playFlag=1"
				+ " and r.user_recharge_record_order=g.goods_order_id and r.user_recharge_record_source=?", order, source);
	}

	@Test
	public void aFinishedAlipayTradeMarksPaidOnceWhatTheBillQuerySaysIsPaid() throws Exception {
		when(request.getParameterNames()).thenReturn(Collections.<String>emptyEnumeration());
		when(request.getParameter("trade_status")).thenReturn("TRADE_FINISHED");
		when(request.getParameter("out_trade_no")).thenReturn(no);
		// The posted total_fee of 0.01 is not what gets recorded, because the record below holds
		// 90.00.
		when(request.getParameter("total_fee")).thenReturn("0.01");
		BCOrder bill = new BCOrder();
		bill.setResult(true);
		bill.setTotalFee(9000);
		try (MockedStatic<BCPay> bc = mockStatic(BCPay.class)) {
			// An empty bill list means the trade is unconfirmed, so nothing is recorded and the
			// failure text is written.
			bc.when(() -> BCPay.startQueryBill(any())).thenReturn(Collections.<BCOrder>emptyList());
			new AliReturnUrl().doGet(request, response);
			assertEquals("0", paid("3"));
			bc.when(() -> BCPay.startQueryBill(any())).thenReturn(Collections.singletonList(bill));
			// The second and third returns have no member in the session, yet the payment is still
			// recorded, and the repeated return adds no second record.
			when(session.getAttribute("ordinary_user")).thenReturn(null); // returned to another browser, then reloaded
			new AliReturnUrl().doGet(request, response);
			new AliReturnUrl().doGet(request, response);
		}
		assertTrue(body.toString().contains("支付宝网页支付未成功"));
		// Only the two confirmed returns forward to the tip page.
		verify(request, times(2)).getRequestDispatcher("/template/default/page/tip.jsp");
		verify(rd, times(2)).forward(request, response);
		assertEquals("1", paid("3"));
		assertEquals(user.getId() + " 90.00", Db.one("select concat_ws(' ',user_recharge_record_user,user_recharge_record_money) from user_card_user"
				+ " where user_recharge_record_order=?", order));
	}

	@Test
	public void theJdReturnPagesShowTheTradeNumberAsText() throws Exception {
		when(request.getParameterNames()).thenReturn(Collections.<String>emptyEnumeration());
		when(request.getParameter("token")).thenReturn("t");
		// The trade number contains markup, which must appear escaped as &lt;b&gt; in both pages.
		when(request.getParameter("tradeNum")).thenReturn("<b>1</b>");
		when(request.getParameter("tradeAmount")).thenReturn("90");
		when(request.getParameter("tradeStatus")).thenReturn("0");
		new JdWapReturnUrl().doGet(request, response);
		new JdWebReturnUrl().doGet(request, response);
		assertTrue(body.toString().matches("(?s).*移动网页支付成功.*trade no:&lt;b&gt;1&lt;/b&gt;.*京东支付成功.*trade no:&lt;b&gt;1&lt;/b&gt;\\s*"));
	}

	@Test
	public void wechatPollingMarksPaidOnlyWhatTheBillQuerySaysIsPaid() throws Exception {
		when(request.getParameter("billNo")).thenReturn(no);
		when(request.getParameter("order_id")).thenReturn(order.toString());
		BCOrder bill = new BCOrder();
		bill.setResult(true);
		bill.setTotalFee(9000);
		try (MockedStatic<BCPay> bc = mockStatic(BCPay.class)) {
			// When the bill query throws, polling records nothing and the test continues without
			// an exception.
			bc.when(() -> BCPay.startQueryBill(any())).thenThrow(new BCException("network unreachable"));
			new WxPolling().doGet(request, response);
			assertEquals("0", paid("2"));
			bc.when(() -> BCPay.startQueryBill(any())).thenReturn(Collections.singletonList(bill));
			new WxPolling().doGet(request, response);
		}
		// The whole body is a single JSON object, so the failed query wrote nothing.
		assertEquals("{\"tip\":\"sssss\",\"status\":200}", body.toString());
		assertEquals("1", paid("2"));
	}
}
