// Stand-in for outside code that cannot be had here (com.jspsmart.upload, served by no registry),
// written from its callers (com.lordenor.action.up.UploadCommonFile). The multipart request is
// parsed with Apache commons-fileupload, which needs no multipart configuration on the servlet.
package com.jspsmart.upload;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileCleaningTracker;

/** Parses a multipart upload, checks extensions and sizes, and saves the files under the web root. */
public class SmartUpload {
	/** Paths given to save and saveAs are under the web root. */
	public static final int SAVE_VIRTUAL = 1;
	private static final FileCleaningTracker TRACKER = new FileCleaningTracker();
	private ServletContext context;
	private HttpServletRequest request;
	private long maxFileSize = -1;
	private long totalMaxFileSize = -1;
	private String allowedFilesList = "";
	private String deniedFilesList = "";
	private Files files = new Files();

	public void initialize(ServletConfig config, HttpServletRequest request, HttpServletResponse response) {
		this.context = config.getServletContext();
		this.request = request;
	}

	/** Largest size of one file in bytes. */
	public void setMaxFileSize(long maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	/** Largest size of the whole upload in bytes. */
	public void setTotalMaxFileSize(long totalMaxFileSize) {
		this.totalMaxFileSize = totalMaxFileSize;
	}

	/** Comma-separated extensions that alone may be uploaded (empty: any). */
	public void setAllowedFilesList(String allowedFilesList) {
		this.allowedFilesList = allowedFilesList;
	}

	/** Comma-separated extensions refused; an empty entry (",,") refuses files without extension. */
	public void setDeniedFilesList(String deniedFilesList) {
		this.deniedFilesList = deniedFilesList;
	}

	/** Reads the request; a size over a limit or a refused extension fails the whole upload. */
	public void upload() throws SmartUploadException {
		DiskFileItemFactory factory = new DiskFileItemFactory();
		factory.setRepository((java.io.File) context.getAttribute(ServletContext.TEMPDIR));
		factory.setFileCleaningTracker(TRACKER);
		ServletFileUpload parser = new ServletFileUpload(factory);
		parser.setFileSizeMax(maxFileSize);
		parser.setSizeMax(totalMaxFileSize);
		if (request.getCharacterEncoding() == null) {
			parser.setHeaderEncoding("UTF-8");
		}
		List<FileItem> items;
		try {
			items = parser.parseRequest(request);
		} catch (FileUploadException e) {
			throw new SmartUploadException(e.getMessage());
		}
		for (FileItem item : items) {
			if (item.isFormField() || item.getName() == null || item.getName().length() == 0) {
				continue;
			}
			File file = new File(context, item);
			String ext = file.getFileExt();
			if ((allowedFilesList.length() > 0 && !inList(allowedFilesList, ext)) || inList(deniedFilesList, ext)) {
				throw new SmartUploadException("The extension of " + file.getFileName() + " is not allowed");
			}
			files.add(file);
		}
	}

	private static boolean inList(String list, String ext) {
		if (list.length() == 0) {
			return false;
		}
		for (String s : list.split(",", -1)) {
			if (s.trim().equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves every file under its own name in a folder under the web root. SQLException is declared
	 * because the caller catches it.
	 */
	public int save(String path) throws SmartUploadException, IOException, SQLException {
		for (int i = 0; i < files.getCount(); i++) {
			File file = files.getFile(i);
			file.saveAs(path + "/" + file.getFileName(), SAVE_VIRTUAL);
		}
		return files.getCount();
	}

	public Files getFiles() {
		return files;
	}
}
