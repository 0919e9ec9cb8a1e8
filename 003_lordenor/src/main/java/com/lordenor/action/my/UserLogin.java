/*
 * Handles member login: reads tel and pass, asks ShopService for a matching User, and on a match
 * stores it in the session as ordinary_user and redirects to the index page; otherwise it forwards
 * to the login JSP, adding a zh_CN failure tip only when both fields were sent.
 */
package com.lordenor.action.my;

import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.tool.ReturnJspUrl;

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
 * 会员登录（手机号和密码），session ordinary_user
 */
@WebServlet(displayName = "会员登录", urlPatterns = { "/userLogin" }, name = "UserLogin")
public class UserLogin extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		// Set before any getParameter call, since the body encoding is fixed once parameters are
		// parsed.
		request.setCharacterEncoding("UTF-8");
		HttpSession session = request.getSession(true);
		String tel = request.getParameter("tel");
		String pass = request.getParameter("pass");
		// Without both fields the form is just shown; empty strings still go to the lookup.
		if (tel != null && pass != null) {
			ShopService ss = new ShopService();
			User user = null;
			try {
				user = ss.getUserByTelAndPass(tel, pass);
			} catch (SQLException e) {
				// User stays null after an SQLException, so the failure tip is shown.
				e.printStackTrace();
			}
			if (user != null) {
				session.setAttribute("ordinary_user", user);
				response.sendRedirect(request.getContextPath() + "/index?menuId=14");
				// Stops the forward below from running on a response the redirect has already
				// committed.
				return;
			}
			ResourceBundle rb = ResourceBundle.getBundle("messages", new Locale("zh", "CN"));
			request.setAttribute("tip", rb.getString("failure"));
		}
		RequestDispatcher rd = request.getRequestDispatcher(new ReturnJspUrl().url(request, "page/user_login.jsp"));
		rd.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST submissions take exactly the same path as GET.
		doGet(request, response);
	}

	public void init() throws ServletException {
	}

}
