// Stand-in for outside code that cannot be had here (com.sun.image.codec.jpeg, removed from the
// JDK), written from its callers (com.lordenor.action.up.UploadCommonFile); it writes through
// javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** Writes an image as JPEG to the stream it was made for. */
public class JPEGImageEncoder {
	private OutputStream dest;

	JPEGImageEncoder(OutputStream dest) {
		this.dest = dest;
	}

	public void encode(BufferedImage image) throws IOException {
		if (!ImageIO.write(image, "jpeg", dest)) {
			throw new IOException("No JPEG writer for this image");
		}
	}
}
