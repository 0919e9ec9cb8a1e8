package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.service.AdminService;

import java.io.IOException;
import java.io.PrintWriter;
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

/*
 * 申请延期，传入的是客户表id
 */
@WebServlet(name="ExtensionAction",displayName="延期",urlPatterns={"/admin/extensionAction"})
public class ExtensionAction extends HttpServlet {

	/**
	 * Constructor of the object.
	 */
	public ExtensionAction() {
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
		HttpSession session=request.getSession(true);
    	Admin user=(Admin)session.getAttribute("user");
    	Locale loc= new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle( "messages",loc);
    	String adminTip=rb.getString("adminTip");
    	
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin/main.jsp");
			request.setAttribute("tip",adminTip);
    		rd.forward(request, response);
    	}else{
			String json="";
    		Integer customer=Integer.parseInt(request.getParameter("cid"));
    		boolean applied=false;
    		try {
    			 applied = as.getOrAlipy(user.getId(),customer);
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		if(applied==true){//已有延期申请
    			json="{\"tip\":\""+rb.getString("delay")+rb.getString("failure")+"，"+rb.getString("sentences9")+"\"}";
    		}else{
    			String flag=as.addAlipy(user.getId(),customer);
    			if(flag.equals("ok")){
    				json="{\"tip\":\""+ rb.getString("delay")+rb.getString("success")+"\"}";
    			}else{
    				json="{\"tip\":\""+ rb.getString("delay")+rb.getString("failure")+"\"}";
    			}
    		}
    		
    		out.print(json);
		}
		out.close();
	}

public void init() throws ServletException {
}

}
