package com.lordenor.my.pay;

import com.lordenor.my.tool.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 京东网页支付完成后同步跳转到本页面
 *
 */
@WebServlet(displayName="京东网页支付完成后同步跳转至本页面",name = "JdWebReturnUrl", urlPatterns = { "/pay/jdWebReturnUrl" })
public class JdWebReturnUrl extends HttpServlet
{

	public void destroy()
	{
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {  
        response.setContentType("text/html");
        
        PrintWriter out = response.getWriter();
		
		Enumeration<String> enu = request.getParameterNames();
        while(enu.hasMoreElements()){
        	String key = enu.nextElement();
        	System.out.println("key:" + key + ";value:" + request.getParameter(key));
        }
        String tradeNum = request.getParameter("tradeNum").trim();
         
        request.getParameter("tradeAmount").trim();
        String tradeStatus = request.getParameter("tradeStatus").trim();
        
        if(tradeStatus.equals("0")){
        	
    		out.println("<h3>京东支付成功，商户应自行实现成功逻辑！</h3>");
    		out.println("trade no:" + StringUtil.escapeHtml(tradeNum));
        }else{
        	out.println("<h3>京东PC网页支付未成功，商户应自行实现失败逻辑！</h3>");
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
