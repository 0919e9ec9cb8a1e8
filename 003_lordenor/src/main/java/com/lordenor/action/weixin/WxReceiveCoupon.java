/*
 * Lets a logged-in ordinary user claim a coupon. The coupon is loaded by the `coupon_id` parameter
 * through ShopService. Then `addUserCoupon` records the username, coupon id, price, title, today's
 * date, and either the coupon's end date or an empty string. The reply is a JSON tip built from
 * the "messages" bundle, and `doPost` delegates to `doGet`.
 */
package com.lordenor.action.weixin;

import com.lordenor.my.pojo.Coupon;
import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 
 * 用户领取优惠券.
 */
@WebServlet(displayName = "用户领取优惠券", urlPatterns = { "/wx/wxReceiveCoupon" }, name = "WxReceiveCoupon")
public class WxReceiveCoupon extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		// 输出对象
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		ShopService ss = new ShopService();
		HttpSession session = request.getSession(true);
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		String json = "";
		String coupon_id = request.getParameter("coupon_id");
		// Only the "ordinary_user" session attribute counts as logged in here; without it the
		// reply carries the adminTip text.
		Object ordinary_user = session.getAttribute("ordinary_user");
		if(ordinary_user!=null){
			User user=(User)ordinary_user;
			Coupon coupon=null;
			try {
				// A non-numeric id or an SQL error is only printed and leaves coupon null, so
				// neither add branch runs and flag stays empty.
				coupon=ss.getCouponById(Integer.parseInt(coupon_id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			String flag="";
			DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
			Date dDate = new Date();
			// The claim date has day precision only, in yyyy-MM-dd form.
			String time = format2.format(dDate);
			// An end value of 2 passes the coupon's own end date, and 1 passes an empty end date.
			// Any other value, or a null coupon, skips the insert.
			if(coupon != null && coupon.getEnd().equals(2)){
				flag=ss.addUserCoupon(user.getUsername(), 
						Integer.parseInt(coupon_id), 
						coupon.getPrice(),
						coupon.getEnddate(), time, coupon.getTitle());
			}else if(coupon != null && coupon.getEnd().equals(1)){
				flag=ss.addUserCoupon(user.getUsername(), 
						Integer.parseInt(coupon_id), 
						coupon.getPrice(),
						"", time, coupon.getTitle());
			}
			// Only the exact result "ok" counts as success; the empty flag from a skipped insert
			// produces the failure tip.
			if (flag.equals("ok")) {
				// The tip joins two bundle entries, "add" followed by "success" or "failure".
				json = "{\"tip\":\"" + rb.getString("add") + rb.getString("success") + "\"}";
			} else {
				json = "{\"tip\":\"" + rb.getString("add") + rb.getString("failure") + "\"}";
			}
		}else{
			json = "{\"tip\":\"" + adminTip + "\"}";
		}
		out.print(json);
		out.flush();
		out.close();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		doGet(request, response);
	}

	public void init() throws ServletException {
	}
}
