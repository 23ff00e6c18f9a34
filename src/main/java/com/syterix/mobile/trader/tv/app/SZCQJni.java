/*
 * Declares the native init, environment, encrypt and decrypt calls, whose library loads once when
 * the class is first used. It also offers Java AES helpers that delegate to AesCipher with a
 * caller-supplied key.
 */
package com.syterix.mobile.trader.tv.app;

public class SZCQJni {
	public static native void Init(String appKey);

	public static native void SetEvn(boolean isRelease);

	public static native String Encrypt(String paramsStr);

	public static native String Decrypt(String resultStr);

	static {
		System.loadLibrary("szcqTV");
	}

	public static String JAVAEncrypt(String input, String key) {
		return AesCipher.encrypt(input, key);
	}

	public static String JAVADecrypt(String input, String key) {
		return AesCipher.decrypt(input, key);
	}

	public static boolean JAVAEquals(String first, String second) {
		return first.equals(second);
	}

}
