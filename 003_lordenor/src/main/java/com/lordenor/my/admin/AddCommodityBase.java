/*
 * Creates a goods record for a logged-in admin. Only when `goods_id` is absent, empty or
 * "undefined" are the numeric fields parsed with default 0. In that case the image path is chosen,
 * the current time is stamped, `ShopService.addGoods` inserts the row, and entries from
 * `category_extend` are linked as extra categories. The session "filepath" is then cleared and a
 * JSON tip with the new goodsId is written.
 */
package com.lordenor.my.admin;

import com.lordenor.my.service.ShopService;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * 商品基础信息.
 */
@WebServlet(displayName = "添加商品", urlPatterns = { "/admin/addCommodityBase" }, name = "AddCommodityBase")
public class AddCommodityBase extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		// 输出对象
		response.setContentType("text/html;charset=GBK");
		PrintWriter out = response.getWriter();
		ShopService ss = new ShopService();
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		String json = "";
		// Only the "user" session attribute is checked here. Without it the request is forwarded
		// to main.jsp with the adminTip text.
		if (user == null) {
			RequestDispatcher rd = request
				.getRequestDispatcher("/WEB-INF/jsp/main.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		} else {
			// Prices, weight, dates, name and text fields are read as raw strings and passed to
			// `addGoods` unchanged; only the fields parsed below become Integers.
			String goods_id = request.getParameter("goods_id");
			String categoryIdText = request.getParameter("category_id");
			String goods_sn = request.getParameter("goods_sn");
			String goods_name = request.getParameter("goods_name");
			String goods_name_style = request.getParameter("goods_name_style");
			String clickCountText = request.getParameter("click_count");
			String goods_weight = request.getParameter("goods_weight");
			String market_price = request.getParameter("market_price");
			String shop_price = request.getParameter("shop_price");
			String vip_price = request.getParameter("vip_price");
			String cons_price = request.getParameter("cons_price");
			String user_price = request.getParameter("user_price");
			String promote_price = request.getParameter("promote_price");
			String promote_start_date = request.getParameter("promote_start_date");
			String promote_end_date = request.getParameter("promote_end_date");
			String goodsNumberText = request.getParameter("goods_number");
			String brandIdText = request.getParameter("brand_id");
			String warnNumberText = request.getParameter("warn_number");
			String keywords = request.getParameter("keywords");
			String goods_brief = request.getParameter("goods_brief");
			String goods_desc = request.getParameter("goods_desc");
			String isRealText = request.getParameter("is_real");
			String extension_code = request.getParameter("extension_code");
			String isOnSaleText = request.getParameter("is_on_sale");
			String isAloneSaleText = request.getParameter("is_alone_sale");
			// `isShipping`, `is_delete` and `sort_order` are fixed at 0 and never read from the
			// request.
			Integer isShipping = 0;
			String integralText = request.getParameter("integral");
			String add_time = request.getParameter("add_time");
			Integer is_delete= 0;
			Integer sort_order=0;
			String isBestText = request.getParameter("is_best");
			String isNewText = request.getParameter("is_new");
			String isHotText = request.getParameter("is_hot");
			String isShelvesText = request.getParameter("is_shelves");
			String isPromoteText = request.getParameter("is_promote");
			String bonusTypeIdText = request.getParameter("bonus_type_id");
			String goodsTypeText = request.getParameter("goods_type");
			String seller_note = request.getParameter("seller_note");
			String giveIntegralText = request.getParameter("give_integral");
			// All values of the repeated `category_extend` parameter are read in form order, and
			// the loop below depends on that order.
			String[] category_extends=request.getParameterValues("category_extend");
			// The literal text "undefined" is handled like a missing id. When an id is present,
			// nothing is written and the response body is an empty string.
			if(goods_id==null||goods_id.equals("")||goods_id.equals("undefined")){
				Integer category_id=0;
				Integer click_count= 0;
				Integer goods_number=0;
				Integer is_real=0;
				Integer is_on_sale=0;
				Integer is_alone_sale= 0;
				Integer is_best= 0;
				Integer is_new=0;
				Integer is_hot=0;
				Integer is_shelves=0;
				Integer is_promote= 0;
				Integer bonus_type_id= 0;
				Integer goods_type= 0;
				Integer give_integral= 0;
				Integer integral=0;
				Integer warn_number = 0;
				Integer brand_id=0;
				// For each numeric field, a null or empty value keeps the default 0. A non-empty
				// value must be an integer, or parsing throws and the request fails before any
				// insert.
				if(categoryIdText!=null&&!categoryIdText.equals("")){
					category_id=Integer.parseInt(categoryIdText);
				}
				if(clickCountText!=null&&!clickCountText.equals("")){
					click_count=Integer.parseInt(clickCountText);
				}
				if(goodsNumberText!=null&&!goodsNumberText.equals("")){
					goods_number=Integer.parseInt(goodsNumberText);
				}
				if(isRealText!=null&&!isRealText.equals("")){
					is_real=Integer.parseInt(isRealText);
				}
				if(isOnSaleText!=null&&!isOnSaleText.equals("")){
					is_on_sale=Integer.parseInt(isOnSaleText);
				}
				if(isAloneSaleText!=null&&!isAloneSaleText.equals("")){
					is_alone_sale=Integer.parseInt(isAloneSaleText);
				}
				if(isBestText!=null&&!isBestText.equals("")){
					is_best=Integer.parseInt(isBestText);
				}
				if(isNewText!=null&&!isNewText.equals("")){
					is_new=Integer.parseInt(isNewText);
				}
				if(isHotText!=null&&!isHotText.equals("")){
					is_hot=Integer.parseInt(isHotText);
				}
				if(isShelvesText!=null&&!isShelvesText.equals("")){
					is_shelves=Integer.parseInt(isShelvesText);
				}
				if(isPromoteText!=null&&!isPromoteText.equals("")){
					is_promote=Integer.parseInt(isPromoteText);
				}
				if(bonusTypeIdText!=null&&!bonusTypeIdText.equals("")){
					bonus_type_id=Integer.parseInt(bonusTypeIdText);
				}
				if(goodsTypeText!=null&&!goodsTypeText.equals("")){
					goods_type=Integer.parseInt(goodsTypeText);
				}
				if(giveIntegralText!=null&&!giveIntegralText.equals("")){
					give_integral=Integer.parseInt(giveIntegralText);
				}
				if(integralText!=null&&!integralText.equals("")){
					integral=Integer.parseInt(integralText);
				}
				if(warnNumberText!=null&&!warnNumberText.equals("")){
					warn_number=Integer.parseInt(warnNumberText);
				}
				if(brandIdText!=null&&!brandIdText.equals("")){
					brand_id=Integer.parseInt(brandIdText);
				}
				// An image path left in the session under "filepath" takes precedence over the
				// "img" parameter.
				Object filePath = session.getAttribute("filepath");
				String img="";
				if(filePath==null){
					img = request.getParameter("img");
				}else{
					img = filePath.toString();
				}
				// This server time, formatted like "yyyy-MM-dd HH:mm:ss", is passed near the end
				// of `addGoods`, separately from the client-supplied `add_time`.
				DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
				Date dDate = new Date(); 
				String time = format2.format(dDate);
				// The same img value fills three consecutive argument positions of `addGoods`, so
				// all three image columns receive one path.
				Integer goodsId=ss.addGoods(category_id, goods_sn, goods_name, 
						goods_name_style, brand_id, click_count, goods_weight, market_price, 
						shop_price, vip_price, cons_price, user_price, promote_price, 
						promote_start_date, promote_end_date, goods_number, warn_number, 
						keywords, goods_brief, goods_desc, img, 
						img, img, is_real, extension_code, is_on_sale, 
						is_alone_sale, isShipping, integral, add_time, is_delete, sort_order, 
						is_best, is_new, is_hot, is_shelves, is_promote, bonus_type_id, 
						time, goods_type, seller_note, give_integral);
				// A positive return value is taken as the new goods id and is needed before extra
				// categories can be linked to it.
				if(goodsId>0){
					if(category_extends!=null&&category_extends.length>0){
						for(int i=0;i<category_extends.length;i++){
							// The loop stops at the first null, empty or "0" entry. For example,
							// ["5","0","7"] links only category 5, and entries must otherwise be
							// integers.
							if(category_extends[i]!=null&&!category_extends[i].equals("")&&!category_extends[i].equals("0")){
								ss.addGoodsExtendCategory(goodsId, Integer.parseInt(category_extends[i]));
							}else{
								break;
							}
						}
					}
					// goodsId is written as a quoted string in the JSON. The failure reply echoes
					// it too, so the client sees the non-positive value.
					json="{\"tip\":\""+rb.getString("add")+rb.getString("success")
					+"\",\"goodsId\":\""+goodsId+"\"}";
				}else{
					json="{\"tip\":\""+rb.getString("add")+rb.getString("failure")
					+"\",\"goodsId\":\""+goodsId+"\"}";
				}
			}
			// "filepath" is cleared even when `goods_id` was given and nothing was added, so the
			// next goods form starts without a leftover image.
			session.removeAttribute("filepath");
			out.print(json);
			out.flush();
			out.close();
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		// POST and GET share one handler, so form posts and query-string calls behave the same.
		doGet(request, response);
	}

	public void init() throws ServletException {
	}
}
