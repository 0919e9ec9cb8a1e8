/*
 * Renders a menu page: `doGet` asks UserService for the current template and for the record
 * matching the `menuId` parameter. It builds a JSP path from the template's folder and the
 * record's JSP module name, exposes the record to the view, and forwards there.
 */
package com.lordenor.action.my;

import com.lordenor.pojo.Recept;
import com.lordenor.pojo.Template;
import com.lordenor.service.UserService;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(displayName = "自定义首页", urlPatterns = { "/index" }, name = "Index")
public class Index extends HttpServlet {
	
	public void destroy() {
		super.destroy(); 
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		UserService us=new UserService();
		Template tpl=null;
		Recept recept=null;
		// `menuId` is passed to the service as raw text, without parsing or an emptiness check.
		String menuId=request.getParameter("menuId");
		String jsp="";
		try {
			tpl=us.getTemplate();
			recept=us.getReceptById(menuId);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		// For example, folder "blue" and module "news" give "/template/blue/page/news.jsp".
		jsp="/template/" + tpl.getFolder() + "/page/" + recept.getJspMod() + ".jsp";
		// The target JSP reads the loaded record under the attribute name "recept".
		request.setAttribute("recept", recept);
		RequestDispatcher rd=request.getRequestDispatcher(jsp);
		rd.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException { 
	}

	public void init() throws ServletException {
	}

}
