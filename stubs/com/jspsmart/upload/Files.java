// Stand-in for outside code that cannot be had here (com.jspsmart.upload, served by no registry),
// written from its callers (com.lordenor.action.up.UploadCommonFile).
package com.jspsmart.upload;

import java.util.ArrayList;
import java.util.List;

/** The files of one upload (fields left empty are not counted). */
public class Files {
	private List<File> files = new ArrayList<File>();

	void add(File file) {
		files.add(file);
	}

	public int getCount() {
		return files.size();
	}

	public File getFile(int index) {
		return files.get(index);
	}
}
