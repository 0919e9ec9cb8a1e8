/*
 * Prepares the add_goods_category.jsp form for creating or editing a goods category. Only a
 * session user is accepted; others go to the login page with adminTip. Both branches load the
 * goods type list and pass parent_id through unchanged. A non-empty cat_id also loads that
 * category and sets category_id and category, which is the only difference the page receives
 * between editing and adding.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsCategory;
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

@WebServlet(displayName = "跳转添加商品分类", name = "GoAddGoodsCategory", urlPatterns = "/admin/goAddGoodsCategory")
public class GoAddGoodsCategory extends HttpServlet{
	

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=GBK");
		HttpSession session=request.getSession(true);
		Object user=session.getAttribute("user");
		Locale loc=new Locale("zh","CN");
		ResourceBundle  rb=ResourceBundle.getBundle("messages",loc);
		String adminTip=rb.getString("adminTip");
		ShopService ss=new ShopService();
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip",adminTip);
			rd.forward(request, response);
		}else{
			String cat_id=request.getParameter("cat_id");
			if(cat_id!=null&&!cat_id.equals("")){
				List<GoodsType> typeList=null;
				GoodsCategory category=null;
				try {
					// Types are loaded before the category, so an SQLException in getGoodsType
					// leaves category null as well; a non-numeric cat_id throws
					// NumberFormatException, which is not caught here and leaves this method.
					typeList=ss.getGoodsType(1, 100000);
					category=ss.getCategoryById(Integer.parseInt(cat_id));
				} catch (SQLException e) {
					e.printStackTrace();
				}
				String parent_id=request.getParameter("parent_id");
				request.setAttribute("parent_id", parent_id);
				request.setAttribute("category_id", cat_id);
				request.setAttribute("category", category);
				request.setAttribute("typeList", typeList);
			}else{
				List<GoodsType> typeList=null;
				try {
					typeList=ss.getGoodsType(1, 100000);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				String parent_id=request.getParameter("parent_id");
				request.setAttribute("parent_id", parent_id);
				request.setAttribute("typeList", typeList);
			}
			// Both branches forward to the same JSP; only the attributes set above differ.
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_goods_category.jsp");
			rd.forward(request, response);
		}
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST goes through the GET path.
		doGet(request, response);
	}

	@Override
	public void init() throws ServletException {
		
	}
}
