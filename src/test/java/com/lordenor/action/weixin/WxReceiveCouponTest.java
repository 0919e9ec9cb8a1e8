/*
 * Adds a member and a coupon through ShopService, then posts coupon_id to WxReceiveCoupon with the
 * member, or null, as the session's "ordinary_user". Each call's JSON tip is compared with the
 * expected text. Finally the test checks the end date stored on the member's claimed coupon.
 */
package com.lordenor.action.weixin;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.service.Db;
import com.lordenor.tool.Md5Util;

/** F5: a signed-in member claims a coupon, and fails to claim one that is not there; nobody signed in gets the sign-in tip. */
public class WxReceiveCouponTest {

	/**
	 * coupon must not be null, since its text becomes the parameter; the whole response body is
	 * returned.
	 */
	String claim(User user, Integer coupon) throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		StringWriter body = new StringWriter();
		when(request.getSession(true)).thenReturn(session);
		when(session.getAttribute("ordinary_user")).thenReturn(user);
		when(request.getParameter("coupon_id")).thenReturn(coupon.toString());
		when(response.getWriter()).thenReturn(new PrintWriter(body));
		new WxReceiveCoupon().doPost(request, response);
		return body.toString();
	}

	@Test
	public void aSignedInMemberClaimsACoupon() throws Exception {
		ShopService ss = new ShopService();
		String tel = Db.tel();
		ss.addUser(Db.unique("m"), "pw", Md5Util.getMD5Str("pw"), "m", tel, "", "1", "1", "0", "0", "", null);
		User user = ss.getUserByTelAndPass(tel, "pw");
		// addCoupon returns the new coupon's id; its date 2030-12-31 is checked later on the claim
		// row.
		Integer coupon = ss.addCoupon(Db.unique("c"), "10", 1, 2, "2030-12-31", 1);

		assertEquals("{\"tip\":\"请先登录后台再进行操作\"}", claim(null, coupon));
		assertEquals("{\"tip\":\"添加成功\"}", claim(user, coupon));
		// Id 0 matches no coupon, so the claim is refused.
		assertEquals("{\"tip\":\"添加失败\"}", claim(user, 0));
		// The claim row is looked up by username, and its end date must be the coupon's own.
		assertEquals("2030-12-31", Db.one("select coupon_user_enddate from coupon_user where coupon_user_user=? and coupon_user_coupon=?",
				user.getUsername(), coupon));
	}
}
