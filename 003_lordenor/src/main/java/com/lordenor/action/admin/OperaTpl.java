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
 * Servlet implementation class OperaTpl
 */
@WebServlet(displayName = "操作模板（使用或者不使用）", name = "OperaTpl", urlPatterns = { "/admin/operaTpl" })
public class OperaTpl extends HttpServlet {
       
    /**
     * Constructor of the object.
     */
    public OperaTpl() {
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
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		AdminService as = new AdminService();
		
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		String json = "";
		
		//国际化
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		//判断用户是否登录
		if(user == null){	
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/admin/main.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			String logo = "";
			
			//获取模版状态
			String flag = request.getParameter("flag");
			String id = request.getParameter("id");
			
			if(flag.equals("1")){
				as.updateTemplate(2, Integer.parseInt(id));
			}else {
				as.updateTemplate();
				as.updateTemplate(1, Integer.parseInt(id));
			}
			out.print("{\"tip\":\"修改成功\"}");
		}
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occure
	 */
	public void init() throws ServletException {
	}

}
