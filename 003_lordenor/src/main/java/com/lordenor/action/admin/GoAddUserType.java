/*
 * Prepares add_user_type.jsp with privilege lists built by PrivilegeConver. When "tem" names an
 * existing user type, its comma-separated privilege string is sorted and rejoined, then turned
 * into two lists through getPriList3 and getPriList2. Those lists go to the page with the type and
 * the id. Without "tem", only the full list from getPriList is sent as cp1. Without a session
 * user, the request goes to login.jsp with "adminTip". POST is handled exactly like GET.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.CommonPojo;
import com.lordenor.pojo.UserType;
import com.lordenor.service.AdminService;
import com.lordenor.tool.PrivilegeConver;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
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

@WebServlet(name="GoAddUserType",displayName="跳转到添加用户分类",urlPatterns={"/admin/goAddUserType"})
public class GoAddUserType extends HttpServlet {

	public GoAddUserType() {
		super();
	}

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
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
       		String id = request.getParameter("tem");
       	    PrivilegeConver pc = new PrivilegeConver();
       	    List<CommonPojo> cp1 = null;
       	    List<CommonPojo> cp2 = null;
       		if(id !=null){
       			try {
       				UserType userType = as.getUserType(id);
       			    String plus = userType.getPlu();
       			    String[] strs = plus.split(",");
       			    // The sort is by string order, not by number: "3,10,2" becomes "10,2,3".
       			    Arrays.sort(strs);
       			    String types = "";
       			    for(String str :strs){
       			    	types +=str+",";
       			    }
       			    // Drops the trailing comma added by the loop. An empty plu splits to one empty
       			    // element, so types goes from "," to "".
       			    types = types.substring(0, types.length()-1);
       			    cp1 = pc.getPriList3(types);
       				cp2 = pc.getPriList2(types);
       				// All four attributes are set only after every call above succeeds; an
       				// SQLException from getUserType leaves the page without cp1, cp2, userType and
       				// item.
       				request.setAttribute("userType", userType);
       				request.setAttribute("cp1", cp1);
       				request.setAttribute("cp2", cp2);
       				// The raw "tem" value is returned as "item".
       				request.setAttribute("item", id);
       			} catch (NumberFormatException e) {
       				e.printStackTrace();
       			} catch (SQLException e) {
       				e.printStackTrace();
       			}
       		}else{
       			cp1 = pc.getPriList();
       			request.setAttribute("cp1", cp1);
       		}
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_user_type.jsp");
    		rd.forward(request, response);
    	}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Both verbs share the same logic.
		doGet(request, response);
	}

	public void init() throws ServletException {

	}

}
