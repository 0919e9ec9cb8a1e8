/*
 * Serves the admin pages and JSON actions for thematic activities: listing them a page at a time,
 * showing the add and edit forms, creating an activity, attaching images, a long description,
 * linked goods and linked articles, changing its flag, and deleting several at once. Every action
 * first reads the session attribute user, and when it is absent it forwards to the login page with
 * the localized adminTip message instead of doing any work. Page actions gather data through
 * ShopService, CategoryService and GetNoCmsService and forward to a JSP. Write actions call
 * ShopService and print a small JSON object whose status is 200 or 500. addActivity reports the
 * new activity id, and each later write action parses an activity id from its own request
 * parameter.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.GoodsBrand;
import com.lordenor.my.pojo.GoodsImg;
import com.lordenor.my.pojo.ThematicActivity;
import com.lordenor.my.service.CategoryService;
import com.lordenor.my.service.ComplexService;
import com.lordenor.my.service.ShopService;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.service.AdminService;
import com.lordenor.service.GetNoCmsService;
import com.lordenor.service.UserService;
import com.lordenor.tool.AbstractServlet;
import com.lordenor.tool.CommonUrl;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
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
 * 专题 模块
 * Servlet implementation class ThematicActivityAction
 */
@WebServlet(displayName = "专题活动模块", name="ThematicActivityAction",  urlPatterns = {
		"/admin/thematic"
})

public class ThematicActivityAction extends AbstractServlet {
	private static final long serialVersionUID = 1L;
    // These service objects are created once per servlet instance and shared by every request it
    // handles; several methods create their own local ShopService instead of using ss.
    ShopService ss = new ShopService();
    AdminService as = new AdminService();
    UserService us = new UserService();
    CategoryService cs = new CategoryService();
    GetNoCmsService ps = new GetNoCmsService();
    ComplexService tcs = new ComplexService();
      
    public void goActivity(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        // getSession(true) creates a session when none exists, so a new visitor reaches the user
        // check with a null user rather than a null session.
        HttpSession session = request.getSession(true);
        Object user = session.getAttribute("user");
	    Locale loc = new Locale("zh","CN"); 
	    ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	    String adminTip = rb.getString("adminTip");
	    //当前页参数
        String pageNoTem = request.getParameter("page");
        // A missing page parameter means page 1; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        Integer pageNo = 0;
        if(pageNoTem !=null)
        {
        	pageNo = Integer.parseInt(pageNoTem);
        }else
        {
        	pageNo = 1;
        }
        // The page size comes from the admin_pahe setting and must parse to a nonzero integer,
        // because it divides the total below.
        String pageSizeTem =CommonUrl.getValue("admin_pahe");
        Integer pageSize = Integer.parseInt(pageSizeTem);
        if(user==null)
        {
            RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
        }
        else
        {
        	Integer sum = 0;
        	List<ThematicActivity> activeList = null;
        	try{
        		// Both queries are called with null for their last two arguments. A SQLException
        		// is only printed, and whatever was not yet loaded keeps its default of sum 0 or a
        		// null activeList, so the page still renders.
        		sum=ss.goThematicActivityCount(null,null);
        		activeList = ss.goThematicActivity(pageNo,pageSize, null,null);
        	}catch (SQLException e) {
				e.printStackTrace();
			}
        	request.setAttribute("activeList",activeList);
        	
	         //计算总页数
	        if(sum%pageSize==0)
	        {
	        	// The total page count is the ceiling of sum/pageSize: 20 rows at 10 per page
	        	// gives 2, 25 rows gives 25/10+1 = 3, and 0 rows gives 0.
	        	request.setAttribute("sum",sum/pageSize);
	        }else
	        {
	        	request.setAttribute("sum",sum/pageSize+1);
	        }
	        request.setAttribute("pageNo",pageNo);    	
        	RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/thematic_activity_list.jsp");
            rd.forward(request, response);
	  }
   }

    // Prepares the add form with the brand list and two category trees: mlt2 from
    // GetNoCmsService.sqltree and mlt from CategoryService.
    public void goAddActivity(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        HttpSession session = request.getSession(true);
        Object user = session.getAttribute("user");
	    Locale loc = new Locale("zh","CN"); 
	    ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	    String adminTip = rb.getString("adminTip");
        if(user==null)
        {
            RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
        }
        else
        {
          List<GoodsBrand> brandList = null;
          String mlt = "";
          String mlt2 = "";
          try{
              // Brands are requested as page 1 with a size of 100000. The three loads share one
              // try, so a SQLException stops the ones after it; for example, a failing sqltree
              // leaves both trees as empty strings.
              brandList =  ss.getGoodsBrand(1, 100000);
              mlt2=ps.sqltree();
              mlt = cs.getCategoryTree();
          }catch (SQLException e) {
       	e.printStackTrace();
       } 
       request.setAttribute("mlt",mlt);
      request.setAttribute("mlt2",mlt2);
       request.setAttribute("brandList",brandList);
       RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/add_thematic_activity.jsp"); 
       rd.forward(request, response);
	 }
   }
    
    public void addActivity(HttpServletRequest request,HttpServletResponse response)throws ServletException,IOException{
    	response.setContentType("text/html;charset=UTF-8");
    	HttpSession session = request.getSession(true);
    	Object user = session.getAttribute("user");
    	Locale loc = new Locale("zh","CN"); 
	    ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	    String adminTip = rb.getString("adminTip");
	    PrintWriter out = response.getWriter();
	    String json="";
    	if(user==null)
    	{
    		RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
    	}else
    	{
    		  String name = request.getParameter("name");
    		  String title = request.getParameter("title");
    		  String keywords = request.getParameter("keywords");
    		  String desc = request.getParameter("desc");
    		  String startdate = request.getParameter("startdate");
    		  String enddate = request.getParameter("enddate");
    		  String style =  request.getParameter("style");
    		  String template =  request.getParameter("template");
    		  // An image path left in the session under filepath takes precedence over the img
    		  // request parameter.
    		  Object filePath = session.getAttribute("filepath");
    		  String img = "";
    		  if (filePath==null) {
    			  img = request.getParameter("img");  
    		}else
    		{
    			img = filePath.toString();
    		}
    		  // A positive return is treated as the new activity id and echoed in the JSON; any
    		  // value of 0 or less is reported as status 500.
    		  Integer thematic_id = ss.addThematicActivity(name, title, keywords, desc, style, template, startdate, enddate, img);
  			   if(thematic_id>0){
 				  json = "{\"tip\":\"专题营销基本信息添加成功\",\"thematic_id\":\""+thematic_id+"\",\"status\":\"200\"}";
 	    	  }else {
 				  json = "{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
 			}
  			// filepath is removed after every insert attempt, success or not, so a later add
  			// cannot pick up this image path.
  			session.removeAttribute("filepath");
  			out.print(json);
    	}
}
    
    public void addActivityImg(HttpServletRequest request,HttpServletResponse response)throws ServletException,IOException{
    	response.setContentType("text/html;charset=UTF-8");
    	HttpSession session = request.getSession(true);
    	Object user = session.getAttribute("user");
    	Locale loc = new Locale("zh","CN"); 
	    ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	    String adminTip = rb.getString("adminTip");
	    PrintWriter out = response.getWriter();
	    String json="";
	    Integer imgId = 0;
    	if(user==null)
    	{
    		RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
    	}else
    	{
    		// The session attribute fls is cast unchecked to a List of GoodsImg; when it is
    		// absent, an empty list is used instead.
    		Object uploaded = session.getAttribute("fls");
    		String tem_thematic_id = request.getParameter("thematic_img_id");
    		// A missing or empty thematic_img_id ends the request with a 500 JSON before any image
    		// is stored.
    		if (tem_thematic_id==null||tem_thematic_id.equals("")) {
    			json = "{\"tip\":\"添加失败，没有发现活动id\",\"status\":\"500\"}";
			} else {
				  Integer thematic_id = 0;
				  if (tem_thematic_id!=null&&!tem_thematic_id.equals("")) {
					  thematic_id = Integer.parseInt(tem_thematic_id);
				}
				  List<GoodsImg> fls = new ArrayList<GoodsImg>();
				  if (uploaded!=null) {
					  fls = (List<GoodsImg>) uploaded;
				  }
				  // Only the result of the last insert is kept. An empty or missing list leaves imgId
				  // at 0, which reports 500 without touching fls.get(0).
				  for (int i = 0; i < fls.size(); i++) {
					  // Each list entry is stored against the same activity id with its OriImg and
					  // MinImg values and the fixed tag ta.
					  imgId = ss.addAuntImg(thematic_id, fls.get(i).getOriImg(), fls.get(i).getMinImg(), "ta");
				}
 			   if(imgId>0){
 				  // minImg in the reply comes from the first image while imgId comes from the last
 				  // insert, so with several images they describe different images.
 				  json = "{\"tip\":\"相册添加成功\",\"minImg\":\""+fls.get(0).getMinImg()+"\",\"imgId\":\""+imgId+"\",\"status\":\"200\"}";
 	    	  }else {
 				  json = "{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
 			   }
			}
 			out.print(json);
    	}
}
    
    public void updateThematicDesc(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
    {
		  response.setContentType("text/html;charset=UTF-8");
		  // The request encoding is set before any parameter is read because it affects only
		  // decoding that has not yet happened; this is how longDesc gets decoded as UTF-8.
		  request.setCharacterEncoding("UTF-8");
		  ShopService ss = new ShopService();
	      HttpSession session = request.getSession(true);
	      Object user = session.getAttribute("user");
	      Locale loc = new Locale("zh","CN"); 
	      PrintWriter out = response.getWriter();
	      ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	      String adminTip = rb.getString("adminTip");
		   if(user==null)
		   {
			     RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
				 request.setAttribute("tip", adminTip);
	              rd.forward(request, response);
	        }
	        else{
	        	String json = "";
	        	String result = "";
	    		String tem_thematic_id = request.getParameter("thematic_desc_id");
	    		String longDesc =  request.getParameter("longDesc");
	    		Integer thematic_id = 0;
	    		// A missing or empty thematic_desc_id leaves the id at 0, and the update is still
	    		// attempted with it.
	    		if (tem_thematic_id!=null&&!tem_thematic_id.equals("")) {
	    			thematic_id=Integer.parseInt(tem_thematic_id);
				}
	    		result = ss.updateThematicLongtext(thematic_id, longDesc);
	    		// Only the exact string ok from the service counts as success; any other result
	    		// becomes status 500.
	    		if (result.equals("ok")) {
	    			  json = "{\"tip\":\"活动详情修改成功\",\"status\":\"200\"}";
				}else {
					json = "{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
				}
	    		 out.print(json);
	        }
	}
    
    public void addThematicGoods(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
    {
       response.setContentType("text/html;charset=UTF-8");
       HttpSession session = request.getSession(true);
       Object user = session.getAttribute("user");
       Locale loc = new Locale("zh","CN"); 
	   ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	   String adminTip = rb.getString("adminTip");
	   PrintWriter out = response.getWriter();
	   String json="";
	   String result = "";
		   if(user==null)
		   {
			   RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			   request.setAttribute("tip", adminTip);
		       rd.forward(request, response);
	      }
	     else{
	    		String tem_thematic_goods_id = request.getParameter("thematic_goods_id");
	    		// A missing or empty thematic_goods_id returns a 500 JSON before any link is
	    		// deleted.
	    		if (tem_thematic_goods_id==null||tem_thematic_goods_id.equals("")) {
	    			json = "{\"tip\":\"添加失败，没有发现活动id\",\"status\":\"500\"}";
				} else {
					 Integer thematic_id = 0;
					 if (tem_thematic_goods_id!=null&&!tem_thematic_goods_id.equals("")) {
						  thematic_id = Integer.parseInt(tem_thematic_goods_id);
				    }
					  // Each selected value has the form number-text; 12-abc splits into the int
					  // 12 and the string abc. Text after a second dash is dropped, and a value
					  // with no dash throws ArrayIndexOutOfBoundsException.
					  String [] station_list_to =  request.getParameterValues("station_list_to1");
					  //删除当前主题的关联 再重新添加
					  ss.deleteThematicGoods(tem_thematic_goods_id);
	    		  // The delete is passed the raw id string while the inserts use the parsed int,
	    		  // and all old links are removed before the first insert runs.
	    		  for (int i = 0; station_list_to!=null && i < station_list_to.length; i++) {
					  String[] temArr = station_list_to[i].split("-");
					  result = ss.addThematicGoods(thematic_id, Integer.parseInt(temArr[0]),temArr[1]);
					}
	    		  
	    		  // Only the last insert's result decides the reported status; with none selected the
	    		  // links are only removed.
	    		  if(station_list_to==null||result.equals("ok")){
	 				  json = "{\"tip\":\"关联商品添加成功\",\"status\":\"200\"}";
	 	    	  }else {
	 				  json = "{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
	 			  }
				}
 			out.print(json);
 	    }
    }
    
    /**
     * 修改活动标志
     * */
    public void updateThematicFlag(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
 	{
 		  response.setContentType("text/html;charset=UTF-8");
 		  request.setCharacterEncoding("UTF-8");
 		  ShopService ss = new ShopService();
 	      HttpSession session = request.getSession(true);
 	      Object user = session.getAttribute("user");
 	      Locale loc = new Locale("zh","CN"); 
 	      PrintWriter out = response.getWriter();
 	      ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
 	      String adminTip = rb.getString("adminTip");
 		   if(user==null)
 		   {
 			     RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
 				 request.setAttribute("tip", adminTip);
 	              rd.forward(request, response);
 	        }
 	        else{
 	        	String json = "";
 	        	String result = "";
 	    		// A missing or empty thematic_id or flag each defaults to 0 before the update is
 	    		// sent.
 	    		String tem_thematic_id = request.getParameter("thematic_id");
 	    		String tem_flag =  request.getParameter("flag");
 	    		Integer thematic_id = 0;
 	    		Integer flag = 0;
 	    		if (tem_thematic_id!=null&&!tem_thematic_id.equals("")) {
 	    			thematic_id=Integer.parseInt(tem_thematic_id);
 				}
 	    		if (tem_flag!=null&&!tem_flag.equals("")) {
 	    			flag=Integer.parseInt(tem_flag);
 				}
 	    		result = ss.updateThematicFlag(thematic_id, flag);
 	    		if (result.equals("ok")) {
 	    			  json = "{\"tip\":\"标志修改成功\",\"status\":\"200\"}";
 				}else {
 					json = "{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
 				}
 	    		 out.print(json);
 	        }
 	}
    /**
     * 调到修改活动页面
     * */
    public void goUpdateThematicMarket(HttpServletRequest request,HttpServletResponse response)throws ServletException,IOException
    {
        response.setContentType("text/html;charset=UTF-8");
        ShopService ss = new ShopService();
        HttpSession session = request.getSession(true);
       Object user = session.getAttribute("user");
        Locale loc = new Locale("zh","CN"); 
	    ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	    String adminTip = rb.getString("adminTip");
        if(user==null)
        {
          RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
          request.setAttribute("tip", adminTip);
          rd.forward(request, response);
        }
      else
      {
    	  // A missing id loads activity 0. The id is also set as a request attribute so the edit
    	  // page receives it alongside the loaded activity.
    	  String tem_thematic_id = request.getParameter("thematic_id");
    	  Integer thematic_id = 0;
    	  if (tem_thematic_id!=null&&!tem_thematic_id.equals("")) {
			  thematic_id = Integer.parseInt(tem_thematic_id);
		}
          List<GoodsBrand> brandList = null;
          ThematicActivity thematic = null;
          String mlt = "";
          String mlt2 = "";
          // The loads run in this order inside one try. A SQLException from getThematicById
          // therefore leaves thematic null and mlt2 empty, while brandList and mlt keep what was
          // already loaded.
          try{
              brandList =  ss.getGoodsBrand(1, 100000);
              mlt = cs.getCategoryTree();
              thematic = ss.getThematicById(thematic_id);
              mlt2=ps.sqltree();
          }catch (SQLException e) {
       	e.printStackTrace();
       } 
         
          request.setAttribute("thematic_id",thematic_id); 
          request.setAttribute("thematic",thematic); 
          request.setAttribute("mlt",mlt);
          request.setAttribute("mlt2",mlt2);
          request.setAttribute("brandList",brandList);
          RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/update_thematic_activies.jsp"); 
          rd.forward(request, response);
	 }
   }
    
  
    public void deleteActivities(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
    {
		  response.setContentType("text/html;charset=UTF-8");
		  request.setCharacterEncoding("UTF-8");
		  ShopService ss = new ShopService();
	      HttpSession session = request.getSession(true);
	      Object user = session.getAttribute("user");
	      Locale loc = new Locale("zh","CN"); 
	      PrintWriter out = response.getWriter();
	      ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	      String adminTip = rb.getString("adminTip");
		   if(user==null)
		   {
			     RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
				 request.setAttribute("tip", adminTip);
	              rd.forward(request, response);
	        }
	        else{
	        	String json = "";
	    		String [] thematic_id = request.getParameterValues("thematic_id");
	    		// With no thematic_id values selected, nothing is deleted and a 500 JSON asks the
	    		// user to choose activities.
	    		if (thematic_id!=null&&thematic_id.length>0) {
			    	String flag = "";
				    String ids = "";
		    		for (int i = 0; i < thematic_id.length; i++) {
		    			// Each id is trimmed and parsed, so only integer text reaches the comma
		    			// list; a single non-numeric value throws before anything is deleted.
		    			ids += Integer.parseInt(thematic_id[i].trim())+",";
					}
		    		// The trailing comma is cut off, so the values 3 and " 7 " become 3,7, and
		    		// then 3,7. The length check above keeps this from running on an empty string.
		    		ids=ids.substring(0,ids.length()-1);
		    		flag = ss.deleteThematicActivity(ids);
		    		if (flag.equals("ok")) {
		    			    json = "{\"tip\":\"删除专题活动成功\",\"status\":\"200\"}";
					}else {
						 json = "{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
					}
					
				} else {
					 json = "{\"tip\":\"请选择您要删除的活动\",\"status\":\"500\"}";
				}
	    		 out.print(json);
	        }
	}
    
    
    public void addThematicCms(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
    {
       response.setContentType("text/html;charset=UTF-8");
       HttpSession session = request.getSession(true);
       Object user = session.getAttribute("user");
       Locale loc = new Locale("zh","CN"); 
	   ResourceBundle rb = ResourceBundle.getBundle("messages",loc);
	   String adminTip = rb.getString("adminTip");
	   PrintWriter out = response.getWriter();
	   String json="";
	   String result = "";
		   if(user==null)
		   {
			   RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			   request.setAttribute("tip", adminTip);
		       rd.forward(request, response);
	       }else{
		      String tem_thematic_article_id = request.getParameter("thematic_article_id");
			  if (tem_thematic_article_id==null||tem_thematic_article_id.equals("")) {
    			  json = "{\"tip\":\"添加失败，没有发现活动id\",\"status\":\"500\"}";
			  } else {
				  Integer thematic_id = 0;
				  if (tem_thematic_article_id!=null&&!tem_thematic_article_id.equals("")) {
					  thematic_id = Integer.parseInt(tem_thematic_article_id);
					}
					 // Each selected value of station_list_to2 must be a plain integer. The
					 // existing links are deleted using the raw id string before these are
					 // inserted.
					 String [] station_list_to =  request.getParameterValues("station_list_to2");
					 //删除当前主题的关联 再重新添加
					 ss.deleteThematicCms(tem_thematic_article_id);
					 for (int i = 0; station_list_to!=null && i < station_list_to.length; i++) {
						  result = ss.addThematicCms(thematic_id, Integer.parseInt(station_list_to[i]));
					}
					// Only the last insert's result decides the reported status; with none selected the
					// links are only removed.
					if(station_list_to==null||result.equals("ok")){
						  json = "{\"tip\":\"关联文章添加成功\",\"status\":\"200\"}";
						}else {
						  json = "{\"tip\":\"服务器内部错误\",\"status\":\"500\"}";
						}
		      }
			out.print(json);
 	    }
     }
  }
