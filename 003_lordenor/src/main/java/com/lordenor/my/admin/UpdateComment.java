/*
 * Changes a comment's flag for a logged-in admin and prints a JSON tip, handling GET requests
 * exactly as POST.
 */
package com.lordenor.my.admin;

import com.lordenor.my.service.ShopService;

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
 * 修改评论
 */
@WebServlet(displayName = "修改评论信息", name="UpdateComment", urlPatterns = "/admin/updateComment")
public class UpdateComment extends HttpServlet {
	private static final long serialVersionUID = 1L;


	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET is delegated so that both request methods share one code path.
		doPost(request, response);
	
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		//将输出对象指向响应对象，输出流的初始化
		PrintWriter out = response.getWriter();
		ShopService ss = new ShopService();
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		String json = "";
		Locale loc = new Locale("zh", "CN"); 
	    ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	    String adminTip = rb.getString("adminTip");
		// Without a session user the request is forwarded to the admin main page, not the login
		// page, with the adminTip message.
		if (user == null) {
			//当用户没登陆时设置提示并跳转页面
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/admin/main.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		} else {
			//根据用户信息不为空
			String flag = request.getParameter("flag");
		    String id = request.getParameter("id");
			// id and flag are passed to the service unparsed. The tip joins the modify message
			// with the success or failure message, and only the exact result ok counts as success.
			String result = ss.updateComment(id,flag);
			if (result.equals("ok")) {
				
				json = "{\"tip\":"+"\""+rb.getString("modify")+rb.getString("success")+"\"}";
			} else {
				json = "{\"tip\":"+"\""+rb.getString("modify")+rb.getString("failure")+"\"}";
			
			}
			out.print(json);
		}
	}

	public void init() throws ServletException {
	}
}
