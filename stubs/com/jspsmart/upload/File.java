// Stand-in for outside code that cannot be had here (com.jspsmart.upload, served by no registry),
// written from its callers (com.lordenor.action.up.UploadCommonFile).
package com.jspsmart.upload;

import java.io.IOException;

import javax.servlet.ServletContext;

import org.apache.commons.fileupload.FileItem;

/** One uploaded file. */
public class File {
	private ServletContext context;
	private FileItem item;

	File(ServletContext context, FileItem item) {
		this.context = context;
		this.item = item;
	}

	/** The file's name as sent, without any folder part. */
	public String getFileName() {
		String name = item.getName();
		return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
	}

	/** The extension of the file's name (without the dot), or "" when it has none. */
	public String getFileExt() {
		String name = getFileName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	/**
	 * Saves the file at a path under the web root (SmartUpload.SAVE_VIRTUAL, the only option here),
	 * creating the folders it lacks.
	 */
	public void saveAs(String path, int option) throws IOException, SmartUploadException {
		java.io.File dest = new java.io.File(context.getRealPath("/"), path);
		dest.getParentFile().mkdirs();
		try {
			item.write(dest);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new SmartUploadException(e.getMessage());
		}
	}
}
