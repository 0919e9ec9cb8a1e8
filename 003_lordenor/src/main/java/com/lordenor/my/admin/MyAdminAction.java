/*
 * Handles the admin back office at /admin/myAdmin: goods editing and flags, goods orders, service
 * stations, aunt photos and comments, and a captcha image. Most handlers first look for a "user"
 * object in the session and, when it is absent, forward to the login JSP with the localized
 * "adminTip" message. Page handlers load data through the service fields, put it on request
 * attributes and forward to a JSP. Action handlers read parameters, call a ShopService method
 * whose "ok" string means success, and print a small JSON object with a "tip" and often a
 * "status". Session attributes read or written here are "user", "employee", "code", "filepath" and
 * "fls".
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.AuntImg;
import com.lordenor.my.pojo.Comment;
import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsImg;
import com.lordenor.my.pojo.GoodsOrder;
import com.lordenor.my.pojo.GoodsPojo;
import com.lordenor.my.pojo.GoodsType;
import com.lordenor.my.pojo.Store;
import com.lordenor.my.service.CategoryService;
import com.lordenor.my.service.ComplexService;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.CreateImageCode;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.pojo.Admin;
import com.lordenor.pojo.Cms;
import com.lordenor.service.AdminService;
import com.lordenor.service.GetNoCmsService;
import com.lordenor.service.UserService;
import com.lordenor.tool.AbstractServlet;
import com.lordenor.tool.CommonUrl;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet implementation class MyAdminAction
 */
@WebServlet(displayName="添加关联商品",name="MyAdminAction",urlPatterns={"/admin/myAdmin"})
public class MyAdminAction extends AbstractServlet {
	private static final long serialVersionUID = 1L;
    // These service objects are created once with the servlet, so every request it serves uses the
    // same instances. Several handlers build a local ShopService that shadows ss for that call
    // only.
    ShopService ss=new ShopService();
    AdminService as=new AdminService();
    UserService us=new UserService();
    CategoryService cs=new CategoryService();
    GetNoCmsService ps=new GetNoCmsService();
    ComplexService tcs=new ComplexService();
    public MyAdminAction(){
        
    }
    					/***读取验证码******/
	public void getCode(HttpServletRequest request,HttpServletResponse response) throws IOException{
		response.setContentType("image/jpeg");
		// The three no-cache headers make a reload fetch a fresh image, so the picture stays in
		// step with the code kept in the session.
		response.setHeader("Pragma", "no-cache");       //禁止缓存
		response.setHeader("Cache-Control", "no-cache");
		response.setDateHeader("Expires", 0);
		HttpSession session = request.getSession();
		CreateImageCode vCode = new CreateImageCode(100, 30, 5, 10);
		
		// The code is put in the session before the image is written, so a later request can
		// compare typed text against session "code"; each call overwrites the previous code.
		session.setAttribute("code", vCode.getCode());
		vCode.write(response.getOutputStream());
	}
	 						/**测试页面***/
	public void goTest(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	PrintWriter out = response.getWriter();
    	// Echoes the "params" request parameter back through StringUtil.escapeHtml; unlike the
    	// other handlers it reads nothing from the session.
    	out.print(StringUtil.escapeHtml(request.getParameter("params")));
	}
						/***配件商品的添加处理***/
	public void addProductParts(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	PrintWriter out = response.getWriter();
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	// The bundle is looked up for zh_CN on each call; the keys used across this class are
    	// "adminTip", "modify", "success" and "failure".
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
    	String json="";
    	// A missing session "user" sends the request to the login page with the tip; the JSON
    	// reply is written only in the else branch.
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
    	}else{
    		String goods_id=request.getParameter("goods_parts_id");
    		// The parent goods id must be present, non-empty and not "0"; otherwise the reply says
    		// no goods id was found.
    		if(goods_id!=null&&!goods_id.equals("")&&!goods_id.equals("0")){
    			Admin admin=(Admin)user;
    			String flag="";
    			// Each selected value carries an id and a price joined by a dash, so "15-29.90"
    			// yields id "15" and price "29.90"; a value with no dash makes split return one
    			// element and index 1 throws.
    			String[] station_list_to=request.getParameterValues("station_list_to1");
        		if(station_list_to!=null&&station_list_to.length>0){
        			//先删除对应的从表关系，然后再进行添加
        			ss.deleteGroupGoodsByParent(goods_id);
        			// flag keeps only the last addGroupGoods result, so the success message
        			// depends on the final insert alone.
        			for(int i=0;i<station_list_to.length;i++){
            			String id=station_list_to[i].split("-")[0];
            			String price=station_list_to[i].split("-")[1];
            			flag=ss.addGroupGoods(goods_id, id, price, admin.getId());
            		}
        			if(flag.equals("ok")){
        				json="{\"tip\":\"配件商品"+rb.getString("modify")+rb.getString("success")+"\"}";
        			}else{
        				json="{\"tip\":\"配件商品"+rb.getString("modify")+rb.getString("failure")+"\"}";
        			}
        		}else{
        			json="{\"tip\":\"配件商品"+rb.getString("modify")+rb.getString("failure")+"，请选择需要配件的商品\"}";
        		}
    		}else{
    			json="{\"tip\":\"配件商品"+rb.getString("modify")+rb.getString("failure")+"，没有发现商品id\"}";
    		}
    		out.print(json);
        	out.flush();  
        	out.close();
    	}
	}
					 /**添加商品关联文章**/
	public void addCmsByMod(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	PrintWriter out = response.getWriter();
    	// This local ShopService shadows the shared ss field for this call.
    	ShopService ss=new ShopService();
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
    	String json="";
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
    	}else{
    		String goods_id=request.getParameter("goods_article_id");
    		// Same gate as addProductParts, but it reads goods_article_id and takes plain article
    		// ids from station_list_to.
    		if(goods_id!=null&&!goods_id.equals("")&&!goods_id.equals("0")){
    			Admin admin=(Admin)user;
    			String flag="";
    			String[] station_list_to=request.getParameterValues("station_list_to");
        		if(station_list_to!=null&&station_list_to.length>0){
        			//先删除对应的从表关系，然后再进行添加
        			ss.deleteGoodsArticle(goods_id);
        			for(int i=0;i<station_list_to.length;i++){
            			// Each selected value is passed unchanged as an article id; as in
            			// addProductParts, only the last result decides the reply.
            			flag=ss.addGoodsArticle(goods_id,station_list_to[i],admin.getId());
            		}
        			if(flag.equals("ok")){
        				json="{\"tip\":\"关联文章"+rb.getString("modify")+rb.getString("success")+"\"}";
        			}else{
        				json="{\"tip\":\"关联文章"+rb.getString("modify")+rb.getString("failure")+"\"}";
        			}
        		}else{
        			json="{\"tip\":\"关联文章"+rb.getString("modify")+rb.getString("failure")+"，请选择需要关联文章的商品\"}";
        		}
    		}else{
    			json="{\"tip\":\"关联文章"+rb.getString("modify")+rb.getString("failure")+"，没有发现商品id\"}";
    		}
    		out.print(json);
        	out.flush();  
        	out.close();
    	}
		
	}
						/**根据模型查找文章***/
	public void searchCmsByMod(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	PrintWriter out = response.getWriter();
    	ShopService ss=new ShopService();
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");//设置语言环境国家
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
    	// The array is built as text: every Cms adds an object followed by a comma, then the
    	// trailing comma is cut when the list is non-empty. Two items give
    	// {"json":[{"id":"1","name":"a"},{"id":"2","name":"b"}]} and none gives {"json":[]}.
    	String json="{\"json\":[";
    	if(user!=null){
    		String cmsType=request.getParameter("cmsType");
    		String keywords=request.getParameter("keywords");
    		//根据模型和关键字查询文章
    		List<Cms> cmList=null;
    		try {
    			// cmsType and keywords go to the service exactly as received, null included when a
    			// parameter is absent.
    			cmList=ss.getCmsByModForShop(cmsType,keywords);
    		} catch (SQLException e) {
    			e.printStackTrace();
    		}
    		for(int i=0;i<cmList.size();i++){
    			json+="{\"id\":\""+cmList.get(i).getId()+"\",\"name\":\""+cmList.get(i).getName()+"\"},";
    		}
    		//去掉最后一个逗号
    		if(cmList.size()>0){
    			json=json.substring(0, json.length()-1);
    		}
    		json+="]}";
    		out.print(json);
        	out.flush();  
        	out.close();
    		return ;
    	}else{
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}
	}
					/*******跳转到商品编辑页面***/
	public void goUpdateGoods(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	ShopService ss=new ShopService();
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			String tem_id=request.getParameter("id");
			Integer id=0;
			GoodsPojo goods=null;
			String mlt="";
			String mlt2="";
			List<GoodsBrand> brandList=null;
			List<GoodsType> typeList=null;
			// A missing or empty id keeps id at 0, which is still passed to getGoodsPojoById.
			if(tem_id!=null&&!tem_id.equals("")){
				id=Integer.parseInt(tem_id);
			}
			// All five loads share one try block, so an SQLException stops the rest and leaves the
			// later values at their initial empty string or null before they are set on the
			// request.
			try {
				mlt=cs.getCategoryTree();
				mlt2=ps.sqltree();
				goods=ss.getGoodsPojoById(id);
				// The same page arguments, 1 and 100000, are used for brands and types.
				brandList=ss.getGoodsBrand(1, 100000);
				typeList=ss.getGoodsType(1, 100000);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// update_goods.jsp reads these five request attributes by name, so renaming one here
			// means changing the JSP too.
			request.setAttribute("mlt", mlt);
			request.setAttribute("mlt2", mlt2);
			request.setAttribute("goods", goods);
			request.setAttribute("typeList", typeList);
			request.setAttribute("brandList", brandList);
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/update_goods.jsp");
			rd.forward(request, response);
		}
	}
	/*******删除商品相册的图片*****/
	public void deleteGoodsImg(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
		PrintWriter out = response.getWriter();
		String json="";
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			String tem_id=request.getParameter("id");
			Integer id=0;
			String flag="";
			if(tem_id!=null&&!tem_id.equals("")){
				id=Integer.parseInt(tem_id);
			}
			// A missing id reaches the service as 0.
			flag=ss.deleteGoodsImg(id);
			// Success or failure is reported only in the JSON "status" field; the HTTP status of
			// the response is left unchanged.
			if(flag.equals("ok")){
				json="{\"tip\":\"图片删除成功\",\"status\":\"200\"}";
			}else{
				json="{\"tip\":\"图片删除失败\",\"status\":\"500\"}";
			}
			out.print(json);
		}
	}
						/*********商品的上架的处理***/
	public void updateShelves(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
		PrintWriter out = response.getWriter();
		String json="";
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			String tem_id=request.getParameter("id");
			// flag is parsed as an integer, default 0, and passed unchanged to updateShelves as
			// the new shelf value.
			String tem_flag=request.getParameter("flag");
			Integer flag=0;
			Integer id=0;
			String result="";
			if(tem_id!=null&&!tem_id.equals("")){
				id=Integer.parseInt(tem_id);
			}
			if(tem_flag!=null&&!tem_flag.equals("")){
				flag=Integer.parseInt(tem_flag);
			}
			GoodsPojo goods=null;
			try {
				goods=ss.getGoodsPojoById(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Shelving is refused when the goods has no type id (null, empty or 0), and the
			// database is not touched in that case.
			if(goods.getGoodsType().getId()==null||goods.getGoodsType().getId().equals("")||goods.getGoodsType().getId().equals(0)){
				json="{\"tip\":\"没有发现商品的类型信息，上架不成功\",\"status\":\"500\"}";
			}else{
				//调用service，向数据库就行修改处理
				result=ss.updateShelves(id, flag);
				if(result.equals("ok")){
					json="{\"tip\":\"修改成功\",\"status\":\"200\"}";
				}else{
					json="{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
				}
			}
			out.print(json);
		}
	}
						/****商品的优惠推荐的处理***********/
		public void updateBest(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
			response.setContentType("text/html;charset=UTF-8");
	    	HttpSession session=request.getSession(true);
	    	Object user=session.getAttribute("user");
	    	Locale loc = new Locale("zh", "CN");
	    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
			String adminTip=rb.getString("adminTip");
			PrintWriter out = response.getWriter();
			String json="";
			if(user==null){
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
				request.setAttribute("tip", adminTip);
				rd.forward(request, response);
			}else{
				String tem_id=request.getParameter("id");
				String tem_flag=request.getParameter("flag");
				Integer flag=0;
				Integer id=0;
				String result="";
				if(tem_id!=null&&!tem_id.equals("")){
					id=Integer.parseInt(tem_id);
				}
				if(tem_flag!=null&&!tem_flag.equals("")){
					flag=Integer.parseInt(tem_flag);
				}
				GoodsPojo goods=null;
				try {
					goods=ss.getGoodsPojoById(id);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// The best, new and hot flags can only change on goods whose isShelves equals 1;
				// updateNew and updateHot repeat this parse, load, check and update order with
				// their own service call.
				if(goods.getIsShelves().equals(1)){
					//调用service，向数据库就行修改处理
					result=ss.updateBest(id, flag);
					if(result.equals("ok")){
						json="{\"tip\":\"修改成功\",\"status\":\"200\"}";
					}else{
						json="{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
					}
				}else{
					json="{\"tip\":\"商品没有上架，不能修改此标志\",\"status\":\"500\"}";
				}
				out.print(json);
			}
		}
												/****商品的新品推荐的处理***********/
		public void updateNew(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
			response.setContentType("text/html;charset=UTF-8");
	    	HttpSession session=request.getSession(true);
	    	Object user=session.getAttribute("user");
	    	Locale loc = new Locale("zh", "CN");
	    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
			String adminTip=rb.getString("adminTip");
			PrintWriter out = response.getWriter();
			String json="";
			if(user==null){
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
				request.setAttribute("tip", adminTip);
				rd.forward(request, response);
			}else{
				String tem_id=request.getParameter("id");
				String tem_flag=request.getParameter("flag");
				Integer flag=0;
				Integer id=0;
				String result="";
				if(tem_id!=null&&!tem_id.equals("")){
					id=Integer.parseInt(tem_id);
				}
				if(tem_flag!=null&&!tem_flag.equals("")){
					flag=Integer.parseInt(tem_flag);
				}
				GoodsPojo goods=null;
				try {
					goods=ss.getGoodsPojoById(id);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Same shelf gate as updateBest, followed by updateNew.
				if(goods.getIsShelves().equals(1)){
					//调用service，向数据库就行修改处理
					result=ss.updateNew(id, flag);
					if(result.equals("ok")){
						json="{\"tip\":\"修改成功\",\"status\":\"200\"}";
					}else{
						json="{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
					}
				}else{
					json="{\"tip\":\"商品没有上架，不能修改此标志\",\"status\":\"500\"}";
				}
				out.print(json);
			}
		}
															/****商品的热品推荐的处理***********/
		public void updateHot(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
			response.setContentType("text/html;charset=UTF-8");
	    	HttpSession session=request.getSession(true);
	    	Object user=session.getAttribute("user");
	    	Locale loc = new Locale("zh", "CN");
	    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
			String adminTip=rb.getString("adminTip");
			PrintWriter out = response.getWriter();
			String json="";
			if(user==null){
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
				request.setAttribute("tip", adminTip);
				rd.forward(request, response);
			}else{
				String tem_id=request.getParameter("id");
				String tem_flag=request.getParameter("flag");
				Integer flag=0;
				Integer id=0;
				String result="";
				if(tem_id!=null&&!tem_id.equals("")){
					id=Integer.parseInt(tem_id);
				}
				if(tem_flag!=null&&!tem_flag.equals("")){
					flag=Integer.parseInt(tem_flag);
				}
				GoodsPojo goods=null;
				try {
					goods=ss.getGoodsPojoById(id);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Same shelf gate as updateBest, followed by updateHot.
				if(goods.getIsShelves().equals(1)){
					//调用service，向数据库就行修改处理
					result=ss.updateHot(id, flag);
					if(result.equals("ok")){
						json="{\"tip\":\"修改成功\",\"status\":\"200\"}";
					}else{
						json="{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
					}
				}else{
					json="{\"tip\":\"商品没有上架，不能修改此标志\",\"status\":\"500\"}";
				}
				out.print(json);
			}
		}
															/****删除商品的处理***********/
		public void deleteGoods(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
			response.setContentType("text/html;charset=UTF-8");
	    	HttpSession session=request.getSession(true);
	    	Object user=session.getAttribute("user");
	    	Locale loc = new Locale("zh", "CN");
	    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
			String adminTip=rb.getString("adminTip");
			PrintWriter out = response.getWriter();
			String json="";
			String result="";
			if(user==null){
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
				request.setAttribute("tip", adminTip);
				rd.forward(request, response);
			}else{
				// Every checked goods_id value is taken, so one request can delete several goods.
				String[] goods_id=request.getParameterValues("goods_id");
				if(goods_id.length>0){
					String ids="";
					// The ids are joined with commas and the trailing comma is removed, so
					// ["3","7"] becomes "3,7", and that one string goes to every delete call.
					for(int i=0;i<goods_id.length;i++){
						ids+=goods_id[i]+",";
					}
					ids=ids.substring(0,ids.length()-1);
					//对各个表进行操作删除整理的操作数据库
					result=ss.deleteGoods(ids);
					if(result.equals("ok")){
						ss.deleteGoodsArticle(ids);
						ss.deleteGoodsAttr(ids);
						ss.deleteGoodsExtendCategory(ids);
						ss.deleteGoodsImg(ids);
						ss.deleteGroupGoods(ids);
						ss.deleteLinkGoods(ids);
						json="{\"tip\":\"删除成功\",\"status\":\"200\"}";
					}else{
						json="{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
					}
				}
				out.print(json);
			}
		}
						/*****更新商品的信息***********/
	public void updateGoodsBaseInfo(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
	    HttpSession session=request.getSession(true);
	    Object user=session.getAttribute("user");
	    Locale loc = new Locale("zh", "CN");
	    ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
		PrintWriter out = response.getWriter();
		String json="";
		String result="";
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			String goods_id=request.getParameter("goods_update_id");
			String category_tem_id=request.getParameter("category_id");
			String goods_sn=request.getParameter("goods_sn");
			String goods_name=request.getParameter("goods_name");
			String market_price=request.getParameter("market_price");
			String shop_price=request.getParameter("shop_price");
			String vip_price=request.getParameter("vip_price");
			String cons_price=request.getParameter("cons_price");
			String user_price=request.getParameter("user_price");
			String promote_price=request.getParameter("promote_price");
			String promote_start_date=request.getParameter("promote_start_date");
			String promote_end_date=request.getParameter("promote_end_date");
			String[] category_extends=request.getParameterValues("category_extend");
			String brand_tem_id=request.getParameter("brand_id");
			String is_tem_promote=request.getParameter("is_promote");
			String give_tem_integral=request.getParameter("give_integral");
			String integral_tem=request.getParameter("integral");
			Integer category_id=0;
			Integer brand_id=0;
			Integer is_promote=0;
			Integer give_integral=0;
			Integer integral=0;
			// A "filepath" value left in the session wins over the goodsImg form field, and the
			// field is used only when the session has none.
			Object filePath=session.getAttribute("filepath");
			String img="";
			if(filePath==null){
				img=request.getParameter("goodsImg");
			}else{
				img=filePath.toString();
			}
			// The integer fields default to 0 when absent. Prices and promotion dates are passed
			// to the service as raw strings.
			if(is_tem_promote!=null){
				is_promote=Integer.parseInt(is_tem_promote);
			}
			if(brand_tem_id!=null&&!brand_tem_id.equals("")){
				brand_id=Integer.parseInt(brand_tem_id);
			}
			if(category_tem_id!=null){
				category_id=Integer.parseInt(category_tem_id);
			}
			if(give_tem_integral!=null){
				give_integral=Integer.parseInt(give_tem_integral);
			}
			if(integral_tem!=null){
				integral=Integer.parseInt(integral_tem);
			}
			// goods_id stays a string here and is parsed to an integer only when extended
			// categories are added.
			result=ss.updateGoodsBaseInfo(goods_id, goods_name, goods_sn, category_id, 
					brand_id, shop_price, vip_price, user_price, cons_price, market_price, give_integral,
					integral, is_promote, promote_price, promote_start_date, promote_end_date, img);
			if(result.equals("ok")){
				// Extended categories are replaced only after the base update succeeds: the old
				// rows are deleted first, then the submitted ones are added.
				ss.deleteGoodsExtendCategory(goods_id);
				if(category_extends!=null&&category_extends.length>0){//扩展商品分类
					for(int i=0;i<category_extends.length;i++){
						// The loop stops at the first null, empty or "0" entry, so ["4","0","9"]
						// adds only category 4.
						if(category_extends[i]!=null&&!category_extends[i].equals("")&&!category_extends[i].equals("0")){
							ss.addGoodsExtendCategory(Integer.parseInt(goods_id), Integer.parseInt(category_extends[i]));
						}else{
							break;
						}
					}
				}
				json="{\"tip\":\"产品的基本信息修改成功\",\"status\":\"200\"}";
			}else{
				json="{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
			}
			out.print(json);
		}
	}
						/***跳转到商品订单消息列表***/
	public void goGoodsOrderList(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	ShopService ss=new ShopService();
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");//设置语言环境国家
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
    	String pageNoTem=request.getParameter("page");
    	Integer pageNo=0;
    	// The page number defaults to 1 and is parsed before the login check, so a non-numeric
    	// page throws even for a logged-out caller.
    	if(pageNoTem!=null){
    		pageNo=Integer.parseInt(pageNoTem);
    	}else{
    		pageNo=1;
    	}
    	// The page size comes from the "admin_pahe" key read through CommonUrl and must parse as
    	// an integer.
    	String pageSizeTem=CommonUrl.getValue("admin_pahe");
		Integer pageSize=Integer.parseInt(pageSizeTem);
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
    	}else{
    		String type=request.getParameter("type");
    		String flag=request.getParameter("flag");
    		int sum=0;
    		List<GoodsOrder> orderList=null;
    		try {
    			// The count comes from ShopService and the rows from ComplexService, both filtered
    			// by the same type and flag values.
    			sum=ss.getGoodsOrderCount(type,flag);
				orderList=tcs.getGoodsOrderList(pageNo,pageSize,type,flag);
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		request.setAttribute("orderList", orderList);
    		request.setAttribute("type", type);
    		request.setAttribute("flag", flag);
    		// The page count is rounded up: 25 orders at 10 per page give 2 remainder 5, so 3
    		// pages; 20 orders give exactly 2.
    		if(sum%pageSize==0){
				request.setAttribute("sum", sum/pageSize);
			}else{
				request.setAttribute("sum", (sum/pageSize)+1);
			}
			request.setAttribute("pageNo", pageNo);
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin_goods_order.jsp");
			rd.forward(request, response);
    	}
    	
	}
							/***后台商品订单的查询***/
	public void goGoodsOrderByTel(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	ShopService ss=new ShopService();
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
		if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
    	}else{
    		List<GoodsOrder> orderList=null;
    		String tel=request.getParameter("tel");
    		try {
				orderList=ss.getGoodsOrderList(tel);
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		request.setAttribute("orderList", orderList);
    		request.setAttribute("tel", tel);
			// A phone search shows every match on the same order list JSP, so the page count and
			// current page are both fixed at 1.
			request.setAttribute("sum", 1);
			request.setAttribute("pageNo", 1);
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin_goods_order.jsp");
			rd.forward(request, response);
    	}
		
	}
							/**跳转到后台站点管理的页面*/
	public void goStore(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
		Locale loc = new Locale("zh", "CN");//设置语言环境国家
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	String adminTip=rb.getString("adminTip");
    	String pageNoTem=request.getParameter("page");
    	Integer pageNo=0;
    	if(pageNoTem!=null){
    		pageNo=Integer.parseInt(pageNoTem);
    	}else{
    		pageNo=1;
    	}
    	String pageSizeTem=CommonUrl.getValue("admin_pahe");
		Integer pageSize=Integer.parseInt(pageSizeTem);
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
    		request.setAttribute("tip", adminTip);
			rd.forward(request, response);
    	}else{
    		int sum=0;
    		List<Store> storeList=null;
    		try {
    			sum=ss.getStoreCount();
    			storeList=tcs.getStoreByPage(pageNo, pageSize);
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		request.setAttribute("storeList", storeList);
			// Here one is always added to the quotient, so 25 stores at 10 per page give 3 pages
			// and 20 stores also give 3.
			request.setAttribute("sum", (sum/pageSize)+1);
			request.setAttribute("pageNo", pageNo);
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin_store.jsp");
			rd.forward(request, response);
    	}
	}
	/****后台管理阿姨相关*****/
					/**跳转到阿姨的相册**/
	public void goAuntImg(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	String adminTip=rb.getString("adminTip");
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
    		request.setAttribute("tip", adminTip);
			rd.forward(request, response);
    	}else{
    		String tem_aunt_id=request.getParameter("aunt_id");
    		Integer aunt_id=0;
    		if(tem_aunt_id!=null&&!tem_aunt_id.equals("")){
    			aunt_id=Integer.parseInt(tem_aunt_id);
    		}
    		List<AuntImg> imgList=null;
    		try {
				// The "aunt" tag passed here is the same one addAuntImg stores with each photo.
				imgList=ss.getAuntImgByAunt(aunt_id,"aunt");
			} catch (SQLException e) {
				e.printStackTrace();
			}
    		request.setAttribute("imgList", imgList);
    		request.setAttribute("aunt_id", aunt_id);
        	RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/aunt_img.jsp");
        	rd.forward(request, response);
    	}
	}
				/******添加阿姨照片处理*****/
	public void addAuntImg(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
		PrintWriter out = response.getWriter();
		String json="";
		Integer imgId=0;
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			// "fls" is expected to hold a List of GoodsImg for the just-uploaded files; the
			// unchecked cast is used without a null or type check.
			Object uploaded=session.getAttribute("fls");
			String tem_aunt_id=request.getParameter("aunt_id");
			Integer aunt_id=0;
			if(tem_aunt_id!=null&&!tem_aunt_id.equals("")){
				aunt_id=Integer.parseInt(tem_aunt_id);
			}
			List<GoodsImg> fls=(List<GoodsImg>)uploaded;
			for(int i=0;i<fls.size();i++){
				// Each file is stored with its original and thumbnail paths; imgId keeps only the
				// last returned id.
				imgId=ss.addAuntImg(aunt_id,fls.get(i).getOriImg(),fls.get(i).getMinImg(),"aunt");
			}
			// Success needs the last id to be above 0. The reply pairs the thumbnail of the first
			// file with the id of the last, so for two files it returns fls[0].getMinImg() and the
			// second insert's id.
			if(imgId>0){
				json="{\"tip\":\"相册添加成功\",\"minImg\":\""+fls.get(0).getMinImg()+"\",\"imgId\":\""+imgId+"\",\"status\":\"200\"}";
			}else{
				json="{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
			}
			out.print(json);
		}
	}
						/****删除阿姨的照片****/
	public void deleteAuntImg(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	Locale loc = new Locale("zh", "CN");
    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip=rb.getString("adminTip");
		PrintWriter out = response.getWriter();
		String json="";
		if(user==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			String tem_id=request.getParameter("id");
			Integer id=0;
			String flag="";
			if(tem_id!=null&&!tem_id.equals("")){
				id=Integer.parseInt(tem_id);
			}
			// Mirrors deleteGoodsImg, but with the aunt image service call; a missing id becomes
			// 0.
			flag=ss.deleteAuntImg(id);
			if(flag.equals("ok")){
				json="{\"tip\":\"图片删除成功\",\"status\":\"200\"}";
			}else{
				json="{\"tip\":\"图片删除失败\",\"status\":\"500\"}";
			}
			out.print(json);
		}
	}
							/**根据阿姨的id查找评论***/
	public void getAuntComment(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		response.setContentType("text/html;charset=UTF-8");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
    	HttpSession session=request.getSession(true);
    	Object user=session.getAttribute("user");
    	String adminTip=rb.getString("adminTip");
    	if(user==null){
    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
    		request.setAttribute("tip", adminTip);
			rd.forward(request, response);
    	}else{
    		// Unlike goGoodsOrderList and goStore, the page and page size are read only after the
    		// login check passes.
    		String pageNoTem=request.getParameter("page");
    		Integer pageNo=0;
    		if(pageNoTem!=null){
    			pageNo=Integer.parseInt(pageNoTem);
    		}else{
    			pageNo=1;
    		}
    		String pageSizeTem=CommonUrl.getValue("admin_pahe");
    		Integer pageSize=Integer.parseInt(pageSizeTem);
    		String tem_aunt_id=request.getParameter("aunt_id");
    			List<Comment> commentList=null;
    			Integer sum=0;
				try {
					// The list call and the count call take the aunt id and "0" in different
					// argument positions, so they must be kept in step if either service signature
					// changes.
					commentList=ss.getCommentByCmsId(pageNo,pageSize,null,tem_aunt_id,"0");
					sum=ss.getCommentCount(tem_aunt_id,"0",null);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("commentList", commentList);
				// Same round-up page count as goGoodsOrderList: 13 comments at 10 per page give 2
				// pages.
				if(sum%pageSize==0){
					request.setAttribute("sum", sum/pageSize);
				}else{
					request.setAttribute("sum", sum/pageSize+1);
				}
				request.setAttribute("pageNo", pageNo);
				RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/admin_comment_list.jsp");
				rd.forward(request, response);
    	}
	}
	/********购买商品的配套阿姨  *******/
					/***根据订单查询商品***/
		public void getGoodsPojoByOrder(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
				response.setContentType("text/html;charset=UTF-8");
		    	ShopService ss=new ShopService();
		    	HttpSession session=request.getSession(true);
		    	Object user=session.getAttribute("user");
		    	Locale loc = new Locale("zh", "CN");
		    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
				String adminTip=rb.getString("adminTip");
				if(user==null){
		    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
					request.setAttribute("tip", adminTip);
					rd.forward(request, response);
		    	}else{
		    		String tem_order_id=request.getParameter("order_id");
		    		Integer order_id=0;
		    		// A missing or empty order_id becomes 0, which is still used for the lookup
		    		// and set on the request.
		    		if(tem_order_id!=null&&!tem_order_id.equals("")){
		    			order_id=Integer.parseInt(tem_order_id);
		    		}
		    		List<GoodsPojo> goodsList=null;
		    		try {
						goodsList=ss.getGoodsPojoByOrder(order_id);
					} catch (SQLException e) {
						e.printStackTrace();
					}
		    		request.setAttribute("order_id", order_id);
		    		request.setAttribute("goodsList", goodsList);
					RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/goods_and_order.jsp");
					rd.forward(request, response);
		    	}
			}
			
									/***跳转到订单分配阿姨的页面****/
						public void goDistributGoodsOrder(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
							response.setContentType("text/html;charset=UTF-8");
					    	Locale loc = new Locale("zh", "CN");
					    	ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
					    	HttpSession session=request.getSession(true);
					    	Object user=session.getAttribute("user");
					    	String adminTip=rb.getString("adminTip");
					    	if(user==null){
					    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
					    		request.setAttribute("tip", adminTip);
								rd.forward(request, response);
					    	}else{
					    		String order_id=request.getParameter("order_id");
					    		//查询所有的服务站
					    		List<Store>storeList=null;
					    		try {
									// Every station is loaded for the assignment form; order_id is
									// passed through as the raw string without parsing.
									storeList=ss.getAllStore(null);
								} catch (SQLException e1) {
									e1.printStackTrace();
								}
					    		request.setAttribute("storeList", storeList);
					    		request.setAttribute("order_id", order_id);
					    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/distribut.jsp");
					    		rd.forward(request, response);
					    	}
						}
							/***根据订单添加配套的阿姨****/
		public void distributGoodsOrder(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
						response.setContentType("text/html;charset=UTF-8");
						PrintWriter out = response.getWriter();
					    ShopService ss=new ShopService();
						HttpSession session=request.getSession(true);
						Object user=session.getAttribute("user");
						Locale loc = new Locale("zh", "CN");
						ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
						String adminTip=rb.getString("adminTip");
						if(user==null){
							RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
							request.setAttribute("tip", adminTip);
							rd.forward(request, response);
						}else{
							String json="";
							String order_id=request.getParameter("order_id");
							String store_id=request.getParameter("store");
							String employee_id=request.getParameter("employee");
							System.out.println(order_id);
							System.out.println(store_id);
							System.out.println(employee_id);
							// order_id, store and employee must all be integer strings, because
							// Integer.parseInt throws NumberFormatException on null or non-numeric
							// text and nothing here catches it.
							String flag=ss.updateGoodsOrder(Integer.parseInt(order_id), 
									Integer.parseInt(store_id), Integer.parseInt(employee_id));
							if(flag.equals("ok")){
								// The tip is built only from bundle texts, with no status field,
								// which matches the other "modify" replies in this class.
								json="{\"tip\":\""+rb.getString("modify")+rb.getString("success")+"\"}";
							}else{
								json="{\"tip\":\""+rb.getString("modify")+rb.getString("failure")+"\"}";
							}
							out.print(json);
				        	out.flush();  
				        	out.close();
						}
		}
			
							/***根据所属站点的id,请求员工
			 * @throws IOException 
			 * @throws ServletException ***/
				public void goEmployeeByStore(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
							response.setContentType("text/html;charset=UTF-8");
							PrintWriter out = response.getWriter();
							Locale loc = new Locale("zh", "CN");
							ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
					    	HttpSession session=request.getSession(true);
					    	Object user=session.getAttribute("user");
					    	Object employee=session.getAttribute("employee");
					    	String adminTip=rb.getString("adminTip");
					    	String store_id=request.getParameter("store_id");
					    	// This handler admits either an admin "user" or an "employee" in the
					    	// session, unlike the others, which need "user".
					    	if(user==null&&employee==null){
					    		RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
					    		request.setAttribute("tip", adminTip);
								rd.forward(request, response);
					    	}else{
					    		List<Employee> employeeList=null;
					    		String json="";
								try {
									// Each employee becomes an option whose value is the id
									// without quotes and whose text is the escaped name, for
									// example <option value=5>name</option>.
									employeeList = ss.getEmployeeByStore(Integer.parseInt(store_id));
									for(int i=0;i<employeeList.size();i++){
										json+="<option value="+employeeList.get(i).getId()+">"+StringUtil.escapeHtml(employeeList.get(i).getName())+"</option>";
									}
								} catch (NumberFormatException e) {
									e.printStackTrace();
								} catch (SQLException e) {
									e.printStackTrace();
								}
								// The joined option markup becomes the "tip" value of a one-field
								// JSON object.
								json="{\"tip\":\""+json+"\"}";
					    		out.print(json);
					    	}
						}
}
