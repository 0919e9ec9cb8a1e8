package com.lordenor.my.pay;

import cn.beecloud.BCEumeration;
import cn.beecloud.BCPay;
import cn.beecloud.bean.BCException;
import cn.beecloud.bean.BCOrder;
import cn.beecloud.bean.BCQueryParameter;

import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 微信轮询
 *
 */
@WebServlet(//
		displayName = "微信轮询", //
		name = "WxPolling", //
		urlPatterns = "/pay/wxPolling")
public class WxPolling extends HttpServlet {

	/**
	 * Destruction of the servlet. <br>
	 */
	@Override
	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet. <br>
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request  the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException      if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		HttpSession session=request.getSession(true);
		Object ordinary_user=session.getAttribute("ordinary_user");
		User user=(User) ordinary_user;
		PrintWriter out = response.getWriter();
		String billNo =request.getParameter("billNo");//查询的流水号
		String tem_order_id=request.getParameter("order_id");
		String tem_goods_id=request.getParameter("goods_id");
		Integer order_id = 0;
		Integer goods_id = 0;
		if(tem_order_id!=null && !tem_order_id.equals("")){
			order_id=Integer.parseInt(tem_order_id);//订单id
		}
		if(tem_goods_id!=null && !tem_goods_id.equals("")){
			goods_id=Integer.parseInt(tem_goods_id);
		}
		/*设置查询时的过滤条件*/
		BCQueryParameter param = new BCQueryParameter();
		param.setNeedDetail(true);//设置为需要详细的账单信息
		param.setChannel(BCEumeration.PAY_CHANNEL.WX_NATIVE);//查询特定渠道
		param.setBillNo(billNo);
		ShopService ss=new ShopService();
		/*查询符合条件的账单*/
		String json="";
		try {
			List<BCOrder> bcOrders = BCPay.startQueryBill(param);

			if(bcOrders.size()>0){
				if(bcOrders.get(0).isResult()){
					Integer int_tem_totalfee=bcOrders.get(0).getTotalFee();
					Double dou_tem_totalfee=Double.parseDouble(int_tem_totalfee.toString())/100.0;
					String totalfee=dou_tem_totalfee.toString();
					String datetime=StringUtil.getTimeStr();
					String date[]=datetime.split("-");
					//过了这道关说明支付已经成功了
					ss.updateplayFlag(order_id, 1);
					ss.addRechargeRecord(user.getId(), 2, 2, user.getUsername(), totalfee, Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 3, null, null, order_id, 1);
					json = "{\"tip\":\"sssss\",\"status\":200}";
				}else{
					json="{\"tip\":\"xxxx\",\"status\":500}";
				}
			}else{
				json="{\"tip\":\"xxxx\",\"status\":500}";
			}
		} catch (BCException e) {
			e.printStackTrace();
		}
		out.print(json);
	}

	/**
	 * The doPost method of the servlet. <br>
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param request  the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException      if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException if an error occures
	 */
	public void init() throws ServletException {
	}

}
