/*
 * Records an administrator's review decision on an extension request and replies with a one-field
 * JSON tip. A logged-in Admin must be in the session under "user"; without one, the request is
 * forwarded to the admin main page with the "adminTip" message. Otherwise the form fields are
 * parsed and handed to AdminService.alipyExtension. An "ok" result selects the success text from
 * the zh_CN "messages" bundle, and any other result selects the failure text. GET requests produce
 * no output.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.service.AdminService;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

//审核
@WebServlet(name="Examine",displayName="审核",urlPatterns={"/admin/examine"})
public class Examine extends HttpServlet {

	public Examine() {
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
    		// Each Integer.parseInt here throws NumberFormatException on a missing or non-numeric
    		// cid, aid, conclusion or days, and that exception leaves doPost uncaught; endTiem and
    		// content are passed on as raw strings.
    		Integer cid=Integer.parseInt(request.getParameter("cid"));//客户id
    		Integer aid=Integer.parseInt(request.getParameter("aid"));//申请延期信息表（alipy)id
    		String endTiem=request.getParameter("endTiem");//延期至 时间
    		Integer flag=Integer.parseInt(request.getParameter("conclusion"));//审核通过或者不通过
    		String content=request.getParameter("content");//审核建议
    		Integer days=Integer.parseInt(request.getParameter("days"));
    		// Starting from an empty string means a ParseException from alipyExtension still
    		// reaches the comparison below and produces the failure tip.
    		String flag2="";
    		try {
    			flag2 = as.alipyExtension(flag,content,endTiem,aid,cid,days);
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}

    		if(flag2.equals("ok")){
    			// The tip joins the "examine" text directly to the "success" or "failure" text,
    			// with no separator.
    			json="{\"tip\":\""+ rb.getString("examine")+rb.getString("success")+"\"}";
    		}else{
    			json="{\"tip\":\""+ rb.getString("examine")+rb.getString("failure")+"\"}";
    		}
    		out.print(json);
		}
	}
	public void init() throws ServletException {

	}

}
