/*
 * Adds or updates an external staff record for a logged-in admin or employee. A non-empty
 * `aunt_id` updates only the flag and contract dates through `updateAunt`. Otherwise the ID number
 * `no` is checked for duplicates, and a new record is inserted through `addAunt` together with the
 * creator's id and name. Both paths clear the session "filepath" and reply with a JSON tip.
 */
package com.lordenor.my.admin;

import com.lordenor.my.pojo.Employee;
import com.lordenor.my.service.ShopService;
import com.lordenor.pojo.Admin;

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

/**
 * 添加或更新外聘员工.
 */
@WebServlet(displayName = "添加外聘员工", urlPatterns = { "/admin/addAunt" }, name = "AddAunt")
public class AddAunt extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		// 输出对象
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		ShopService ss = new ShopService();
		HttpSession session = request.getSession(true);
		Object user = session.getAttribute("user");
		Object employee = session.getAttribute("employee");
		Locale loc = new Locale("zh", "CN");
		ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		// Either a "user" or an "employee" session attribute allows access; with neither, the
		// request is forwarded with adminTip and no JSON is written.
		if (user == null && employee == null) {
			RequestDispatcher rd = request
				.getRequestDispatcher("/WEB-INF/login.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		} else {
			String json="";
			String aunt_id = request.getParameter("aunt_id");
			String name = request.getParameter("name");
			String no = request.getParameter("no");
			String tel = request.getParameter("tel");
			String birthday = request.getParameter("birthday");
			String flag= request.getParameter("flag");
			String con_stardate = request.getParameter("con_stardate");
			String con_enddate = request.getParameter("con_enddate");
			String typeText = request.getParameter("type");
			String desc = request.getParameter("desc");
			Object filePath = session.getAttribute("filepath");
			String head="";
			// An image path left in the session under "filepath" takes precedence over the "head"
			// form parameter.
			if(filePath==null){
				head = request.getParameter("head");
			}else{
				head = filePath.toString();
			}
			// Update path: `aunt_id` and `flag` must both parse as integers here, and other fields
			// such as name or tel are ignored.
			if(aunt_id!=null&&!aunt_id.equals("")){//更新上/下班
				String result=ss.updateAunt(Integer.parseInt(aunt_id),Integer.parseInt(flag),con_stardate,con_enddate);
				if(result.equals("ok")){
					json="{\"tip\":\""+rb.getString("modify")+rb.getString("success")+"\"}";
				}else{
					json="{\"tip\":\""+rb.getString("modify")+rb.getString("failure")+"\"}";
				}
			}else{
				boolean auntExists=false;
				try {
					// `getAuntByNo` returns whether the ID number already exists; on an SQL error
					// the value stays false and the insert is attempted.
					auntExists=ss.getAuntByNo(no);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if(!auntExists){
					// A missing or empty type defaults to 0, while `flag` has no default and must
					// be numeric.
					Integer type = 0;
					if (typeText != null&&!typeText.equals("")) {
						type = Integer.parseInt(typeText);
					}
					// The creator's id and name come from the Admin when "user" is set, and from
					// the Employee otherwise.
					Admin admin = (Admin) user;
					Employee empl = (Employee) employee;
					Integer add_aunt_attr = ss.addAunt(name, head, type,
							birthday, 2, admin != null ? admin.getId() : empl.getId(), 
							admin != null ? admin.getAdminName() : empl.getName(), no, tel, Integer.parseInt(flag), 
							con_stardate, con_enddate, desc);
					// A positive result from `addAunt` is treated as a successful insert.
					if (add_aunt_attr > 0) {
						json = "{\"tip\":\"" + rb.getString("add")
							+ rb.getString("success") + "\"}";
					} else {
						json = "{\"tip\":\"服务器内部错误\"}";
					}
				}else{
					json = "{\"tip\":\"身份证号码已经存在\"}";
				}
			}
			// The image path is removed after either path, so a later request does not reuse this
			// head image.
			session.removeAttribute("filepath");
			out.print(json);
			out.flush();
			out.close();
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		doGet(request, response);
	}

	public void init() throws ServletException {
	}
}
