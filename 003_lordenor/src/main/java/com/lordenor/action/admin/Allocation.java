/*
 * Assigns a batch of signing records, sent as repeated sign_id parameters, to the person whose id
 * is in the user parameter, and answers a POST with a one-key JSON tip. A session counts as logged
 * in only when its "user" attribute is non-null; otherwise the request is forwarded to main.jsp
 * with the adminTip message. Each id goes to AdminService.updatesignForAllocation in turn, and one
 * "bad" reply turns the whole answer into failure while the loop still handles the remaining ids.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.service.AdminService;

import java.io.IOException;
import java.io.PrintWriter;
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
 * 将签单数据分配给客服人员
 *
 */
@WebServlet(displayName = "将签单数据分配给客服人员", urlPatterns = {"/admin/allocation"}, name = "Allocation")
public class Allocation extends HttpServlet {

    public void destroy() {
        super.destroy();
    }

    // GET is left empty, so a GET request gets an empty response and only POST reaches the
    // allocation.
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        AdminService as = new AdminService();
        HttpSession session = request.getSession(true);
        Admin user = (Admin) session.getAttribute("user");
        Locale loc = new Locale("zh", "CN");
        // Messages always come from the "messages" bundle for zh_CN, whatever locale the request
        // carries.
        ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
        String adminTip = rb.getString("adminTip");
        if (user != null) {
            String[] sign_ids = request.getParameterValues("sign_id");
            // Starts as success and can only be downgraded: with ids {3, 7}, where 7 returns
            // "bad", the reply is failure even though 3 was already handed to the service.
            String result = "success";
            for (int i = 0; i < sign_ids.length; i++) {
                Integer sign_id = Integer.parseInt(sign_ids[i]);
                // The target id is parsed again on every pass but is the same for every sign_id; a
                // missing or non-numeric value throws NumberFormatException.
                Integer userId = Integer.parseInt(request.getParameter("user"));
                String flag = as.updatesignForAllocation(sign_id, userId);
                if (flag.equals("bad")) {
                    result = "failure";
                }
            }
            String json = "{\"tip\":\"" + rb.getString("distribut") + rb.getString(result) + "\"}";
            out.print(json);
        } else {
            RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/main.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
        }
    }

    public void init() throws ServletException {
    }

}
