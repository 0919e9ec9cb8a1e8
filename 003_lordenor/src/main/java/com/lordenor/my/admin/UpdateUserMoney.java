package com.lordenor.my.admin;

import com.lordenor.my.pojo.Employee;
import com.lordenor.my.pojo.User;
import com.lordenor.my.service.OtherExtendService;
import com.lordenor.my.tool.StringUtil;
import com.lordenor.pojo.Admin;

import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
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
 * 修改客户的资金信息
 */
@WebServlet(displayName="修改用户的资金信息",name="UpdateUserMoney",urlPatterns={"/admin/updateUserMoney"})
public class UpdateUserMoney extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor of the object.
	 */
	public UpdateUserMoney() {
		super();
	}

	/**
	 * Destruction of the servlet. <br>
	 */
	@Override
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
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		response.setContentType("text/html;charset=GBK");
		PrintWriter out = response.getWriter();
		
		OtherExtendService ms = new OtherExtendService();
		
		HttpSession session=request.getSession(true);
		Object user=session.getAttribute("user");
		Object emplo=session.getAttribute("employee");
		
		Locale loc = new Locale("zh","CN");
		ResourceBundle rb =  ResourceBundle.getBundle("messages", loc);
		String adminTip = rb.getString("adminTip");
		
		String json="";
		if(user==null&&emplo==null){
			RequestDispatcher rd=request.getRequestDispatcher("/WEB-INF/jsp/main.jsp");
			request.setAttribute("tip", adminTip);
			rd.forward(request, response);
		}else{
			User or_user = null;
			String tel = request.getParameter("tel");
			String action = request.getParameter("action");
			String money = request.getParameter("money");
			String flag = "";
			
			try {
				or_user = ms.getUserByTel(tel);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			String timeStr = StringUtil.getTimeStr();
			String[] nowStr = timeStr.split("-");
			
			if(or_user==null){
				json = "{\"tip\":\"操作失败，没有找到该手机号的用户\"}";
			}else if(action.equals("add") && !isValidAmount(money)){
				json = "{\"tip\":\"充值失败，金额格式不正确\"}";
			}else if(action.equals("reduce") && !isValidAmount(money)){
				json = "{\"tip\":\"扣费失败，金额格式不正确\"}";
			}else if(action.equals("add")){//在原有的基础上增加
				flag = ms.updateUserMoney(tel, money, action);
				if(flag.equals("ok")){
					if(user!=null){
						Admin admin = (Admin)user;
						ms.addRechargeRecord(or_user.getId(), 1, 1, or_user.getCard(), money, Integer.parseInt(nowStr[0]), Integer.parseInt(nowStr[1]), Integer.parseInt(nowStr[2]), 1, 0,admin.getAdminName(), 0);
					}else if(emplo!=null){
						Employee employee  = (Employee)emplo;
						ms.addRechargeRecord(or_user.getId(), 1, 1, or_user.getCard(), money, Integer.parseInt(nowStr[0]), Integer.parseInt(nowStr[1]), Integer.parseInt(nowStr[2]), 2, employee.getStore_id(),employee.getName(), 0);
					}
					json = "{\"tip\":\"充值成功，用户账户增加了"+money+"元\"}";
				}else{
					json = "{\"tip\":\"充值失败，系统发生未知错误\"}";
				}
				
			}else if(action.equals("reduce")){//在原有的基础上减法
				if(Double.parseDouble(money) > or_user.getMoney()){
					json = "{\"tip\":\"扣费失败，用户的金额小于要扣除的金额\"}";
				}else{
					flag = ms.updateUserMoney(tel, money, action);
					if(flag.equals("ok")){
						if(user!=null){
							Admin admin = (Admin)user;
							ms.addRechargeRecord(or_user.getId(), 2, 1, or_user.getCard(), money, Integer.parseInt(nowStr[0]), Integer.parseInt(nowStr[1]), Integer.parseInt(nowStr[2]), 1, 0,admin.getAdminName(), 0);
						}else if(emplo!=null){
							Employee employee  = (Employee)emplo;
							ms.addRechargeRecord(or_user.getId(), 2, 1, or_user.getCard(), money, Integer.parseInt(nowStr[0]), Integer.parseInt(nowStr[1]), Integer.parseInt(nowStr[2]), 2, employee.getStore_id(),employee.getName(), 0);
						}
						json = "{\"tip\":\"扣费成功，用户账户减少了"+money+"元\"}";
					}else{
						json = "{\"tip\":\"扣费失败，系统发生未知错误\"}";
					}
				}
			}
			out.print(json);
		}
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
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

	private static boolean isValidAmount(String money) {
		if (money == null) {
			return false;
		}
		try {
			return new BigDecimal(money).signum() >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occurs
	 */
	public void init() throws ServletException {
	}

}
