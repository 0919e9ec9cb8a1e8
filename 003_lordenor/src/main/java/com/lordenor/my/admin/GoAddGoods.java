/*
 * Prepares the admin add-goods page: it builds two category trees as strings, loads goods brands
 * and goods types, and forwards all four to add_goods.jsp. Only a session user passes, so an
 * employee alone is sent to the login page with adminTip. The response is declared as GBK rather
 * than UTF-8.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.service.CategoryService;
import com.lordenor.my.service.ShopService;
import com.lordenor.service.GetNoCmsService;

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

@WebServlet(displayName = "添加商品类型属性", name = "GoAddGoods", urlPatterns = "/admin/goAddGoods")
public class GoAddGoods extends HttpServlet{
	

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
		CategoryService cs=new CategoryService();
		ShopService ss=new ShopService();
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip",adminTip);
			rd.forward(request, response);
		}else{
			// Both trees start as empty strings, so the page receives "" rather than null when
			// loading fails.
			String mlt="";
			String mlt2="";
			List<GoodsBrand> brandList=null;
			List<GoodsType> typeList=null;
			GetNoCmsService ps=new GetNoCmsService();
			// The four loads share one try block, so an SQLException from an early call skips the
			// later ones; if getCategoryTree fails, mlt2, brandList and typeList all keep their
			// initial values.
			try {
				mlt=cs.getCategoryTree();
				mlt2=ps.sqltree();
				brandList=ss.getGoodsBrand(1, 100000);
				typeList=ss.getGoodsType(1, 100000);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			request.setAttribute("mlt", mlt);
			request.setAttribute("mlt2", mlt2);
			request.setAttribute("typeList", typeList);
			request.setAttribute("brandList", brandList);
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_goods.jsp");
			rd.forward(request, response);
		}
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is served like GET.
		doGet(request, response);
	}

	@Override
	public void init() throws ServletException {
		
	}
}
