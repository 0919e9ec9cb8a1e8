/*
 * Stands in for the servlet container in tests. The constructor records name/value pairs and stubs
 * the mocked request, session and response so that parameters, request attributes, the session
 * user, forwarding and the response writer all work. run calls the servlet's service method, which
 * dispatches on getMethod. Afterwards forward, reply and attr expose what the servlet did.
 */
package com.lordenor.action.admin;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.lordenor.pojo.Admin;
import com.lordenor.service.Db;

/** One request to a back-office servlet as the container makes it: mocked request, response and session. */
public class ServletCall {
	public final HttpServletRequest request = mock(HttpServletRequest.class);
	public final HttpServletResponse response = mock(HttpServletResponse.class);
	public final HttpSession session = mock(HttpSession.class);
	/**
	 * Holds the path given to the last RequestDispatcher that forwarded. It stays null when the
	 * servlet forwarded nowhere.
	 */
	public String forward;
	private final StringWriter body = new StringWriter();
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private final Map<String, List<String>> params = new HashMap<String, List<String>>();

	/** An admin of the given role with an id and name no other run uses. */
	public static Admin admin(int role) {
		Admin admin = new Admin();
		// The id is 100000 plus nanoTime modulo 10^9; for example, a remainder of 123456789 gives
		// 123556789.
		admin.setId(100000 + (int) (System.nanoTime() % 1000000000));
		admin.setUsername(Db.unique("u"));
		admin.setAdminName("管理员");
		admin.setRole(role);
		return admin;
	}

	/** nameValues: name, value, name, value ...; a name given twice has two values. */
	public ServletCall(String method, Object user, String... nameValues) throws Exception {
		// Pairs are read two at a time, so an odd number of nameValues throws
		// ArrayIndexOutOfBoundsException at the last name.
		for (int i = 0; i < nameValues.length; i += 2) {
			if (!params.containsKey(nameValues[i])) {
				params.put(nameValues[i], new ArrayList<String>());
			}
			params.get(nameValues[i]).add(nameValues[i + 1]);
		}
		when(request.getMethod()).thenReturn(method);
		// Both forms of getSession return the same session mock, whose user attribute is the user
		// passed in.
		when(request.getSession()).thenReturn(session);
		when(request.getSession(anyBoolean())).thenReturn(session);
		when(session.getAttribute("user")).thenReturn(user);
		// getParameter returns the first value of a name and getParameterValues returns all of
		// them. Both return null for a name that was never given.
		when(request.getParameter(anyString())).thenAnswer(a -> {
			List<String> v = params.get(a.getArgument(0));
			return v == null ? null : v.get(0);
		});
		when(request.getParameterValues(anyString())).thenAnswer(a -> {
			List<String> v = params.get(a.getArgument(0));
			return v == null ? null : v.toArray(new String[0]);
		});
		// setAttribute stores into attributes and getAttribute reads back from it, so what a
		// servlet sets is visible both to the servlet itself and to attr.
		doAnswer(a -> attributes.put(a.getArgument(0), a.getArgument(1))).when(request).setAttribute(anyString(), any());
		when(request.getAttribute(anyString())).thenAnswer(a -> attributes.get(a.getArgument(0)));
		when(request.getRequestDispatcher(anyString())).thenAnswer(a -> {
			String path = a.getArgument(0);
			RequestDispatcher rd = mock(RequestDispatcher.class);
			// forward only records the path and renders nothing, so reply stays empty after a
			// forward.
			doAnswer(b -> forward = path).when(rd).forward(any(), any());
			return rd;
		});
		// The PrintWriter wraps body directly without a buffer, so text the servlet prints shows
		// up in reply even without a flush.
		when(response.getWriter()).thenReturn(new PrintWriter(body));
	}

	public ServletCall run(HttpServlet servlet) throws Exception {
		servlet.service(request, response);
		return this;
	}

	public String reply() {
		return body.toString();
	}

	public Object attr(String name) {
		return attributes.get(name);
	}
}
