/*
 * Lists one page of cooperation records, filtered by a one-character flag, on cooperation.jsp. The
 * page number defaults to 1, and the page size comes from CommonUrl's "admin_pahe" value. Without
 * a session user, the request goes to admin/login.jsp with "adminTip". Otherwise getCooperation
 * and getCooperationSum use the same flag, so the page count matches the listed category. The
 * list, page count, page number and flag are set on the request before forwarding. POST does
 * nothing.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.pojo.Cooperation;
import com.lordenor.service.AdminService;
import com.lordenor.tool.CommonUrl;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@WebServlet(name="GoCooperation",displayName="跳转到友情链接以及合作商",urlPatterns={"/admin/goCooperation"})
public class GoCooperation extends HttpServlet {

	public GoCooperation() {
		super();
	}
	public void destroy() {
		super.destroy();
	}
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		AdminService as = new AdminService();
    	HttpSession session=request.getSession(true);
	    Admin user=(Admin)session.getAttribute("user");
	    Locale loc= new Locale("zh", "CN");
   	    ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
   	    String adminTip=rb.getString("adminTip");
    	String pageNoTem=request.getParameter("page");
    	// Keeps only the first character, so "2x" becomes "2". A missing flag throws
    	// NullPointerException, and an empty one throws StringIndexOutOfBoundsException, both
    	// before the login check.
    	String flag=request.getParameter("flag").substring(0,1);
    	Integer pageNo=0;//从第几页开始请求
    	if(pageNoTem!=null){
    		pageNo=Integer.parseInt(pageNoTem);
    	}else{
    		pageNo=1;
    	}
    	String pageSizeTem=CommonUrl.getValue("admin_pahe");
    	Integer pageSize=Integer.parseInt(pageSizeTem);
	   	if(user==null){
	   		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin/login.jsp");
			request.setAttribute("tip",adminTip);
	   		rd.forward(request, response);
		}else{
			List<Cooperation> cooList=null;
			Integer sum=0;
			try {
				cooList=as.getCooperation(pageNo,pageSize,flag);
				sum=as.getCooperationSum(flag);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			request.setAttribute("cooList", cooList);
			// Integer division: with pageSize 10, sum 30 gives 4 and sum 9 gives 1.
			request.setAttribute("sum", (sum)/pageSize+1);
    		request.setAttribute("pageNo", pageNo);
    		// The trimmed flag is sent back, so the page can build links for the same category.
    		request.setAttribute("flag", flag);
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/cooperation.jsp");
			rd.forward(request, response);	   		
		}
		out.close();
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	public void init() throws ServletException {

	}

}
