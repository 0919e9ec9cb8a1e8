/*
 * Creates a goods order from the checkout form and forwards to the template's pay page. The
 * handler registers the BeeCloud app, loads the template, and reads the form fields and the
 * store_id and time cookies. It sends the request to the login page when no ordinary_user is in
 * the session, to the tip page when both points and a coupon are given, and to the tip page when
 * the first goods item's stock is set and at most 0. Otherwise it prices all the chosen goods,
 * inserts the order, sends notification messages and applies points or the coupon through
 * OtherPayWay. Only when that returns 1 are the goods linked to the order and pay.jsp shown.
 */
package com.lordenor.my.pay;

import cn.beecloud.BeeCloud;

import com.lordenor.my.pojo.Address;
import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.Store;
import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.PayTool;
import com.lordenor.my.tool.SendMessageInfo;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.pojo.Template;
import com.lordenor.service.UserService;
import com.lordenor.tool.CommonUrl;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.dom4j.DocumentException;

/**
 * 支付页面
 * 
 */
@WebServlet(displayName = "跳转到支付页面", name = "PayPage", urlPatterns = { "/payPage" })
public class PayPage extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		
		//获取session  
        HttpSession session=request.getSession(true);
		
        // The app keys are read from PayTool and registered again on every request, before any
        // order work.
        BeeCloud.registerApp(PayTool.getValue("APP_ID"),PayTool.getValue("Test_Secret"), 
        		PayTool.getValue("APP_Secret"), PayTool.getValue("Master_Secret"));
		
        String jsp="";
        Template tpl=null;
        UserService us=new UserService();
        ShopService ss=new ShopService();
        try {
   			tpl=us.getTemplate();
   		} catch (SQLException e) {
   			e.printStackTrace();
   		}
        
        // The bill number is "ORDER" followed by the first 15 characters of getStrByDate().
        String billNo = "ORDER" + StringUtil.getStrByDate().substring(0, 15);
        
        Object ordinary_user = session.getAttribute("ordinary_user");    
        
        String tem_address_id = request.getParameter("address_id");
        String[] tem_goods_id = request.getParameterValues("goods_id");
        String content = request.getParameter("content");
		String desc = request.getParameter("desc");
        String tem_integel = request.getParameter("play_yh");
        String tem_discount = request.getParameter("discount");
        // A value of 0 means "not used": a missing or blank field keeps 0, and a non-numeric value
        // throws NumberFormatException.
        Integer integel = 0;
        Integer discount = 0;
        if(tem_integel != null && !tem_integel.equals("")){
        	integel = Integer.parseInt(tem_integel);
        }
        if(tem_discount != null && !tem_discount.equals("")){
        	discount = Integer.parseInt(tem_discount);
        }
        
        
        String serviceDate = null;
        Integer store_id = null;
        Integer address_id = null;
        Integer goods_id = null;
        Integer order_id = 0;
      //从cookie读取门店和服务时间
        Cookie[] cookies = request.getCookies();
        // When several cookies share a name, the last non-empty one wins.
        for(Cookie c : cookies){
        	if(c.getName().equals("store_id") && c.getValue() != null && !c.getValue().equals("")){
        		store_id = Integer.parseInt(c.getValue().toString());
        	}
        	if(c.getName().equals("time") && c.getValue() != null && !c.getValue().equals("")){
        		serviceDate = c.getValue().toString();
        	}
        }
        if(tem_address_id != null && !tem_address_id.equals("")){
        	address_id = Integer.parseInt(tem_address_id);
        }
        // Only the first goods id drives the stock check, the order's goods_id and the goods
        // attribute. All ids are still priced and linked to the order.
        if(tem_goods_id.length > 0){
        	goods_id = Integer.parseInt(tem_goods_id[0]);
        }
        GoodsPojo goods = null;
        try {
			goods = ss.getGoodsPojoById(goods_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
        // The checks run in this order: login, then the one-discount rule, then stock. A null or
        // empty stock value skips the stock check.
        if(ordinary_user == null){
        	jsp = "/template/" + tpl.getFolder() + "/page/user_login.jsp";
			RequestDispatcher rd = request.getRequestDispatcher(jsp);
			rd.forward(request, response);
        }else if(!integel.equals(0) && !discount.equals(0)){
        	request.setAttribute("tip","活动一次只能参加一个，优惠券和积分不能同时使用");
        	jsp = "/template/" + tpl.getFolder() + "/page/tip.jsp";
	        RequestDispatcher rd = request.getRequestDispatcher(jsp);
	        rd.forward(request, response);
        }else if(goods.getGoodsNumber() != null && !goods.getGoodsNumber().toString().equals("") && goods.getGoodsNumber() <= 0){
        	request.setAttribute("tip","此商品库存 为空，请选择其他喜欢的商品！！");
        	jsp = "/template/" + tpl.getFolder() + "/page/tip.jsp";
	        RequestDispatcher rd = request.getRequestDispatcher(jsp);
	        rd.forward(request, response);
        }else{
        	User user = (User)ordinary_user;
        	OtherPayWay opw = new OtherPayWay();
        	Integer flag = 1;
        	//价格为所购商品在数据库中的售价之和，与商品页的算法相同
        	BigDecimal sum = BigDecimal.ZERO;
        	// Prices are summed as BigDecimal from the stored shop price strings, so "19.90" plus
        	// "5.10" gives "25.00" with no binary rounding.
        	for(int i = 0; i < tem_goods_id.length; i++){
        		try {
					sum = sum.add(new BigDecimal(ss.getGoodsPojoById(Integer.parseInt(tem_goods_id[i])).getShopPrice()));
				} catch (SQLException e) {
					e.printStackTrace();
				}
        	}
        	// This string is stored on the order and also handed to pay.jsp as the price
        	// attribute.
        	String price = sum.toString();
        	//添加服务单
        	order_id = ss.addGoodsOrder(billNo, 2, flag, 1, 1,
        			serviceDate , null, content, user.getId(),
        			null, store_id, null, price, 2,
        			1, address_id, 2 , "3" , user.getUsername(), null,
        			goods_id, 1, desc);
        	//发送信息
        	SendMessageInfo smi = new SendMessageInfo();
        	Address address = null;
        	try {
				address = ss.getAddressById(address_id);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
        	// With a store cookie, the store's own tel receives the type 2 notice carrying the
        	// address tel. Without one, the number configured as "tel" in CommonUrl receives it.
        	// Either way the address tel gets the type 3 message.
        	if(store_id!= null){
        		String tel = "";
        		List<Employee> em = null;
        		Store store = null;
	        	try {
					em = ss.getEmployeeByStore(store_id);
					store =  ss.getStoreById(store_id);
				} catch (SQLException e) {
					e.printStackTrace();
				}
	        	for(int i = 0; i < em.size(); i++){
        			if(em.get(i).getFlag().equals(1)){
        				tel = em.get(i).getTel();
        				break;
        			}
        		}
	        	try {
	        		smi.sendMessageInfo(store.getTel(),2,address.getTel());//发送给客服
					smi.sendMessageInfo(address.getTel(),3,"");//发送给用户
				} catch (DocumentException e) {
					e.printStackTrace();
				}
           }else{
           	try {
	        		smi.sendMessageInfo(CommonUrl.getValue("tel"),2,address.getTel());
					smi.sendMessageInfo(address.getTel(),3,"");
				} catch (DocumentException e) {
					e.printStackTrace();
				}
           }
        	//添加支付记录
        	Integer flag2 = 1;
        	// flag2 stays 1 when neither points nor a coupon is used. The earlier branch rules out
        	// both being nonzero, so at most one of these two calls runs.
        	if(!integel.equals(0)){
        		flag2 = opw.addOtherPayWay(integel, null, user.getId(), user.getUsername(), order_id);
        	}
        	if(!discount.equals(0)){
        		flag2 = opw.addOtherPayWay(null, discount, user.getId(), user.getUsername(), order_id);
        	}
        	// The order row and the messages already exist at this point; a refusal only skips
        	// linking the goods and shows a tip page.
        	if(flag2.equals(2)){//账户积分异常
        		request.setAttribute("tip","您的积分异常，请暂时不要使用");
	        	jsp = "/template/" + tpl.getFolder() + "/page/tip.jsp";
		        RequestDispatcher rd = request.getRequestDispatcher(jsp);
		        rd.forward(request, response);
        	}else if(flag2.equals(3)){//优惠券异常
        		request.setAttribute("tip","优惠券异常，请暂时不要使用");
	        	jsp = "/template/" + tpl.getFolder() + "/page/tip.jsp";
		        RequestDispatcher rd = request.getRequestDispatcher(jsp);
		        rd.forward(request, response);
        	}else{
        		//添加服务单和和购买商品关系
	        	if(tem_goods_id.length > 0){
	        		// Each submitted id is linked separately, so a repeated id produces a repeated
	        		// link.
	        		for(int i = 0; i < tem_goods_id.length; i++){
	        			ss.addGoodsAndOrder(Integer.parseInt(tem_goods_id[i]),order_id);
	        		}
   				}
	        	// These attributes feed pay.jsp; play_yh is passed as the raw form string, not as
	        	// the parsed number.
	        	request.setAttribute("billNo", billNo);
	        	request.setAttribute("goods", goods);
	        	request.setAttribute("order_id", order_id);
	        	request.setAttribute("play_yh", tem_integel);
	        	request.setAttribute("price", price);
	        	jsp = "/template/"+tpl.getFolder()+"/page/pay.jsp";
				RequestDispatcher rd = request.getRequestDispatcher(jsp);
				rd.forward(request, response);
        	}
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
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// POST requests reuse the GET handling unchanged.
		doGet(request, response);
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occurres
	 */
	public void init() throws ServletException {
	}

}
