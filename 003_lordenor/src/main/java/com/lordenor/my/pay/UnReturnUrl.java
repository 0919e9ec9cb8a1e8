package com.lordenor.my.pay;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * 银联支付完成后同步跳转回商户页面<br>
 * (付款页面配置，付款完成后应跳转到的商户，示例程序代码)
 *
 */
@WebServlet(//
		displayName = "银联支付完成后同步跳转至本页面", //
		name = "UnReturnUrl", //
		urlPatterns = "/pay/UnReturnUrl")
public class UnReturnUrl extends HttpServlet {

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

		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		Enumeration<String> enu = request.getParameterNames();
		while (enu.hasMoreElements()) {
			String key = enu.nextElement();
			System.out.println("key:" + key + ";value:" + request.getParameter(key));
		}

		Object respCode = request.getParameter("respCode");
		Object respMsg = request.getParameter("respMsg");

		if (respCode == null || respMsg == null) {
			//未收到同步通知，可使用账单查询或者支付结果补偿
			
			out.println("<h3>银联网页支付未收到同步通知，商户应自行实现逻辑！</h3>");
			
			return;
		}

		if ("00".equals(respCode.toString()) && "success".equals(respMsg.toString())) {
			
			//同步通知显示支付成功，建议使用查询接口验证账单
		
			out.println("<h3>银联网页支付成功，商户应自行实现成功逻辑！</h3>");

		} else {
			
			out.println("<h3>银联网页支付未成功，商户应自行实现失败逻辑！</h3>");

		}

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

		//支付完成的同步通知也交给GET完成后续逻辑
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
