/*
 * Opens the goods-attribute form for a goods type, either empty for a new attribute or filled with
 * an existing one. Only a session user is accepted; others go to the login page with adminTip. The
 * type named by type_id is loaded and its attr_group text is turned into strList for the form.
 * Which branch runs depends only on attribute_id, and all three forward to
 * add_goods_attribute.jsp.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.GoodsTypeAttribute;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.service.AdminService;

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

@WebServlet(displayName = "跳转到添加商品类型属性", name = "GoAddGoodsAttribute", urlPatterns = "/admin/goAddGoodsAttribute")
public class GoAddGoodsAttribute extends HttpServlet{
	

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		new AdminService();
		ShopService ss=new ShopService();
		Locale loc=new Locale("zh","CN");
		ResourceBundle  rb=ResourceBundle.getBundle("messages",loc);
		HttpSession session=request.getSession(true);
		Object user=session.getAttribute("user");
		String adminTip=rb.getString("adminTip");
		String attribute_id=request.getParameter("attribute_id");
		String type_id=request.getParameter("type_id");
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip",adminTip);
			rd.forward(request, response);
		}else{
			// StringUtil is created per request only for the attr_group conversion below.
			StringUtil su=new StringUtil();
			GoodsType type=null;
			List<String>  strList=null;
			try {
				// A missing or non-numeric type_id raises NumberFormatException, which is caught
				// and logged, leaving type null so every branch still forwards with type and
				// strList set to null.
				type=ss.getGoodsTypeById(Integer.parseInt(type_id));
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			// attr_group is split only when the type was found and it has non-blank text. Otherwise
			// strList stays null and the form gets null.
			if(type!=null&&type.getAttr_group()!=null&&type.getAttr_group().trim().length()>0){
				strList=su.returnStr(type.getAttr_group());
			}
			//没有属性编号，去添加商品属性
			if(attribute_id==null){
				request.setAttribute("attribute_id",attribute_id);
				request.setAttribute("type_id",type_id);
				request.setAttribute("strList", strList);
				request.setAttribute("type", type);
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_goods_attribute.jsp");
				rd.forward(request, response);
			}else if(attribute_id.equals("")){//添加商品属性
				request.setAttribute("attribute_id",attribute_id);
				request.setAttribute("type_id",type_id);
				request.setAttribute("strList", strList);
				request.setAttribute("type", type);
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_goods_attribute.jsp");
				rd.forward(request, response);
			}else{//去修改商品属性
				GoodsTypeAttribute attribute=null;
				try {
					// Here attribute_id must be numeric text; otherwise the NumberFormatException
					// is caught and the edit page opens with attribute null but attribute_id still
					// set to the raw value.
					attribute=ss.getGoodsTypeAttributeById(Integer.parseInt(attribute_id));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("type", type);
				request.setAttribute("strList", strList);
				request.setAttribute("attribute", attribute);
				request.setAttribute("attribute_id",attribute_id);
				request.setAttribute("type_id",type_id);
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/add_goods_attribute.jsp");
				rd.forward(request, response);
			}
		}
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	}

	@Override
	public void init() throws ServletException {
		
	}
}
