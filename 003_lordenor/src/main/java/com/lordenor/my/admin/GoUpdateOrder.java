package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.UserCardUser;
import com.lordenor.my.service.ShopService;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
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
 * 显示某条订单的信息
 * 
 * 
 */
@WebServlet(displayName = "跳转到结束订单", name = "GoUpdateOrder", urlPatterns = { "/admin/goUpdateOrder" })
public class GoUpdateOrder extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		response.setContentType("text/html;charset=UTF-8");
		ShopService ss = new ShopService();
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		String adminTip = rb.getString("adminTip");
		String flag = request.getParameter("flag");
		String order_id = request.getParameter("order_id");
		Object employee = session.getAttribute("employee");
		if (user == null && employee == null) {// 管理员和员工都没登录
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		} else {
			if (flag.equals("1")) {// 刷卡状态
				request.setAttribute("order_id", order_id);
				List<UserCardUser> recordList = null;
				try {
					recordList = ss.getUserCardUserByOrder(Integer
							.parseInt(order_id));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				Double sum = 0.0;
				for (int i = 0; i < recordList.size(); i++) {
					sum = sum + Double.parseDouble(recordList.get(i).getMoney());
				}
				request.setAttribute("sum", sum);
				RequestDispatcher rd = request
						.getRequestDispatcher("/WEB-INF/jsp/order_end.jsp");
				rd.forward(request, response);
				return;
			} else if (flag.equals("2")) {// 非刷卡状态
				GoodsOrder order = null;
				try {
					order = ss.getGoodsOrderById(Integer.parseInt(order_id));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("order", order);
				RequestDispatcher rd = request
						.getRequestDispatcher("/WEB-INF/jsp/order_num.jsp");
				rd.forward(request, response);

			} else if (flag.equals("3")) {
				GoodsOrder order = null;
				try {
					order = ss.getGoodsOrderById(Integer.parseInt(order_id));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("order", order);
				RequestDispatcher rd = request
						.getRequestDispatcher("/WEB-INF/jsp/singer_connect.jsp");
				rd.forward(request, response);
			}

		}

	}

	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to
	 * post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		doGet(request, response);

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
