/*
 * Accepts multipart image uploads from a logged-in admin or employee. Each file is stored under
 * upload/ with a generated name, and a JPEG-encoded thumbnail whose longer side is scaled to 200
 * pixels is written beside it. Both web-root-relative paths are collected as GoodsImg objects in
 * the session attribute "fls". The reply is a small JSON text with a tip and a status code, and
 * `doPost` delegates to `doGet`.
 */
package com.lordenor.action.up;

import com.jspsmart.upload.File;
import com.jspsmart.upload.Files;
import com.jspsmart.upload.SmartUpload;
import com.jspsmart.upload.SmartUploadException;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;
import com.lordenor.my.pojo.GoodsImg;
import com.lordenor.my.tool.StringUtil;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@WebServlet(displayName = "ajax文件上传", urlPatterns = { "/admin/uploadCommonFile" }, name = "UploadCommonFile")
public class UploadCommonFile extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		response.setContentType("text/html;charset=GBK");
		PrintWriter print = response.getWriter();
		HttpSession session = request.getSession(true);
		// The session must hold either "user" or "employee"; otherwise the request goes to the
		// login page with the localized adminTip, and no upload parsing happens.
		if (session.getAttribute("user") == null && session.getAttribute("employee") == null) {
			RequestDispatcher rd = request.getRequestDispatcher("/WEB-INF/jsp/login.jsp");
			request.setAttribute("tip", ResourceBundle.getBundle("messages", new Locale("zh", "CN")).getString("adminTip"));
			rd.forward(request, response);
			return;
		}
		try {
			SmartUpload su = new SmartUpload();
			// `initialize` must come before the limits and `upload()`, since SmartUpload reads the
			// request through the objects given here.
			su.initialize(getServletConfig(), request, response);
			// 设定上传限制
			// 1.限制每个上传文件的最大长度。
			su.setMaxFileSize(1000000000);
			// 2.限制总上传数据的长度。
			su.setTotalMaxFileSize(200000000);
			// 3.设定允许上传的文件（通过扩展名限制）,仅允许jpg,jpeg,png,bmp文件。
			su.setAllowedFilesList("jpg,jpeg,png,bmp");
			// 4.设定禁止上传的文件（通过扩展名限制）,禁止上传带有exe,bat,jsp,htm,html扩展名的文件和没有扩展名的文件。
			su.setDeniedFilesList("exe,bat,jsp,htm,html,,");
			// 上传文件
			su.upload();
			// 将上传文件全部保存到指定目录
			su.save("/upload");
			Files files = su.getFiles();
			String saveurl = "";
			List<GoodsImg> fls = new ArrayList<GoodsImg>();
			GoodsImg cp = null;
			// 取得跟目录路径
			saveurl = request.getRealPath("/");
			if (su.getFiles().getCount() > 0) {
				// Each uploaded file is saved again under its own generated name, so the loop
				// produces one GoodsImg per file.
				for (int i = 0; i < su.getFiles().getCount(); i++) {
					cp = new GoodsImg();
					File file = files.getFile(i);
					// The base name comes from StringUtil.getStrByDate and the original extension
					// is kept, so "photo.png" becomes "<generated>.png".
					String filename = StringUtil.getStrByDate(); // 自定义文件名称
					String ext = file.getFileExt(); // 获取文件扩展名
					// 根据名称构建一个文件所在的路径
					file.saveAs("upload/" + filename + "." + ext, SmartUpload.SAVE_VIRTUAL);
					// 组装文件名称
					saveurl = request.getRealPath("/") + "/upload/" + filename + "." + ext;
					// 读取出上传文件
					java.io.File file_m = new java.io.File(saveurl);
					// The thumbnail inserts "_min" before the extension and keeps the original
					// extension in its name, while its bytes are written by the JPEG encoder
					// below.
					String newSaveurl = request.getRealPath("/")
							+ "/upload/" + filename + "_min." + ext;
					Image image = ImageIO.read(file_m);
					// 1.定义要缩略拍导的尺寸
					float tagSize = 200;
					int oldWidth = image.getWidth(null);
					int oldHeight = image.getHeight(null);
					int width = 0;
					int height = 0;
					float tempdouble = 0;
					// The longer side sets the divisor. For 1600x900 the divisor is 8.0, giving
					// 200x113 (112.5 rounds up). For 600x1200 it is 6.0, giving 100x200. A square
					// image takes the else branch. Smaller images are enlarged: 100x50 gives 0.5
					// and becomes 200x100.
					if (oldWidth > oldHeight) {
						tempdouble = oldWidth / tagSize;
					} else {
						tempdouble = oldHeight / tagSize;
					}
					width = Math.round((oldWidth / tempdouble));
					height = Math.round((oldHeight / tempdouble));
					// 2.绘制缩略图
					BufferedImage bufferedImage = new BufferedImage(width,
							height, BufferedImage.TYPE_INT_BGR);
					//从原图上取颜色绘制缩略图
					bufferedImage.getGraphics().drawImage(image, 0, 0, width,
							height, null);
					// 3.生成新文件
					FileOutputStream newImage = new FileOutputStream(
							newSaveurl);
					// 进行JPG图片的编码
					JPEGImageEncoder encoder = JPEGCodec
							.createJPEGEncoder(newImage);
					// The encoder writes the scaled image into the file stream opened on
					// newSaveurl, which is closed right after.
					encoder.encode(bufferedImage);
					newImage.close();//关闭流
					// Stored paths are relative to the web root and have no leading slash, so
					// pages can prefix their own context path.
					cp.setOriImg("upload/" + filename + "." + ext);
					cp.setMinImg("upload/" + filename + "_min." + ext);
					fls.add(cp);
				}
				// "fls" is replaced on every successful request, so it holds only the files from
				// this upload.
				session.setAttribute("fls", fls);
				// The status inside the JSON is separate from the HTTP status; an empty upload
				// also reports 200, with a different tip.
				print.print("{\"tip\":\"文件上传成功\",\"status\":200}");
			} else {
				print.print("{\"tip\":\"没有发现上传的文件信息\",\"status\":200}");
			}
		} catch (SmartUploadException e1) {
			// Upload errors are reported in the body as status 500; IOException from file handling
			// propagates out of `doGet` instead.
			print.print("{\"tip\":\"文件上传失败\",\"status\":500}");
		} catch (SQLException e) {
			print.print("{\"tip\":\"文件上传失败\",\"status\":500}");
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		doGet(request, response);
	}

	public void init() throws ServletException {
	}
}
