/*
 * Signs a freshly added member in through UserLogin.doPost using mocked servlet objects, then
 * checks what the servlet left behind: the member stored under the session key "ordinary_user"
 * with the ordinary member type name, the same type name when the member is read back by id, no
 * user_pass value for that phone, and a redirect to menu 14 of the front page. The member is
 * created with the plain password "pw" and its MD5 digest, and the request sends the plain "pw".
 */
package com.lordenor.action.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.lordenor.tool.JdbcConnection;
import com.lordenor.tool.Md5Util;

public class UserLoginTest {

	@Test
	public void aMemberSignsInWithPhoneAndPasswordAndGoesToTheFrontPage() throws Exception {
		String tel = Db.tel();
		// a second member type, so the member's own type has to be picked out
		Integer otherType = Db.insert("insert into user_type (user_type_name) values (?)", Db.unique("type"));
		new ShopService().addUser(Db.unique("m"), "pw", Md5Util.getMD5Str("pw"), "m", tel, "", "1", "1", "0", "0", "", null);
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		// Only getSession(true) is stubbed; any other form of getSession would get null from the
		// mock.
		when(request.getSession(true)).thenReturn(session);
		// An empty context path makes the expected redirect exactly "/index?menuId=14".
		when(request.getContextPath()).thenReturn("");
		when(request.getParameter("tel")).thenReturn(tel);
		when(request.getParameter("pass")).thenReturn("pw");

		new UserLogin().doPost(request, response);

		ArgumentCaptor<Object> user = ArgumentCaptor.forClass(Object.class);
		verify(session).setAttribute(eq("ordinary_user"), user.capture());
		User member = (User) user.getValue();
		assertEquals(tel, member.getTel());
		assertEquals("普通会员", member.getTypeName());
		assertEquals("普通会员", new ShopService().getUserById(member.getId()).getTypeName());
		assertNull(Db.one("select user_pass from user where user_tel=?", tel));
		verify(response).sendRedirect("/index?menuId=14");
		// Deletes the extra user type added above; the member row itself is not removed here.
		JdbcConnection jdbc = new JdbcConnection();
		jdbc.executeUpdate("delete from user_type where user_type_id=?", otherType);
		jdbc.close();
	}
}
