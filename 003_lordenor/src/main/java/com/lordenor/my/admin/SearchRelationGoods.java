package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.service.ShopService;

import java.io.IOException;
import java.io.PrintWriter;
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

/**
 * 在后台按分类、品牌和关键字搜索关联商品
 * 
 * 
 */
@WebServlet(displayName = "搜索关联商品", name = "SearchRelationGoods", urlPatterns = { "/admin/searchRelationGoods" })
public class SearchRelationGoods extends HttpServlet {

	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value method equals to get.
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
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();// 创建out流对象
		ShopService ss = new ShopService();
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		String json = "{\"json\":[";
		if (user != null) {
			List<GoodsPojo> goodsList = null;

			String cat_tem_id = request.getParameter("category_search");
			String brand_tem_id = request.getParameter("search_brand");
			String keyword = request.getParameter("search_keyword");
			Integer cat_id = null;
			Integer brand_id = null;
			if (cat_tem_id != null && !cat_tem_id.trim().equals("")) {
				cat_id = Integer.parseInt(cat_tem_id);
			}
			if (brand_tem_id != null && !brand_tem_id.trim().equals("")) {
				brand_id = Integer.parseInt(brand_tem_id);
			}
			try {
				goodsList = ss.searchGoodsByCatAndBrandAndKeyword(cat_id,
						brand_id, keyword);

			} catch (SQLException e) {
				e.printStackTrace();
			}

			for (int i = 0; goodsList != null && i < goodsList.size(); i++) {

				json += "{\"id\":\"" + goodsList.get(i).getGoodsId() + "\","
						+ "\"price\":\"" + goodsList.get(i).getShopPrice()
						+ "\"," + "\"name\":\"" + escapeJson(goodsList.get(i).getGoodsName())
						+ "\"},";
			}

			// 去掉最后一个逗号
			if (json.endsWith(",")) {
				json = json.substring(0, json.length() - 1);
			}
			json += "]}";
			out.print(json);
			out.flush();
			out.close();
		} else {
			RequestDispatcher rd = request
					.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		doGet(request, response);

	}

	private static String escapeJson(String text) {
		return text == null ? null : text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occure
	 */
	public void init() throws ServletException {
	}

}
