/*
 * Takes a payment for one order and answers with a one-field JSON "tip" message. After the login
 * check, it validates the amount, loads the order, and then picks one of three paths: an anonymous
 * order, a member paying from the app balance (source "1"), or a member paying some other way.
 * Every path that succeeds writes a row through ShopService.addRechargeRecord. That row holds the
 * amount, the parsed time parts, and either the admin name with store 0 or the employee's name and
 * store id. The balance path first takes the money from the user and gives it back if the record
 * cannot be written.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.pojo.Admin;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 调用本接口可以完成收款的功能 在扣费的时候扣多少钱就记录多少钱
 * 
 * 
 */
@WebServlet(displayName = "订单收费", name = "ReceivAbles", urlPatterns = { "/admin/receivAbles" })
public class ReceivAbles extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();// 创建out流对象
		ShopService ss = new ShopService();
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		Object empl = session.getAttribute("employee");
		// An admin is stored under "user" and an employee under "employee"; either one may take
		// payments.
		if (user == null && empl == null) {
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		} else {
			String json = "";
			String source = request.getParameter("source");
			String order_id = request.getParameter("order_id");
			String money = request.getParameter("money");
			// The amount is checked before any database access, so a bad amount never touches the
			// order or the balance.
			if (!isValidAmount(money)) {
				out.print("{\"tip\":\"收费失败，金额无效\"}");
				return;
			}
			User or_user = null;// 点餐的用户
			GoodsOrder order = null;// 点餐的订单
			try {
				order = ss.getGoodsOrderById(Integer.parseInt(order_id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (order == null) {
				out.print("{\"tip\":\"收费失败，没有找到订单\"}");
				return;
			}
			// The time string is split on "-" and its first three parts are parsed as integers for
			// the record; the format must give at least three numeric parts.
			String timeStr = StringUtil.getTimeStr();
			String[] nowStr = timeStr.split("-");

			// An order counts as anonymous when its user id is null, empty, or 0.
			if (order.getUser_id() == null || order.getUser_id().equals("")
					|| order.getUser_id().equals(0)) {
				// 匿名用户下单的
				if (source.equals("1")) {
					// 如果单是匿名用户下的 而且又要用app余额结账 这是做不了的
					json = "{\"tip\":\"此单是非会员下单，不能做余额结账\"}";
				} else {
					// In this branch an admin or an employee is always logged in, so flag is
					// always set by one of the two calls below.
					Integer flag = 0;
					if (user != null) {
						// 说明是管理员扣费
						Admin admin = (Admin) user;
						// Anonymous payments pass a null user and card, with 4 as the third
						// argument; admins pass 1 and store 0, while employees pass 2 and their
						// store id.
						flag = ss.addRechargeRecord(null, 2, 4, null, money,
								Integer.parseInt(nowStr[0]),
								Integer.parseInt(nowStr[1]),
								Integer.parseInt(nowStr[2]), 1, 0,
								admin.getAdminName(),
								Integer.parseInt(order_id), 1);
					} else if (empl != null) {
						Employee employee = (Employee) empl;
						flag = ss.addRechargeRecord(null, 2, 4, null, money,
								Integer.parseInt(nowStr[0]),
								Integer.parseInt(nowStr[1]),
								Integer.parseInt(nowStr[2]), 2,
								employee.getStore_id(), employee.getName(),
								Integer.parseInt(order_id), 1);
					}

					if (flag > 0) {
						json = "{\"tip\":\"" + "付款成功，系统收到" + money + "元\"}";
					} else {
						json = "{\"tip\":\"付款失败，系统发生未知错误\"}";
					}
				}

			} else {
				// 如果不是匿名用户下的
				try {
					or_user = ss.getUserById(order.getUser_id());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (or_user == null) {
					out.print("{\"tip\":\"收费失败，没有找到下单的会员\"}");
					return;
				}
				// 判断用的是app余额结账还是其他支付方式
				if (source.equals("1")) {
					// 用的app余额 现在来看用户上是否足够，足够的话才可以修改用户的余额
					if (Double.parseDouble(money) > or_user.getMoney()) {
						json = "{\"tip\":\"扣费失败，用户的金额小于要扣除的金额\"}";
					} else {

						// The balance is reduced first; updateUserMoney reports success only by
						// returning "ok".
						String flag = ss.updateUserMoney(or_user.getTel(),
								money, "reduce");
						if (flag.equals("ok")) {
							Integer record = 0;
							if (user != null) {
								Admin admin = (Admin) user;
								record = ss.addRechargeRecord(or_user.getId(), 2, 1,
										or_user.getCard(), money,
										Integer.parseInt(nowStr[0]),
										Integer.parseInt(nowStr[1]),
										Integer.parseInt(nowStr[2]), 1, 0,
										admin.getAdminName(),
										Integer.parseInt(order_id), 1);
							} else if (empl != null) {
								Employee employee = (Employee) empl;
								record = ss.addRechargeRecord(or_user.getId(), 2, 1,
										or_user.getCard(), money,
										Integer.parseInt(nowStr[0]),
										Integer.parseInt(nowStr[1]),
										Integer.parseInt(nowStr[2]), 2,
										employee.getStore_id(),
										employee.getName(),
										Integer.parseInt(order_id), 1);
							}
							// If the record write fails after the deduction, the same amount is
							// added back to the user, so the balance and the records stay matched.
							if (record > 0) {
								json = "{\"tip\":\"扣费成功，用户账户减少了" + money + "元\"}";
							} else {
								// 没有记下扣费，把扣掉的钱还给用户
								ss.updateUserMoney(or_user.getTel(), money, "add");
								json = "{\"tip\":\"扣费失败，系统发生未知错误\"}";
							}
						} else {
							json = "{\"tip\":\"扣费失败，系统发生未知错误\"}";
						}
					}

				} else {
					// 用的是其他结账方式，直接记录收费就是了
					Integer flag = 0;
					if (user != null) {
						Admin admin = (Admin) user;
						// For other payment methods the source value itself is stored as the third
						// argument, and no balance is touched.
						flag = ss.addRechargeRecord(or_user.getId(), 2, Integer
								.parseInt(source), or_user.getCard(), money,
								Integer.parseInt(nowStr[0]), Integer
										.parseInt(nowStr[1]), Integer
										.parseInt(nowStr[2]), 1, 0, admin
										.getAdminName(), Integer
										.parseInt(order_id), 1);

					} else if (empl != null) {
						Employee employee = (Employee) empl;
						flag = ss.addRechargeRecord(or_user.getId(), 2, Integer
								.parseInt(source), or_user.getCard(), money,
								Integer.parseInt(nowStr[0]), Integer
										.parseInt(nowStr[1]), Integer
										.parseInt(nowStr[2]), 2, employee
										.getStore_id(), employee.getName(),
								Integer.parseInt(order_id), 1);
					}

					if (flag > 0) {
						json = "{\"tip\":\"成功收费" + money + "元\"}";
					} else {
						json = "{\"tip\":\"收费失败，系统发生未知错误\"}";
					}
				}

			}

			// Every path without an early return ends here with a single JSON print; the early
			// exits print their own tip.
			out.print(json);

		}

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		doGet(request, response);

	}

	// The amount must parse as a finite, non-negative double. For example, "12.5" and "0" pass,
	// while "-1", "NaN", "Infinity" and "abc" fail.
	private static boolean isValidAmount(String money) {
		if (money == null) {
			return false;
		}
		try {
			double value = Double.parseDouble(money);
			return !Double.isNaN(value) && !Double.isInfinite(value)
					&& value >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occure
	 */
	public void init() throws ServletException {
	}

}
