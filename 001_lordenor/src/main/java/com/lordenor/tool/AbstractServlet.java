/*
 * Reflection-based dispatcher for servlets: subclasses add public handler methods, and each
 * request is routed to the handler whose name matches the action parameter. POST goes through the
 * same path as GET. Exceptions thrown inside a handler are unwrapped, so callers see the original
 * ServletException, IOException or RuntimeException.
 */
package com.lordenor.tool;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 按请求参数 action 调用子类中同名的 public 方法 name(HttpServletRequest, HttpServletResponse)
 */
public abstract class AbstractServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The encoding must be set before the first getParameter call, or the parameters are
		// decoded with the container default.
		request.setCharacterEncoding("UTF-8");
		String action = request.getParameter("action");
		Method method;
		try {
			// getMethod finds only public methods, inherited ones included. For example,
			// action=list calls list(request, response). A missing action, which is null, also
			// throws here, so that case and any unknown name both end in a 404.
			method = getClass().getMethod(action, HttpServletRequest.class, HttpServletResponse.class);
		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		try {
			method.invoke(this, request, response);
		} catch (IllegalAccessException e) {
			throw new ServletException(e);
		} catch (InvocationTargetException e) {
			// Any other cause, checked exceptions and Errors included, is wrapped in a
			// ServletException.
			Throwable t = e.getCause();
			if (t instanceof ServletException) {
				throw (ServletException) t;
			}
			if (t instanceof IOException) {
				throw (IOException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new ServletException(t);
		}
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}
}
