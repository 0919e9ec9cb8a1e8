/*
 * Drives the AdminLogin servlet with mocked request, session and dispatcher. signIn builds fresh
 * mocks on each call, keeps the captcha K7PQ2 in the session, posts the form and returns the
 * captured JSP path. kept then reads what the servlet stored in that session. The cases cover the
 * seeded admin, an employee created during the test, and two failing logins.
 */
package com.lordenor.action.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.alibaba.fastjson.JSON;
import com.lordenor.my.pojo.Employee;
import com.lordenor.my.service.ShopService;
import com.lordenor.pojo.Admin;
import com.lordenor.service.Db;
import com.lordenor.tool.Md5Util;

public class AdminLoginTest {
	/**
	 * These are replaced by each signIn call and read afterwards by kept and by the assertions, so
	 * a kept call must follow the signIn it checks.
	 */
	HttpServletRequest request;
	HttpSession session;

	/** Posts the login form with captcha K7PQ2 kept in the session; returns the page forwarded to. */
	String signIn(String username, String pass, String code) throws Exception {
		request = mock(HttpServletRequest.class);
		session = mock(HttpSession.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		RequestDispatcher rd = mock(RequestDispatcher.class);
		ArgumentCaptor<String> jsp = ArgumentCaptor.forClass(String.class);
		when(request.getSession(true)).thenReturn(session);
		when(session.getAttribute("code")).thenReturn("K7PQ2");
		when(request.getParameter("username")).thenReturn(username);
		when(request.getParameter("pass")).thenReturn(pass);
		when(request.getParameter("code")).thenReturn(code);
		// Captures the path given to getRequestDispatcher while still returning rd, so
		// verify(rd).forward below also proves that a forward happened.
		when(request.getRequestDispatcher(jsp.capture())).thenReturn(rd);
		new AdminLogin().doPost(request, response);
		verify(rd).forward(request, response);
		return jsp.getValue();
	}

	Object kept(String name) {
		ArgumentCaptor<Object> value = ArgumentCaptor.forClass(Object.class);
		// Fails unless setAttribute ran exactly once with this name, since verify defaults to
		// times(1).
		verify(session).setAttribute(eq(name), value.capture());
		return value.getValue();
	}

	@Test
	public void theSeededAdminSignsInAndHisRoleHasAMenu() throws Exception {
		// The typed code k7pq2 is in lower case, yet the login is expected to succeed against the
		// stored K7PQ2.
		assertEquals("/WEB-INF/jsp/admin/main.jsp", signIn("admin", "admin123", "k7pq2"));
		Admin admin = (Admin) kept("user");
		assertEquals("admin", admin.getUsername());
		com.lordenor.bean.Admin menu = new com.lordenor.bean.Admin();
		menu.setRoleId(admin.getRole());
		// Builds the menu bean for the admin's role and expects its menu code to parse as a
		// non-empty JSON array.
		assertTrue(JSON.parseArray(menu.getMenuCode()).size() > 0);
	}

	@Test
	public void aStoreEmployeeSignsInWithHisNumber() throws Exception {
		String no = Db.unique("E");
		// The employee is stored with password pw and its MD5 digest, then signs in with its
		// number no as the username.
		new ShopService().addEmployee("emp", "1", "pw", Md5Util.getMD5Str("pw"), "1", "1", Db.tel(), "", no, "");
		assertEquals("/WEB-INF/jsp/admin/main.jsp", signIn(no, "pw", "K7PQ2"));
		assertEquals(no, ((Employee) kept("employee")).getNo());
	}

	@Test
	public void aWrongCaptchaOrPasswordShowsTheLoginPageWithATip() throws Exception {
		// Each row holds a typed password and a typed captcha: the first has the right password
		// but a wrong captcha, the second the reverse.
		String[][] typed = { { "admin123", "K7PQ3" }, { "wrong", "K7PQ2" } };
		for (String[] t : typed) {
			assertEquals("/WEB-INF/jsp/login.jsp", signIn("admin", t[0], t[1]));
			verify(request).setAttribute(eq("tip"), any());
			// A failed login must leave the session untouched.
			verify(session, never()).setAttribute(anyString(), any());
		}
	}
}
