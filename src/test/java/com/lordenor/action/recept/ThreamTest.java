/*
 * Opens the front page servlet Index and the article servlet Thream as GET requests through
 * HttpServlet.service. Each call captures the JSP the servlet forwards to, checks that the file
 * exists under src/main/webapp, and then reads back the request attributes the servlet set. open
 * replaces the shared request mock, so attribute reads only what the most recent open call set.
 */
package com.lordenor.action.recept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.lordenor.action.my.Index;
import com.lordenor.pojo.Cms;
import com.lordenor.pojo.Recept;
import com.lordenor.service.AdminService;
import com.lordenor.service.Db;

/** F1: the front page and an article open through the active template ('default'). */
public class ThreamTest {
	HttpServletRequest request;

	/** GETs the servlet with one parameter; returns the page forwarded to, which must exist. */
	String open(HttpServlet servlet, String name, String value) throws Exception {
		// A fresh mock per call keeps the verify in attribute from seeing setAttribute calls made
		// by an earlier page.
		request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		RequestDispatcher rd = mock(RequestDispatcher.class);
		ArgumentCaptor<String> jsp = ArgumentCaptor.forClass(String.class);
		when(request.getMethod()).thenReturn("GET");
		when(request.getParameter(name)).thenReturn(value);
		// Any path asked for is captured and answered with the same dispatcher mock; getValue
		// returns the last path captured.
		when(request.getRequestDispatcher(jsp.capture())).thenReturn(rd);
		servlet.service(request, response);
		verify(rd).forward(request, response);
		// The path is resolved against the working directory, so the test must run from the
		// project root.
		assertTrue(new File("src/main/webapp" + jsp.getValue()).isFile());
		return jsp.getValue();
	}

	Object attribute(String name) {
		ArgumentCaptor<Object> value = ArgumentCaptor.forClass(Object.class);
		// verify expects exactly one call by default, so an attribute that is set twice or never
		// fails the test.
		verify(request).setAttribute(eq(name), value.capture());
		return value.getValue();
	}

	@Test
	public void theSeededFrontPageAndAnArticleOpenThroughTheTemplate() throws Exception {
		assertEquals("/template/default/page/index.jsp", open(new Index(), "menuId", "14"));
		assertEquals(Integer.valueOf(14), ((Recept) attribute("recept")).getId());

		String title = Db.unique("article");
		new AdminService().addCms(title, "1", "s", "p", "<p>text</p>", "2026-01-01 10:00:00", "4", "2", "1", "", "", "", "");
		// The new article is found by its unique title; its id is read as text because it goes in
		// as a request parameter.
		String sid = Db.one("select cms_id from cms where cms_name=?", title);
		assertEquals("/template/default/page/article.jsp", open(new Thream(), "sid", sid));
		assertEquals("<p>text</p>", ((Cms) attribute("cms")).getContent());
	}
}
