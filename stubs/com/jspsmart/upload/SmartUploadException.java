// Stand-in for outside code that cannot be had here (com.jspsmart.upload, served by no registry),
// written from its callers (com.lordenor.action.up.UploadCommonFile).
package com.jspsmart.upload;

/** An upload that could not be parsed, broke a size limit or carried a file of a refused extension. */
public class SmartUploadException extends Exception {
	private static final long serialVersionUID = 1L;

	public SmartUploadException(String message) {
		super(message);
	}
}
