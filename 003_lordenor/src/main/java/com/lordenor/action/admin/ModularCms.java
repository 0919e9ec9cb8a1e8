package com.lordenor.action.admin;

import com.lordenor.pojo.AdminMod;
import com.lordenor.pojo.Cms;
import com.lordenor.service.AdminService;
import com.lordenor.tool.CommonUrl;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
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
 * Servlet implementation class ModularCms
 */
@WebServlet(displayName = "获取cms系统模块信息", name = "ModularCms", urlPatterns = { "/admin/modularCms" })
public class ModularCms extends HttpServlet {
       
    /**
     * Constructor of the object.
     */
    public ModularCms() {
        super();
    }

	/**
	 * Destruction of the servlet. <br>
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * The doGet method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request,response);
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html;charset=UTF-8");
		AdminService as = new AdminService();

		//国际化
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
				
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		
		String adminTip = rb.getString("adminTip");
		
		//获取page参数，该文件默认为1
		String pageNoTem = request.getParameter("page");
		Integer pageNo = 0;
		if(pageNoTem != null){
			pageNo = Integer.parseInt(pageNoTem);
		}else{
			pageNo = 1;
		}
		//判断用户是否登录
		if(user == null){	
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			
			//获取模块id
			String id = request.getParameter("id");
			
			AdminMod mod = null;
			Cms cms = null;
			try {
				mod = as.getModById(id);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if(mod.getStyle().equals(1)){
				String pageSizeTem = CommonUrl.getValue("admin_pahe");
				Integer pageSize = Integer.parseInt(pageSizeTem);
				List<Cms> cmsList = new ArrayList<Cms>();
				int sum = 0;
				try {
					cmsList = as.getCmsByPage(pageNo, pageSize, Integer.parseInt(id));
					sum = as.countCmsByMod(Integer.parseInt(id));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("modId", id);
				request.setAttribute("cmsList", cmsList);
				request.setAttribute("sum", (sum / pageSize) + 1);
				request.setAttribute("pageNo", pageNo);
				RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/cms_list.jsp");
				rd.forward(request, response);
			}else if(mod.getStyle().equals(2)){
				try {
					cms = as.getCmsByModId(Integer.parseInt(id));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				request.setAttribute("cms", cms);
				request.setAttribute("modId", id);
				RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/cms.jsp");
				rd.forward(request, response);
			}
		}
		
		
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occure
	 */
	public void init() throws ServletException {
	}

}
