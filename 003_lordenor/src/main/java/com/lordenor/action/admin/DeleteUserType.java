/*
 * Deletes several user types with one service call by joining the role_id values into a
 * comma-separated list. Each value is trimmed and parsed as an integer before joining, so one bad
 * id aborts the request before anything is deleted. The single deleteUserType result decides the
 * tip, which is success only on "ok". A session without a "user" attribute is forwarded to
 * login.jsp with adminTip.
 */
package com.lordenor.action.admin;

import com.lordenor.service.AdminService;

import java.io.IOException;
import java.io.PrintWriter;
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
 * 删除用户类型
 * 
 */
@WebServlet(displayName = "删除用户类型", urlPatterns = { "/admin/deleteUserType" }, name = "DeleteUserType")
public class DeleteUserType extends HttpServlet {

	public void destroy() {
		super.destroy();
	}

	// GET is left empty, so only POST performs the deletion.
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		AdminService as = new AdminService();
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		String json = "";
		if (user != null) {
			String[] roleIds = request.getParameterValues("role_id");
			String roleStr = "";// 存储要删除的信息

			// 批量删除名称为role_id的信息
			for (int i = 0; i < roleIds.length; i++) {
				// Parsing and printing each value again normalises it, so " 03" and "5 " become
				// "3,5,"; a non-numeric value throws NumberFormatException.
				roleStr = roleStr + Integer.parseInt(roleIds[i].trim()) + ",";// 以“,”拼接ID
			}
			// Removes the trailing separator, so "3,5," becomes "3,5".
			roleStr = roleStr.substring(0, roleStr.length() - 1);// 去除多余的“,”
			// One call covers the whole list, so the tip reports on the batch as a whole, not on
			// each id.
			String flag = as.deleteUserType(roleStr);
			if (flag.equals("ok")) {
				json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("success") + "\"}";
			} else {
				json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("failure") + "\"}";
			}
			out.print(json);
		} else {
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}
	}

	public void init() throws ServletException {
	}

}
