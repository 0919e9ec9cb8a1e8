/*
 * Shows one user's money records (charges and deductions) as a paged list, filtered by direction,
 * source and a date range. The records, the total count and the money total all come from
 * ShopService, using the same filters. The page number and page count are put on the request and
 * forwarded to user_capital_transactions.jsp. Requests without an admin ("user") or "employee" in
 * the session go to the login page instead.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.OrderMoneyRecord;
import com.lordenor.my.service.ShopService;
import com.lordenor.tool.CommonUrl;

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
 * 跳转到充值扣费的记录页面
 * 
 * 
 */
@WebServlet(displayName = "跳转充值扣费的记录页面", name = "GoUserCapitalTransactions", urlPatterns = { "/admin/goUserCapitalTransactions" })
public class GoUserCapitalTransactions extends HttpServlet {

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		response.setContentType("text/html;charset=UTF-8");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		Object employee = session.getAttribute("employee");
		String adminTip = rb.getString("adminTip");
		ShopService ss = new ShopService();

		// These filters are passed to all three ShopService queries, so the list, the count and
		// the sum cover the same records.
		String user_id = request.getParameter("user_id");
		String direction = request.getParameter("direction");
		String stratDate = request.getParameter("stratDate");
		String source = request.getParameter("source");
		String endDate = request.getParameter("endDate");

		// The page number defaults to 1 when "page" is absent; a value that is not a number makes
		// Integer.parseInt throw before the login check runs.
		String pageNoTem = request.getParameter("page");
		Integer pageNo = 0;// 第几页
		if (pageNoTem != null) {
			pageNo = Integer.parseInt(pageNoTem);
		} else {
			pageNo = 1;
		}
		// The page size is the integer read from CommonUrl under the key "admin_pahe"; it must
		// parse, and it must not be zero, because the page-count division uses it.
		String pageSizeTem = CommonUrl.getValue("admin_pahe");// 每一个页面显示多少条数据
		Integer pageSize = Integer.parseInt(pageSizeTem);

		if (user == null && employee == null) {
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		} else {

			List<OrderMoneyRecord> moneyList = null;
			double sum = 0;// 这个搜索范围内的金额总额
			int row = 0;
			Integer source_tem = null;
			// An empty or missing source stays null rather than 0, so the service gets no source
			// value at all.
			if (source != null && !source.equals("")) {
				source_tem = Integer.parseInt(source);
			}
			// direction must be an integer string: Integer.parseInt throws NumberFormatException,
			// which this SQLException handler does not catch.
			try {
				moneyList = ss.getOrderMoneyRecordByUserId(user_id,
						Integer.parseInt(direction), source_tem, stratDate,
						endDate, pageNo, pageSize);
				row = ss.getOrderMoneyRecordByUserIdCount(user_id,
						Integer.parseInt(direction), source_tem, stratDate,
						endDate);
				// The sum is over the whole filtered range, not just the current page.
				sum = ss.getOrderMoneyRecordByUserIdSum(user_id,
						Integer.parseInt(direction), source_tem, stratDate,
						endDate);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			request.setAttribute("pageNo", pageNo);
			request.setAttribute("moneyList", moneyList);
			request.setAttribute("direction", direction);
			request.setAttribute("user_id", user_id);
			request.setAttribute("sum", sum);
			// The page count rounds up. For example, 25 rows at 10 per page gives 25/10+1 = 3, 20
			// rows gives 2, and 0 rows gives 0.
			request.setAttribute("row", row % pageSize == 0 ? row / pageSize : row / pageSize + 1);
			request.setAttribute("stratDate", stratDate);
			request.setAttribute("endDate", endDate);
			request.setAttribute("source", source);
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/user_capital_transactions.jsp");
			rd.forward(request, response);

		}

	}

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
