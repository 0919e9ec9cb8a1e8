/*
 * Deletes one system module named by the id parameter, for POST only, but first asks
 * countMuneBuParent how many children it still has. There are three outcomes: a failed count gives
 * a plain failure tip, a positive count gives failure with the sentences12 message, and zero lets
 * deleteModular run. A session without a "user" attribute is forwarded to login.jsp with adminTip.
 */
package com.lordenor.action.admin;

import com.lordenor.service.AdminService;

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
 * 删除模块
 *
 */
@WebServlet(displayName = "删除系统模块", urlPatterns = {"/admin/deleteModular"}, name = "DeleteModular")
public class DeleteModular extends HttpServlet {

    public void destroy() {
        super.destroy();
    }

    // GET is left empty, so only POST can delete a module.
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        AdminService as = new AdminService();
        HttpSession session = request.getSession(true);
        Object user = session.getAttribute("user");
        Locale loc = new Locale("zh", "CN");
        ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
        String adminTip = rb.getString("adminTip");
        String json = "";
        if (user == null) {
            RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
        } else {
            String mId = request.getParameter("id");
            String flag = "";
            // null acts as a marker: it stays null when parsing or the query throws, and that
            // blocks the delete below.
            Integer count = null;
            try {
                count = as.countMuneBuParent(Integer.parseInt(mId));
            } catch (NumberFormatException e) {
                // A non-numeric id lands here; count stays null, so the reply is failure and
                // nothing is deleted.
                e.printStackTrace();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            //判断该模块是否有包含子目录，查询失败时不删除
            if (count == null) {
                json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("failure") + "\"}";
                out.print(json);
            } else if (count > 0) {
                json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("failure") + rb.getString("sentences12") + "\"}";
                out.print(json);
            } else {
                // Parsing again cannot fail here, because a non-null count means the same mId
                // already parsed above.
                flag = as.deleteModular(Integer.parseInt(mId));
                if (flag.equals("ok")) {
                    json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("success") + "\"}";
                } else {
                    json = "{\"tip\":\"" + rb.getString("delete") + rb.getString("failure") + "\"}";
                }
                out.print(json);
            }
        }
    }

    public void init() throws ServletException {
    }

}
