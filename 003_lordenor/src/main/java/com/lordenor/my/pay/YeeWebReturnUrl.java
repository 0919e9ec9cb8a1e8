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
 * 
 * 易宝网页支付完成后同步跳转回商户页面<br>
 * (付款页面配置，付款完成后应跳转到的商户，示例程序代码)
 *
 */
@WebServlet(//
		displayName = "易宝网页支付完成后同步跳转至本页面", //
		name = "YeeWebReturnUrl", //
		urlPatterns = "/pay/yeeWebReturnUrl")
public class YeeWebReturnUrl extends HttpServlet {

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

		//支付完成的同步通知也交给POST完成后续逻辑
		doPost(request, response);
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

		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		Enumeration<String> enu = request.getParameterNames();
		while (enu.hasMoreElements()) {
			String key = enu.nextElement();
			System.out.println("key:" + key + ";value:" + request.getParameter(key));
		}

		String p1_MerId = formatString(request.getParameter("p1_MerId"));
		String r0_Cmd = formatString(request.getParameter("r0_Cmd"));
		String r1_Code = formatString(request.getParameter("r1_Code"));
		String r2_TrxId = formatString(request.getParameter("r2_TrxId"));
		String r3_Amt = formatString(request.getParameter("r3_Amt"));
		String r4_Cur = formatString(request.getParameter("r4_Cur"));
		String r5_Pid = formatString(request.getParameter("r5_Pid"));
		String r6_Order = formatString(request.getParameter("r6_Order"));
		String r7_Uid = formatString(request.getParameter("r7_Uid"));
		String r8_MP = formatString(request.getParameter("r8_MP"));
		String r9_BType = formatString(request.getParameter("r9_BType"));
		String rb_BankId = formatString(request.getParameter("rb_BankId"));
		String ro_BankOrderId = formatString(request.getParameter("ro_BankOrderId"));
		String rp_PayDate = formatString(request.getParameter("rp_PayDate"));
		String rq_CardNo = formatString(request.getParameter("rq_CardNo"));
		String ru_Trxtime = formatString(request.getParameter("ru_Trxtime"));
		String rq_SourceFee=formatString(request.getParameter("rq_SourceFee"));
		String rq_TargetFee=formatString(request.getParameter("rq_TargetFee"));
		String hmac=formatString(request.getParameter("hmac")); 

		if (r9_BType.equals("1")) {

			// PC网页支付成功
			
			out.println("<h3>易宝PC网页支付成功，商户应自行实现成功逻辑！</h3>");
			out.println("order no:" + StringUtil.escapeHtml(r6_Order));
			
			return;

		}

	}

	private String formatString(String text) {
		return (text == null) ? "" : text.trim();
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException if an error occures
	 */
	public void init() throws ServletException {
	}

}
