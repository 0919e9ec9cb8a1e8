/*
 * Renders one page of the customers assigned to the logged-in admin on service_lib.jsp, together
 * with the list from getAllocation and a page count. The page number comes from the "page"
 * parameter and defaults to 1. The page size comes from CommonUrl's "admin_pahe" value. Without a
 * session user, the request goes to login.jsp with a tip. Role 1 passes mode 1 to the customer
 * query and to the count query, and every other role passes mode 2. Only GET does anything.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.pojo.Customer;
import com.lordenor.service.AdminService;
import com.lordenor.tool.CommonUrl;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@WebServlet(name="GetClientService",displayName="获取客服数据库",urlPatterns={"/admin/getClientService"})
public class GetClientService extends HttpServlet {

	public GetClientService() {
		super();
	}
	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=GBK");
		response.getWriter();
		AdminService as = new AdminService();
		HttpSession session=request.getSession(true);
    	Admin user=(Admin)session.getAttribute("user");
    	String pageNoTem=request.getParameter("page");
    	Integer pageNo=0;
    	if(pageNoTem!=null){
    		pageNo=Integer.parseInt(pageNoTem);
    	}else{
    		pageNo=1;
    	}
    	List<Customer> cusList=new ArrayList<Customer>();
    	List<Admin> adminList=new ArrayList<Admin>();
    	// A non-numeric config value throws NumberFormatException here, and a value of 0 would
    	// make the division at the page-count step throw ArithmeticException.
    	String pageSizeTem=CommonUrl.getValue("admin_pahe");
		Integer pageSize=Integer.parseInt(pageSizeTem);
    	int sum=0;
		if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
    		String tip="请登录之后再调用此链接";
			request.setAttribute("tip",tip);
    		rd.forward(request, response);
    	}else{
    		if(user.getRole().equals(1)){//角色为1
    			try {
    				cusList=as.getCustomerService(1,pageNo,pageSize,user.getId());//获取客服所负责的客户
    				adminList=as.getAllocation();
    				sum=as.countCustomerService(1,user.getId());//获取总数
				} catch (SQLException e) {
					e.printStackTrace();
				}
    		}else{
    			try {
    				cusList=as.getCustomerService(2,pageNo,pageSize,user.getId());//获取客服所负责的客户
    				adminList=as.getAllocation();
    				sum=as.countCustomerService(2,user.getId());//获取总数
				} catch (SQLException e) {
					e.printStackTrace();
				}
    		}
    		request.setAttribute("cusList", cusList);
    		request.setAttribute("adminList", adminList);
    		// Integer division gives the page count: with pageSize 10, 25 rows give 3, 20 rows
    		// also give 3, and 0 rows give 1.
    		request.setAttribute("sum", sum/pageSize+1);
    		request.setAttribute("pageNo", pageNo);
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/service_lib.jsp");
    		rd.forward(request, response);
    	}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	public void init() throws ServletException {

	}

}
