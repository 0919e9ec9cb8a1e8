/*
 * Builds the JSP path /template/<folder>/<jsp> from the template folder that UserService reports;
 * for example, folder "blue" and "index.jsp" give "/template/blue/index.jsp".
 */
package com.lordenor.tool;

import com.lordenor.pojo.Template;
import com.lordenor.service.UserService;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

public class ReturnJspUrl {
	public String url(HttpServletRequest request,String jsp){
		String page = "";
		Template tpl = null;
		IsPhone isPhone = new IsPhone();
		UserService us = new UserService();
		// If getTemplate throws, tpl stays null and getFolder below throws NullPointerException.
		try {
			 tpl = us.getTemplate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(isPhone.JudgeIsMoblie(request)){
			page = "/template/"+tpl.getFolder()+"/"+jsp;
		}else{
			page = "/template/"+tpl.getFolder()+"/"+jsp;
		}
		return page;
	}
}
