/*
 * Deletes one administrator named by the id parameter and replies with a JSON tip built from the
 * "delete" message plus "success" or "failure". POST hands off to doGet, so both methods behave
 * the same. A session without a "user" attribute is sent to main.jsp with the adminTip message.
 */
package com.lordenor.action.admin;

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

@WebServlet(displayName = "删除管理员", urlPatterns = {"/admin/deleteAdmin"}, name = "DeleteAdmin")
public class DeleteAdmin extends HttpServlet {

    public void destroy() {
        super.destroy();
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The response is declared as GBK, unlike the UTF-8 handlers, so the bundle text is
        // encoded with that charset.
        response.setContentType("text/html;charset=GBK");
        PrintWriter out = response.getWriter();
        AdminService as = new AdminService();
        HttpSession session = request.getSession(true);
        Object user = session.getAttribute("user");
        String json = "";
        Locale loc = new Locale("zh", "CN");
        ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
        String adminTip = rb.getString("adminTip");
        if (user == null) {
            RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/main.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
        } else {
            // The id goes to the service as a raw string without parsing, so no
            // NumberFormatException can arise here.
            String adminid = request.getParameter("id");
            String flag = as.deleteAdmin(adminid);
            // Only an exact "ok" counts as success; any other reply from deleteAdmin is reported
            // as failure.
            if (flag.equals("ok")) {
                json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("success") + "\"}";
            } else {
                json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("failure") + "\"}";
            }
            out.print(json);
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Delegates to doGet, so a POST takes the same login check and deletion path.
        this.doGet(request, response);
    }

    public void init() throws ServletException {
    }

}
