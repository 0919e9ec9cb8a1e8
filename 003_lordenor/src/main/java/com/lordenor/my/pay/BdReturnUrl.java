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
 * 百度支付完成后同步跳转到本页面
 *
 */
@WebServlet(displayName="百度支付完成后同步跳转至本页面",name = "BdReturnUrl", urlPatterns = { "/pay/bdReturnUrl" })
public class BdReturnUrl extends HttpServlet
{

	public void destroy()
	{
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {  
        
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		
		Enumeration<String> enu = request.getParameterNames();
        while(enu.hasMoreElements()){
        	String key = enu.nextElement();
        	System.out.println("key:" + key + ";value:" + request.getParameter(key));
        }
        String payResult = request.getParameter("pay_result");
        if(payResult != null){
        	if(payResult.equals("1")){
        		
        		out.println("<h3>百度网页支付成功，商户应自行实现成功逻辑！</h3>");
        	}else{
        		out.println("<h3>百度网页支付未成功，商户应自行实现失败逻辑！</h3>");
        	}
        }else{
        	out.println("<h3>百度网页支付未收到同步通知，商户应自行实现逻辑！</h3>");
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
