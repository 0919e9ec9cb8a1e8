/*
 * Builds a multipart POST that carries a 400×300 PNG and sends it to UploadCommonFile twice on one
 * servlet instance. The first call has no "user" on the session and must forward to the login page
 * without creating an upload folder. The second call has an Admin on the session and must answer
 * with JSON success and put a GoodsImg list under "fls". It must also write the original and a
 * 200-pixel-wide thumbnail under the temporary web root. init must come first, because the
 * config's context is what answers getRealPath("/").
 */
package com.lordenor.action.up;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.ReadListener;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.ArgumentCaptor;

import com.lordenor.my.pojo.GoodsImg;
import com.lordenor.pojo.Admin;

public class UploadCommonFileTest {
	/**
	 * TemporaryFolder gives each test a new empty directory and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder webRoot = new TemporaryFolder();

	@Test
	public void savesTheUploadedImageAndA200PixelThumbnailForASignedInAdminOnly() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An all-black 400×300 image: only its size matters, and its 4:3 shape is what makes the
		// thumbnail 200×150.
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", png);
		ByteArrayOutputStream multipart = new ByteArrayOutputStream();
		// The boundary XyZ must match the one in the Content-Type stubbed below; the blank line
		// (CRLF CRLF) ends the part headers.
		multipart.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"photo.png\"\r\n"
				+ "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
		multipart.write(png.toByteArray());
		multipart.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
		// One stream serves both service calls, so the second, signed-in upload can read the body
		// only if the first, refused call leaves it unread.
		final ByteArrayInputStream in = new ByteArrayInputStream(multipart.toByteArray());

		String root = webRoot.getRoot().getPath(); // no closing slash, as Jetty gives it
		ServletContext context = mock(ServletContext.class);
		when(context.getRealPath("/")).thenReturn(root);
		ServletConfig config = mock(ServletConfig.class);
		when(config.getServletContext()).thenReturn(context);
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getMethod()).thenReturn("POST");
		when(request.getContentType()).thenReturn("multipart/form-data; boundary=XyZ");
		when(request.getContentLength()).thenReturn(multipart.size());
		// read returns -1 once the bytes run out, which ends the multipart parse.
		when(request.getInputStream()).thenReturn(new ServletInputStream() {
			public int read() {
				return in.read();
			}

			public boolean isFinished() {
				return in.available() == 0;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener l) {
			}
		});
		// Both getRealPath sources give the same root, so files land under the temporary folder
		// whichever one is used.
		when(request.getRealPath("/")).thenReturn(root);
		when(request.getSession(true)).thenReturn(session);
		StringWriter out = new StringWriter();
		// out collects the writes of both calls, so the exact-match check below also shows that
		// the refused call wrote nothing.
		when(response.getWriter()).thenReturn(new PrintWriter(out));
		RequestDispatcher login = mock(RequestDispatcher.class);
		when(request.getRequestDispatcher("/WEB-INF/jsp/login.jsp")).thenReturn(login);

		UploadCommonFile servlet = new UploadCommonFile();
		servlet.init(config);
		servlet.service(request, response);
		verify(login).forward(request, response);
		assertFalse(new File(root, "upload").exists());
		when(session.getAttribute("user")).thenReturn(new Admin());
		servlet.service(request, response);

		assertEquals("{\"tip\":\"文件上传成功\",\"status\":200}", out.toString());
		@SuppressWarnings("rawtypes")
		ArgumentCaptor<List> fls = ArgumentCaptor.forClass(List.class);
		verify(session).setAttribute(eq("fls"), fls.capture());
		GoodsImg img = (GoodsImg) fls.getValue().get(0);
		// The stored path is relative to the web root: upload/ followed by a 17-digit name and the
		// original extension.
		assertTrue(img.getOriImg().matches("upload/\\d{17}\\.png"));
		// The thumbnail path inserts _min before the extension of the original.
		assertEquals(img.getOriImg().replace(".png", "_min.png"), img.getMinImg());
		assertEquals(400, ImageIO.read(new File(root, img.getOriImg())).getWidth());
		BufferedImage min = ImageIO.read(new File(root, img.getMinImg()));
		assertEquals(200, min.getWidth());
		assertEquals(150, min.getHeight());
		// A copy under the client's own file name is kept as well.
		assertTrue(new File(root, "upload/photo.png").isFile());
	}
}
