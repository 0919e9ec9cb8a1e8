package com.lordenor.action.recept;

import com.lordenor.pojo.Cms;
import com.lordenor.service.AdminService;
import com.lordenor.tool.ReturnJspUrl;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The annotation registers this servlet as ReceptAction at /servlet/Thream, so no
 * deployment-descriptor entry is needed. GET and POST both land here; doPost hands over to doGet.
 */
@WebServlet(name = "ReceptAction", urlPatterns = { "/servlet/Thream" },displayName="打开CMS详细内容（非单页模块）")
public class Thream extends HttpServlet {

	/**
	 * Constructor of the object.
	 */
	public Thream() {
		super();
	}

	/**
	 * Destruction of the servlet. <br>
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
			
		String sid = request.getParameter("sid");
		AdminService as = new AdminService();
		Cms cms = null;
		try {
			cms = as.getCmsById(Integer.parseInt(sid));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		request.setAttribute("cms", cms);
		RequestDispatcher rd = request.getRequestDispatcher(new ReturnJspUrl().url(request, "page/article.jsp"));
		rd.forward(request, response);
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occurs
	 */
	public void init() throws ServletException {
	}

}
