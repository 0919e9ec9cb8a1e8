/*
 * Releases a customer by id through AdminService.GiveUp and prints a JSON tip: "sentences7" when
 * the result is "ok", and "sentences8" otherwise. The cid is parsed before the session check, so a
 * missing or non-numeric cid throws NumberFormatException even for a logged-out caller. Without a
 * session user, the request is forwarded to main.jsp with "adminTip". The final print then still
 * runs with an empty string. GET does nothing.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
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

/*
 * 放弃保护或者抓取，传入的是客户表id，更新customer表
 */
@WebServlet(name="GiveUpCustomer",displayName="放弃保护或者抓取",urlPatterns={"/admin/giveUpCustomer"})
public class GiveUpCustomer extends HttpServlet {


	public GiveUpCustomer() {
		super();
	}

	public void destroy() {
		super.destroy(); 
	}
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=utf-8");
		PrintWriter out = response.getWriter();
		AdminService as = new AdminService();
		HttpSession session=request.getSession(true);
    	Admin user=(Admin)session.getAttribute("user");
    	// Parsed ahead of the login check, so this is the first thing that can fail.
    	Integer cid=Integer.parseInt(request.getParameter("cid")); //客户id
		String json="";
    	Locale loc= new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle( "messages",loc);
    	String adminTip=rb.getString("adminTip");
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin/main.jsp");
			request.setAttribute("tip",adminTip);
    		rd.forward(request, response);
    	}else{
    		String flag=as.GiveUp(cid);    	
    		if(flag.equals("ok")){
    			json="{\"tip\":\""+rb.getString("sentences7")+"\"}";
        	}else{    		
            	json="{\"tip\":\""+rb.getString("sentences8")+"\"}";
        	}
		}
    	// Runs on both branches; on the logged-out branch json is still empty.
    	out.print(json);
	}

	public void init() throws ServletException {

	}

}
