// Stand-in for outside code that cannot be had here (com.sun.image.codec.jpeg, removed from the
// JDK), written from its callers (com.lordenor.action.up.UploadCommonFile); it writes through
// javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/** Makes JPEG encoders. */
public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
