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
 * Servlet implementation class UpdateNet
 */
@WebServlet(displayName = "修改网站基本信息", name = "UpdateNet", urlPatterns = { "/admin/updateNet" })
public class UpdateNet extends HttpServlet {
       
    /**
     * Constructor of the object.
     */
    public UpdateNet() {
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
		doPost(request,response);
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
			//获取参数
			String title = request.getParameter("title");
			String descript = request.getParameter("descript");
			String keywords = request.getParameter("keywords");
			String copyright = request.getParameter("copyright");
			String company = request.getParameter("company");
			String info = request.getParameter("info");
			String tel = request.getParameter("tel");
			
			//获取logo图片路径
			Object fileath = session.getAttribute("filepath");
			if(fileath == null){
				logo = request.getParameter("logo");
			}else{
				logo = fileath.toString();
			}
			
			//修改网站
			String flag = as.updateNet(title, descript, keywords, company, copyright, info, logo, tel);
			
			//给前台返回信息
			if(flag.equals("ok")){
				json = "{\"tip\":\"" + rb.getString("modify") + rb.getString("success") +"\"}";
			}else {
				json = "{\"tip\":\"" + rb.getString("modify") + rb.getString("failure") +"\"}";
			}
			
			//清除session中图片路径
			session.removeAttribute("filepath");
			
			out.print(json);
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
