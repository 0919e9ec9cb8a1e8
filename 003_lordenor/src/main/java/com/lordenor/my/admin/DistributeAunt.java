/*
 * Handles an admin request to assign one or more aunts to an order and replies with a small JSON
 * object whose tip text comes from the zh_CN messages bundle. A session holding either user or
 * employee is required; otherwise the request is forwarded to the login page with the adminTip
 * message. The order is loaded first. Its earlier assignments are then cleared and its flag set to
 * 5, and one assignment is written per selected aunt.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.service.ShopService;

import java.io.IOException;
import java.io.PrintWriter;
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

@WebServlet(displayName = "跳转到为订单分配阿姨", name = "DistributeAunt", urlPatterns = "/admin/distributeAunt")
public class DistributeAunt extends HttpServlet{
	private static final long serialVersionUID = 1L;

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out =  response.getWriter();
		ShopService ss=new ShopService();
		HttpSession session=request.getSession(true);
		Object user=session.getAttribute("user");
		Object employee=session.getAttribute("employee");
		Locale loc=new Locale("zh","CN");
		ResourceBundle  rb=ResourceBundle.getBundle("messages",loc);
		String adminTip=rb.getString("adminTip");
		if(user!=null||employee!=null){
			String json="";
			String order_id=request.getParameter("order_id");
			String[] aunt_id=request.getParameterValues("aunt_id");
			//得到订单信息
			GoodsOrder go=null;
			try {
				// A missing or non-numeric order_id throws NumberFormatException here, which is
				// caught, so go stays null and the failure reply below is sent.
				go=ss.getGoodsOrderById(Integer.parseInt(order_id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Without the order or a selected aunt nothing is changed.
			if(go==null||aunt_id==null){
				json="{\"tip\":\""+rb.getString("modify")+rb.getString("failure")+"\"}";
				out.print(json);
				return;
			}
			//删除订单中已经分配的阿姨
			ss.deleteOrderAunt(Integer.parseInt(order_id));
			//修改订单状态为 已经分配阿姨状态
			ss.updateOrderFlag(Integer.parseInt(order_id), 5);
			//开始为订单分配阿姨
			for(int i=0;i<aunt_id.length;i++){
				// Each aunt is given the order's day count from go.getDayLongs() and a last
				// argument of 0; with aunt_id values "3" and "7" this runs twice for the same
				// order.
				ss.distributeAunt(Integer.parseInt(order_id), Integer.parseInt(aunt_id[i]), go.getDayLongs(), 0);
			}
			json="{\"tip\":\""+rb.getString("modify")+rb.getString("success")+"\"}";
			out.print(json);
			out.flush();
			out.close();
		}else{
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/login.jsp");
			request.setAttribute("tip",adminTip);
			rd.forward(request, response);
		}
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is served exactly like GET.
		doGet(request, response);
	}

	@Override
	public void init() throws ServletException {
		
	}
}
