/*
 * Shows the admin list of aunts one page at a time, optionally filtered by a flag value. Paging
 * and filter parameters are parsed before the login check; after that only a session user gets the
 * list, and others are forwarded to the login page with adminTip. The total count and the page
 * query use the same flag, and the count is turned into a page count for admin_aunt.jsp.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.service.ShopService;
import com.lordenor.tool.CommonUrl;

import java.io.IOException;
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

/**
 * 跳转到后台阿姨列表页面
 */
@WebServlet(displayName = "跳转到阿姨 列表", name = "GoAdminAuntList", urlPatterns = "/admin/goAdminAuntList")
public class GoAdminAuntList extends HttpServlet{
	private static final long serialVersionUID = 1L;

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		Locale loc=new Locale("zh","CN");
		ResourceBundle  rb=ResourceBundle.getBundle("messages",loc);
		HttpSession session=request.getSession(true);
		Object user=session.getAttribute("user");
		String adminTip=rb.getString("adminTip");
		ShopService ss=new ShopService();
		//为了适合分页，要接受前台传来的第几页
		String pageNoTem=request.getParameter("page");
		// Without a page parameter the first page is shown; a non-numeric value throws
		// NumberFormatException out of this method.
		Integer pageNo=0;
		if(pageNoTem!=null){
			pageNo=Integer.parseInt(pageNoTem);
		}else{
			pageNo=1;
		}
		//得到后台每页显示多少记录
		String pageSizeTem=CommonUrl.getValue("admin_pahe");
		// Page size comes from the admin_pahe entry read through CommonUrl and must be integer
		// text, or parsing fails on every request.
		Integer pageSize=Integer.parseInt(pageSizeTem);
		//按状态筛选阿姨
		String temFlag=request.getParameter("flag");
		// flag stays null when the parameter is absent or empty, and that null goes unchanged to
		// both the count and the list query.
		Integer flag=null;
		if(temFlag!=null&&!temFlag.equals("")){
			flag=Integer.parseInt(temFlag);
		}
		if(user==null){
			//没有登录，跳转到登录页面
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip",adminTip);
			rd.forward(request, response);
		}else{
			//获得总数
			int sum=0;
			List<Aunt> auntList=null;
			try {
				sum=ss.getAuntCount(flag);
				auntList=ss.getAuntList(pageNo, pageSize, flag);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			request.setAttribute("auntList", auntList);
			// sum is stored as a page count, not a record count: 25 aunts with a page size of 10
			// give 25/10+1 = 3, and 0 aunts give 1.
			request.setAttribute("sum", (sum/pageSize)+1);
			request.setAttribute("pageNo", pageNo);
			//跳转到阿姨列表
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin_aunt.jsp");
			rd.forward(request, response);
		}
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

	@Override
	public void init() throws ServletException {
		
	}
}
