/*
 * Hashes a string as MD5 over its UTF-8 bytes and returns the lowercase hex digest. The exceptions
 * can come only from a missing algorithm or charset, and they are rethrown unchecked.
 */
package com.lordenor.tool;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密，返回 32 位小写十六进制串
 */
public class Md5Util {
	public static String getMD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// The & 0xff masks the signed byte to the range 0 to 255, so the byte -1 prints as
				// "ff". Each of the 16 bytes yields exactly two digits, which gives 32 characters.
				sb.append(String.format("%02x", digest[i] & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
