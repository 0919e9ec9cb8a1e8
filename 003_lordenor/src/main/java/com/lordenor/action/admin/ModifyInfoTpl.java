/*
 * Updates an information template's title and content by its id and prints a JSON tip. Without a
 * session user, the request is forwarded to main.jsp with "adminTip" and nothing is printed.
 * Otherwise updateInfoTpl's "ok" result produces the success tip, and any other result produces
 * the failure tip. GET does nothing.
 */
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

/*
 * 修改信息模板修改 
 * id id为信息模板表主键id
 * title 标题
 * content 内容
 */
@WebServlet(name="ModifyInfoTpl",displayName="信息模板管理",urlPatterns={"/admin/modifyInfoTpl"})
public class ModifyInfoTpl extends HttpServlet {

	public ModifyInfoTpl() {
		super();
	}
	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}
    public void doPost(HttpServletRequest request, HttpServletResponse response)
                     throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		AdminService as = new AdminService();
		HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	String json="";
    	Locale loc= new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
    	// The bundle is read only for this login message; the tips below are fixed strings.
    	String adminTip=rb.getString("adminTip");
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin/main.jsp");
			request.setAttribute("tip",adminTip);
    		rd.forward(request, response);
    	}else{
    		String id=request.getParameter("id");
    		String title=request.getParameter("title");
    		String content=request.getParameter("content");
    		
    		// A missing or non-numeric id throws NumberFormatException here, before the update
    		// runs. Title and content are passed as received and may be null.
    		String flag=as.updateInfoTpl(Integer.parseInt(id),title,content);
    		// Only the exact string "ok" counts as success.
    		if(flag.equals("ok")){
    			json="{\"tip\":\"修改成功\"}";
    		}else{
    			json="{\"tip\":\"修改失败\"}";
    		}
    		out.print(json);
    	}
	}
	public void init() throws ServletException {

	}

}
