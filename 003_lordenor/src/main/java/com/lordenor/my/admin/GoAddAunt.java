/*
 * Opens the admin form for an aunt. With an aunt_id it loads that aunt and shows the update page;
 * otherwise it shows the add page along with a list of goods types. Either a user or an employee
 * in the session is enough, and without both the request goes to the login page with the adminTip
 * message.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.Aunt;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.service.ShopService;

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

@WebServlet(displayName = "跳转到添加外聘员工", name = "GoAddAunt", urlPatterns = "/admin/goAddAunt")
public class GoAddAunt extends HttpServlet{
	private static final long serialVersionUID = 1L;

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		ShopService ss=new ShopService();
		Locale loc=new Locale("zh","CN");
		ResourceBundle  rb=ResourceBundle.getBundle("messages",loc);
		HttpSession session=request.getSession(true);
		Object user=session.getAttribute("user");
		Object employee=session.getAttribute("employee");
		String adminTip=rb.getString("adminTip");
		String aunt_id=request.getParameter("aunt_id");
		List<GoodsType> goodsType=null;
		if(user==null&&employee==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip",adminTip);
			rd.forward(request, response);
		}else {
			//不等于空，说明是要修改阿姨
			if(aunt_id!=null&&!aunt_id.equals("")){
				Aunt aunt=null;
				try {
					// A non-numeric aunt_id or a query error is only logged, so the update page
					// still opens with aunt set to null and the raw aunt_id kept.
					aunt=ss.getAuntById(Integer.parseInt(aunt_id));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("aunt",aunt);
				request.setAttribute("aunt_id",aunt_id);
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/update_aunt_flag.jsp");
				rd.forward(request, response);
			}else {//跳转到添加阿姨页面
				try {
					// Goods types are fetched with arguments 1 and 100 for the add form; on an SQL
					// error goodsType stays null and the page is shown anyway.
					goodsType=ss.getGoodsType(1, 100);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("goodsType",goodsType);
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_aunt.jsp");
				rd.forward(request, response);
			}
		}
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is handled the same way as GET.
		doGet(request, response);
	}

	@Override
	public void init() throws ServletException {
		
	}
}
