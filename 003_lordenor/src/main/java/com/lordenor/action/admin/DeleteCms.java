/*
 * Deletes the content entries listed in repeated cms_id parameters, for POST only, and replies
 * with a GBK-encoded JSON tip. It stops at the first delete that does not return "ok", so a
 * partial batch is possible. A session without a "user" attribute is forwarded to main.jsp with
 * adminTip.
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

@WebServlet(displayName = "删除管理员", urlPatterns = {"/admin/deleteCms"}, name = "DeleteCms")
public class DeleteCms extends HttpServlet {

    public void destroy() {
        super.destroy();
    }

    // GET does nothing, so a GET request receives an empty response.
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=GBK");
        PrintWriter out = response.getWriter();
        AdminService as = new AdminService();
        HttpSession session = request.getSession(true);
        Admin user = (Admin) session.getAttribute("user");
        String json = "";
        Locale loc = new Locale("zh", "CN");
        ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
        String adminTip = rb.getString("adminTip");
        if (user != null) {
            String[] cmsIds = request.getParameterValues("cms_id");
            // Starts as "ok" so that, if no delete fails, the reply test below finds "ok".
            String flag = "ok";
            //批量删除带“cms_id”ID的信息，删除失败时停止并告知失败
            for (int i = 0; i < cmsIds.length; i++) {
                // With ids {4, 5, 6} where 5 fails, 4 is already deleted, 6 is never tried, and
                // the reply is failure.
                flag = as.deleteCms(Integer.parseInt(cmsIds[i]));
                if (!flag.equals("ok")) {
                    break;
                }
            }
            // Because the loop breaks on the first non-"ok", flag is "ok" here only when every id
            // was deleted.
            json = "{\"tip\":\"" + rb.getString("delete") + rb.getString(flag.equals("ok") ? "success" : "failure") + "\"}";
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
