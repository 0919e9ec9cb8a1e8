/*
 * Lets a logged-in admin grab the customer whose id is in cid, and answers a POST with a JSON tip.
 * Three checks run in a fixed order, and the first one that matches decides the reply:
 * orCrawl(cid), then a limit of 100 grabs per admin taken from getCrawlsCount, then culacur(cid,
 * adminId). Only when all three pass does it save the grab with saveGraw. After an "ok" it also
 * updates the customer with the same timestamp and the admin's username through
 * updateCustomerForCrawl.
 */
package com.lordenor.action.admin;

import com.lordenor.pojo.Admin;
import com.lordenor.service.AdminService;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * 抓取客户
 *
 */
@WebServlet(displayName = "抓取客户", urlPatterns = {"/admin/crawlCustomer"}, name = "CrawlCustomer")
public class CrawlCustomer extends HttpServlet {

    public void destroy() {
        super.destroy();
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("text/html;charset=utf-8");
        PrintWriter out = response.getWriter();
        AdminService as = new AdminService();
        HttpSession session = request.getSession(true);
        Admin user = (Admin) session.getAttribute("user");
        // cid is parsed before the login check, so every caller must send a numeric cid or the
        // request fails with NumberFormatException.
        Integer cid = Integer.parseInt(request.getParameter("cid"));
        Locale loc = new Locale("zh", "CN");
        ResourceBundle rb = ResourceBundle.getBundle("messages", loc);
        String adminTip = rb.getString("adminTip");
        // Stays empty when a SQLException is caught below, so the client then receives an empty
        // body.
        String json = "";
        if (user == null) {
            RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
            request.setAttribute("tip", adminTip);
            rd.forward(request, response);
        } else {
            try {
                if (as.orCrawl(cid)) {//判断是否已经被抓取
                    json = "{\"tip\":\"" + rb.getString("sentences1") + "\"}";
                } else if (as.getCrawlsCount(user.getId()) >= 100) {//判断抓取数目是否已达到100
                    json = "{\"tip\":\"" + rb.getString("sentences2") + "\"}";
                } else if (as.culacur(cid, user.getId())) {//判断是否已抓取该客户
                    json = "{\"tip\":\"" + rb.getString("sentences3") + "\"}";
                } else {
                    //记录系统当前时间
                    DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dDate = new Date();
                    // A single formatted string feeds both saveGraw and updateCustomerForCrawl, so
                    // the grab record and the customer row carry the same time.
                    String time = format2.format(dDate);
                    String flag = as.saveGraw(user.getId(), cid, time);//进行抓取
                    if (flag.equals("ok")) {
                        // Runs only after saveGraw returns exactly "ok"; its own result is not
                        // checked, so success is reported once the grab is saved.
                        as.updateCustomerForCrawl(cid, time, user.getUsername());//保存客户抓取系统时间
                        json = "{\"tip\":\"" + rb.getString("grab") + rb.getString("success") + "\"}";
                    } else {
                        json = "{\"tip\":\"" + rb.getString("grab") + rb.getString("failure") + "\"}";
                    }
                }
            } catch (SQLException e) {
                // A database error from any check or save is only printed, and json is left as it
                // was before the failing call.
                e.printStackTrace();
            }
        }
        out.print(json);
    }

    public void init() throws ServletException {
    }

}
