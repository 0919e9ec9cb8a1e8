package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.service.AdminService;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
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
 * Servlet implementation class ProtectCustomer
 */
@WebServlet(displayName = "保护客户数据", name = "ProtectCustomer", urlPatterns = { "/admin/protectCustomer" })
public class ProtectCustomer extends HttpServlet {
       
    /**
     * Constructor of the object.
     */
    public ProtectCustomer() {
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
		response.setContentType("text/html;charset=utf-8");
		PrintWriter out = response.getWriter();
		AdminService as = new AdminService();
		
		HttpSession session = request.getSession(true);
		Admin user = (Admin) session.getAttribute("user");
		
		//获取客户ID
		Integer cid = Integer.parseInt(request.getParameter("cid"));
		
		//国际化
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		String json = "";
		//判断用户是否登录
		if(user == null){	
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/admin/main.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			try {
				//判断保护的客户数量是否已达到10个
				if(as.getProCount(user.getId()) >= 10){
					json = "{\"tip\":\"" + rb.getString("sentences6") + "\"}";
				}else{
					//获取当前时间
					DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date dDate= new Date();
					String time = format2.format(dDate);
					
					String flag = as.proCustomer(cid, user.getId(), user.getUsername(), time);
					if(flag.equals("ok")){
						json = "{\"tip\":\"" + rb.getString("protection") + rb.getString("success") + "\"}";
					}else {
						json = "{\"tip\":\"" + rb.getString("protection") + rb.getString("failure") + "\"}";
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		out.print(json);
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occure
	 */
	public void init() throws ServletException {
	}

}
