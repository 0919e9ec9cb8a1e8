package com.lordenor.action.admin;

import com.lordenor.pojo.Recept;
import com.lordenor.service.AdminService;
import com.lordenor.service.GetNoCmsService;

import java.io.IOException;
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

@WebServlet(name="GoAddRecept",displayName="跳转到添加前台模块的连接",urlPatterns={"/admin/goAddRecept"})
public class GoAddRecept extends HttpServlet {

	/**
	 * Constructor of the object.
	 */
	public GoAddRecept() {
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
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter();
		AdminService as = new AdminService();
		
		
		Locale loc= new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
		HttpSession session=request.getSession(true);
		Object user=	session.getAttribute("user");
		String adminTip=rb.getString("adminTip");
		if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
    		rd.forward(request, response);
    	}else{
    		String parent=request.getParameter("parent");
    		String is_self=request.getParameter("is_self");
    		String id = request.getParameter("id");
    		Recept	recept=null;
       		if(id!=null){
       			try {
					recept=as.getReceptById(id);
					request.setAttribute("recept", recept);
				} catch (SQLException e) {
					e.printStackTrace();
				}	
       		}
    		GetNoCmsService ps= new GetNoCmsService();
    		String mlt="";
    		try {
    			 mlt = ps.sqltree();
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		request.setAttribute("mlt", mlt);//导航
    		if(id!=null){
    			request.setAttribute("parent",recept.getParent());
        		request.setAttribute("is_self", recept.getIs_self());
    		}else{
    			request.setAttribute("is_self", is_self);
        		request.setAttribute("parent",parent);
    		}		
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_recept.jsp");
    		rd.forward(request, response);
    	}
		
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
	}
	
	public void init() throws ServletException {

	}

}
