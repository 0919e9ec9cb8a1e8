/*
 * Handles the browser's return after a web payment on the ALI_WEB channel; GET and POST are
 * treated the same because doPost delegates to doGet. It reads trade_status and out_trade_no. When
 * the status is TRADE_SUCCESS or TRADE_FINISHED, it loads the local goods order and queries
 * BeeCloud for the bill with that number, and it counts the order as paid only if that query
 * returns a bill whose result is true. A paid order whose pay flag is not yet 1 gets flagged and
 * receives a consumption record, and then the request is forwarded to the template's tip page.
 * Every other outcome prints a short HTML message instead.
 */
package com.lordenor.my.pay;

import cn.beecloud.BCEumeration;
import cn.beecloud.BCPay;
import cn.beecloud.bean.BCException;
import cn.beecloud.bean.BCOrder;
import cn.beecloud.bean.BCQueryParameter;

import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.pojo.Template;
import com.lordenor.service.UserService;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 支付宝页面跳转同步通知页面
 * 
 */
@WebServlet(displayName="支付宝回调",name = "AliReturnUrl", urlPatterns = { "/pay/aliReturnUrl" })
public class AliReturnUrl extends HttpServlet
{

	private static final long serialVersionUID = 1L;

	public void destroy()
	{
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {  
        response.setContentType("text/html;charset=UTF-8");
        // The encoding is set before any parameter is read, so the order number and status decode
        // as UTF-8.
        request.setCharacterEncoding("UTF-8");
        
        PrintWriter out = response.getWriter();
        
        Enumeration<String> enu = request.getParameterNames();
        while(enu.hasMoreElements()){
        	@SuppressWarnings("unused")
			String key=enu.nextElement();
        }
        Object tradeStatus = request.getParameter("trade_status");
        //商户订单号
        String order_no = request.getParameter("out_trade_no");
       if(tradeStatus != null){
    	   // Only these two status values continue; any other non-null value prints the failure
    	   // message at the else branch.
    	   if(tradeStatus.toString().equals("TRADE_SUCCESS") || "TRADE_FINISHED".equals(tradeStatus.toString())){
    		   ShopService ss = new ShopService();
    		   UserService us = new UserService();
    		   String jsp = "";
    		   Template tpl = null;
    		   // A failed template lookup is only printed, which leaves tpl null.
    		   try {
				tpl = us.getTemplate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		   GoodsOrder order = null;
    		   try {
				// If the lookup throws, order stays null, and the check below then refuses to
				// accept any bill.
				order = ss.getGoodsOrderByNo(order_no);
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		   //同步通知没有签名：向BeeCloud查询该订单的账单，已支付才记为付款
    		   BCQueryParameter param = new BCQueryParameter();
    		   param.setChannel(BCEumeration.PAY_CHANNEL.ALI_WEB);
    		   param.setBillNo(order_no);
    		   BCOrder bill = null;
    		   try {
    			   List<BCOrder> bcOrders = BCPay.startQueryBill(param);
    			   // Only the first returned bill is examined, and it must report isResult() true.
    			   // An empty list, a null order or a BCException all leave bill null.
    			   if(order != null && bcOrders.size() > 0 && bcOrders.get(0).isResult()){
    				   bill = bcOrders.get(0);
    			   }
    		   } catch (BCException e) {
    			   e.printStackTrace();
    		   }
    		   // A null bill ends the request with the failure message before anything is written
    		   // to the order.
    		   if(bill == null){
    			   out.println("<h3>支付宝网页支付未成功，商户应自行实现失败逻辑！</h3>");
    			   return;
    		   }
    		   // The time string is split on '-' and its first three parts are parsed as the three
    		   // date integers of the consumption record.
    		   String datetime = StringUtil.getTimeStr();
    		   String[] date = datetime.split("-");
    		   Integer order_id = order.getId();
    		   // Because of this flag check, a second return for the same order writes nothing
    		   // again. The record amount is the bill's total fee divided by 100.0; for example,
    		   // 1000 becomes the string "10.0".
    		   if(!order.getPayFlag().equals(1)){
    			   ss.updateplayFlag(order_id,1);
    			   //添加消费记录：记在订单的会员名下，金额为账单的金额
    			   ss.addRechargeRecord(order.getUser_id() , 2 , 3 , order.getUsername() , String.valueOf(bill.getTotalFee() / 100.0) ,
    					   Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 3 , null , null , order_id ,1);
    		   }
    		   String tip="付款成功，请等待客服发货，您可以前往" +
    		   		"<a href=\"pc/pcUserOrder?flag=2\">我的订单中心</a>";
    		   request.setAttribute("tip",tip);
				// The tip page lives under the active template folder; for a folder "default" the
				// path is /template/default/page/tip.jsp.
				jsp = "/template/" + tpl.getFolder() + "/page/tip.jsp";
				RequestDispatcher rd = request.getRequestDispatcher(jsp);
				rd.forward(request, response);
    	   }else{
    		   out.println("<h3>支付宝网页支付未成功，商户应自行实现失败逻辑！</h3>");
    	   }
       }else{
    	   out.println("<h3>支付宝网页支付未收到同步通知，商户应自行实现逻辑！</h3>");
       }
        
        
    }  
	
	/**
	 * The doPost method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to
	 * post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{

		// POST requests reuse the GET handling unchanged.
		doGet(request, response);
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occurres
	 */
	public void init() throws ServletException
	{}

}
