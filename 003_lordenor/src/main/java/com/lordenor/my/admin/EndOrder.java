/*
 * Ends an order on admin request and, for orders linked to a user, credits points equal to the
 * whole amount spent. It needs user or employee in the session; otherwise it forwards to the login
 * page with adminTip. The order is loaded and its end flag set from orderFalg, then its aunt
 * assignments are cleared. Only when the update returns "ok" are points added and a point
 * transaction recorded, and the reply is a JSON tip.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.service.StatisticsService;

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

@WebServlet(displayName = "结束订单", name = "EndOrder", urlPatterns = "/admin/endOrder")
public class EndOrder extends HttpServlet{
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
		StatisticsService statis=new StatisticsService();
		HttpSession session=request.getSession(true);
		Object user=session.getAttribute("user");
		Locale loc=new Locale("zh","CN");
		ResourceBundle  rb=ResourceBundle.getBundle("messages",loc);
		String adminTip=rb.getString("adminTip");
		Object  empl=session.getAttribute("employee");
		if(user==null&&empl==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/login.jsp");
			request.setAttribute("tip",adminTip);
			rd.forward(request, response);
		}else{
			String json="";
			String order_id=request.getParameter("order_id");
			String orderFalg=request.getParameter("orderFalg");
			//得到订单信息
			GoodsOrder go=null;
			try {
				go=ss.getGoodsOrderById(Integer.parseInt(order_id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// An unparsable or missing order_id leaves go null, so this single test also covers an
			// unknown order and sends the "no order info" failure.
			if(order_id!=null&&!order_id.equals("")&&go!=null){
				//修改订单状态为结束状态
				String result=ss.updateOrderEnd(Integer.parseInt(order_id),Integer.parseInt(orderFalg));
				//删除订单中已经分配的阿姨
				ss.deleteOrderAunt(Integer.parseInt(order_id));
				// Assignments have already been cleared at this point whatever the update
				// returned; only the points step depends on the result.
				if(result.equals("ok")){
					// Orders whose user_id is null or 0 are skipped, so no points and no
					// transaction record are written for them.
					if(go.getUser_id()!=null&&!go.getUser_id().equals(0)){
						//统计当前订单消费了多少钱
						double money=0;
						try {
							// If this query fails, money stays 0 and 0 points are still applied
							// and recorded; the cast below drops the fraction, so 128.9 gives 128
							// points.
							money = statis.getOrderMoney(go.getId());
						} catch (SQLException e) {
							e.printStackTrace();
						}
						//当前订单消费相当于积分多少
						int points=(int)money;
						//更改用户积分
						ss.updateUserIntgel(go.getUser_id(), points);
						//插入积分交易记录
						ss.innertUserIntgel(points, go.getUser_id(), 1, go.getId(), "消费了"+money+"元，积分"+points+"分");
					}
					json="{\"tip\":\""+rb.getString("modify")+rb.getString("success")+"\"}";
				}else{
					json="{\"tip\":\""+rb.getString("modify")+rb.getString("failure")+"\"}";
				}
			}else{
				json="{\"tip\":\""+rb.getString("modify")+rb.getString("failure")+"，没有获取到您的订单信息\"}";
			}
			out.print(json);
			out.flush();
			out.close();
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
