/*
 * Tests MyAdminAction's dispatch in isolation with Mockito mocks rather than the database-backed
 * ServletCall. The "action" parameter selects the handler. The request encoding must be set before
 * that parameter is read. An unknown action ends in a 404.
 */
package com.lordenor.my.admin;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

public class MyAdminActionTest {

	@Test
	public void getCodeThroughTheActionDispatchWritesTheCaptchaAndKeepsItsCode() throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		when(request.getMethod()).thenReturn("GET");
		when(request.getParameter("action")).thenReturn("getCode");
		when(request.getSession()).thenReturn(session);
		// This stream copies each written byte into body, so the captcha image can be decoded
		// afterwards.
		when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				body.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener l) {
			}
		});

		new MyAdminAction().service(request, response);

		// The InOrder check requires UTF-8 to be set before getParameter, because the servlet API
		// applies the encoding only to parameters read after it is set.
		InOrder order = inOrder(request);
		order.verify(request).setCharacterEncoding("UTF-8");
		order.verify(request).getParameter("action");
		ArgumentCaptor<Object> code = ArgumentCaptor.forClass(Object.class);
		// The captcha text is stored in the session under "code"; only its length of 5 is checked.
		verify(session).setAttribute(eq("code"), code.capture());
		assertEquals(5, ((String) code.getValue()).length());
		verify(response).setContentType("image/jpeg");
		// ImageIO decoding the bytes shows that a readable 100x30 image was written along with the
		// image/jpeg content type.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(body.toByteArray()));
		assertEquals(100, image.getWidth());
		assertEquals(30, image.getHeight());
	}

	@Test
	public void anUnknownActionIsNotFound() throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		when(request.getMethod()).thenReturn("POST");
		when(request.getParameter("action")).thenReturn("noSuchAction");

		new MyAdminAction().service(request, response);

		// No handler matches, so the reply is an error status rather than a forward or body.
		verify(response).sendError(HttpServletResponse.SC_NOT_FOUND);
	}
}
