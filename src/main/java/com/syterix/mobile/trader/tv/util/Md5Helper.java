/*
 * Hashes with the JDK's MessageDigest and writes each digest byte as two hex digits, so the
 * 16-byte digest becomes 32 characters. It returns null only if MD5 is unavailable.
 */
package com.syterix.mobile.trader.tv.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {

	/**
	 * The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits.
	 */
	public static String md5Encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending; for example, -1
				// becomes ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
