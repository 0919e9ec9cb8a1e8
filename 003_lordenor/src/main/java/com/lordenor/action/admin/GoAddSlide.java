/*
 * Opens the slide form add_slide.jsp, either blank or pre-filled. Without a session user, it
 * forwards to login.jsp with "adminTip". A missing or empty "id" gives a blank form with no
 * attributes. Any other id is looked up with getSlideById, and both the slide and the id go to the
 * page. POST does nothing.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.pojo.Slide;
import com.lordenor.service.AdminService;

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

//跳转到添加幻灯片模块
@WebServlet(name = "GoAddSlide", displayName = "跳转到添加幻灯片", urlPatterns = { "/admin/goAddSlide" })
public class GoAddSlide extends HttpServlet {

	public GoAddSlide() {
		super();
	}

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=utf-8");
		HttpSession session = request.getSession(true);
		Admin user = (Admin) session.getAttribute("user");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		String  id=request.getParameter("id");
		AdminService as = new AdminService();
		if (user == null) {
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		} else if(id == null || id.equals("")){
			
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/add_slide.jsp");
			rd.forward(request, response);
		}else{
			// Stays null if getSlideById throws SQLException; the page then gets a null "slide"
			// but still gets the "id" attribute.
			Slide slide = null;
			try {
				slide = as.getSlideById(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			request.setAttribute("slide", slide);
			// The id is passed back separately, so the form can tell an edit from an add even when
			// the lookup returned nothing.
			request.setAttribute("id", id);
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/add_slide.jsp");
			rd.forward(request, response);
			
		}

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	public void init() throws ServletException {

	}

}
