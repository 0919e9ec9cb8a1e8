package com.lordenor.action.my;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.lordenor.my.pojo.User;
import com.lordenor.my.service.ShopService;
import com.lordenor.service.Db;
import com.lordenor.tool.Md5Util;

public class UserLoginTest {

	@Test
	public void aMemberSignsInWithPhoneAndPasswordAndGoesToTheFrontPage() throws Exception {
		String tel = Db.tel();
		new ShopService().addUser(Db.unique("m"), "pw", Md5Util.getMD5Str("pw"), "m", tel, "", "1", "1", "0", "0", "", null);
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession(true)).thenReturn(session);
		when(request.getContextPath()).thenReturn("");
		when(request.getParameter("tel")).thenReturn(tel);
		when(request.getParameter("pass")).thenReturn("pw");

		new UserLogin().doPost(request, response);

		ArgumentCaptor<Object> user = ArgumentCaptor.forClass(Object.class);
		verify(session).setAttribute(eq("ordinary_user"), user.capture());
		assertEquals(tel, ((User) user.getValue()).getTel());
		verify(response).sendRedirect("/index?menuId=14");
	}
}
