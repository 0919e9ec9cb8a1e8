package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.service.AdminService;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * Servlet implementation class SignAction
 */
@WebServlet(displayName = "签单", name = "SignAction", urlPatterns = { "/admin/signAction" })
public class SignAction extends HttpServlet {
       
    /**
     * Constructor of the object.
     */
    public SignAction() {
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
		response.setContentType("text/html;charset=GBK");
		PrintWriter out = response.getWriter();
		
		AdminService as = new AdminService();
		
		HttpSession session = request.getSession(true);
		Admin user = (Admin) session.getAttribute("user");
		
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
			String json = "";
			
			Integer cid = Integer.parseInt(request.getParameter("cid"));
			String content = request.getParameter("content");
			Double price = Double.parseDouble(request.getParameter("price"));
			
			//获取当前时间
			DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dDate= new Date();
			String time = format2.format(dDate);
			
			String flag = as.addSign(cid, user.getId(), content, price);
			
			String flag2 = as.updateCustomer(cid, 4, time, user.getUsername());
			if(flag.equals("ok") && flag2.equals("ok")){
				json = "{\"tip\":\"" + rb.getString("sign") + rb.getString("success") + "\"}";
			}else {
				json = "{\"tip\":\"" + rb.getString("sign") + rb.getString("failure") + "\"}";
			}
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
