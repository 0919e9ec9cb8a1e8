/*
 * Deletes the roles listed in repeated role_id parameters, one service call per id, and replies
 * with a JSON tip. GET delegates to POST. Every id is tried, and the reply is failure if any
 * deleteRole call returned "bad". A session without a "user" attribute is forwarded to login.jsp
 * with adminTip.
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

@WebServlet(displayName = "删除角色", urlPatterns = {"/admin/deleteRole"}, name = "DeleteRole")
public class DeleteRole extends HttpServlet {

	public void destroy() {
		super.destroy();
	}


	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Routes GET into doPost so both methods delete the same way.
		this.doPost(request, response);
	}


	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
        AdminService as = new AdminService();
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		Locale loc = new Locale("zh","CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
		String adminTip = rb.getString("adminTip");
		String json = "";
		if (user != null) {
			String[] roleIds = request.getParameterValues("role_id");
			String flag = "";
			// Downgraded only by a "bad" reply; other strings leave it at success.
			String result = "success";

			for (int i = 0; i < roleIds.length; i++) {
				// Ids are handed over as raw strings without parsing, so a non-numeric role_id
				// causes no NumberFormatException here.
				flag = as.deleteRole(roleIds[i]);
				if (flag.equals("bad")) {
					result = "failure";
				}
			}
			json = "{\"tip\":\"" + rb.getString("delete") + rb.getString(result) + "\"}";
			out.print(json);
		} else {
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}
	}

	public void init() throws ServletException {
	}

}
