/*
 * Handles /admin/login for both GET and POST. When a username is sent, it checks the captcha
 * against the session's code value, hashes the password with Md5Util, and tries an admin login
 * first. Only if that finds no admin id does it look up a shop employee with the same name and
 * hash. On success the match is stored in the session as user or employee, and the request
 * forwards to main.jsp. Otherwise it forwards to login.jsp with a localised failure tip.
 */
package com.lordenor.action.admin;

import com.lordenor.my.pojo.Employee;
import com.lordenor.my.service.ShopService;
import com.lordenor.pojo.Admin;
import com.lordenor.service.AdminService;
import com.lordenor.tool.Md5Util;

import java.io.IOException;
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
 * 后台登录：管理员（session user）或门店员工（session employee）
 */
@WebServlet(displayName = "后台登录", urlPatterns = { "/admin/login" }, name = "AdminLogin")
public class AdminLogin extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		// getSession(true) creates a session when there is none, so the captcha lookup always has
		// a session to read from.
		HttpSession session = request.getSession(true);
		Locale loc = new Locale("zh", "CN");
		// The failure tip is read from the zh_CN messages bundle under the key failure.
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String username = request.getParameter("username");
		String pass = request.getParameter("pass");
		String code = request.getParameter("code");
		Object sessionCode = session.getAttribute("code");
		String jsp = "/WEB-INF/jsp/admin/main.jsp";
		if (username != null) {
			Admin admin = null;
			Employee employee = null;
			// Any missing value, or a mismatched captcha, skips both lookups and ends in the
			// failure branch. The match ignores case: a stored "Ab3k" accepts an input of "aB3K".
			if (pass != null && code != null && sessionCode != null && sessionCode.toString().equalsIgnoreCase(code)) {
				AdminService as = new AdminService();
				ShopService ss = new ShopService();
				// The same hex hash is used for both the admin lookup and the employee lookup.
				String md5 = Md5Util.getMD5Str(pass);
				try {
					admin = as.login(username, md5);
					if (admin.getId() == null) {
						employee = ss.getEmployeeByNoAndMd5(username, md5);
					}
				} catch (SQLException e) {
					// A SQLException is printed and leaves admin and employee unchanged, so the
					// login usually falls through to failure.
					e.printStackTrace();
				}
			}
			// The admin check comes first, so only one of user and employee is ever set on a given
			// request.
			if (admin != null && admin.getId() != null) {
				session.setAttribute("user", admin);
			} else if (employee != null) {
				session.setAttribute("employee", employee);
			} else {
				jsp = "/WEB-INF/jsp/login.jsp";
				request.setAttribute("tip", rb.getString("failure"));
			}
		}
		RequestDispatcher rd = request.getRequestDispatcher(jsp);
		rd.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

	public void init() throws ServletException {
	}

}
