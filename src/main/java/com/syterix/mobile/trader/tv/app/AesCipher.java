package com.syterix.mobile.trader.tv.app;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密，解密（结果以Base64编码），<br>
 * 同时支持byte数组与十六进制字符串的互相转换
 * 
 */
public class AesCipher {

	private static final String ALGORITHM = "AES";

	private static final String TRANSFORMATION = "AES/ECB/PKCS7Padding";

	private static Key createKey(byte[] keyValue) throws Exception {
		Key key = new SecretKeySpec(keyValue, "AES");
		return key;
	}

	/**
	 * The bytes of keyInHex are used as the AES key.
	 * 
	 * @param input
	 * @param keyInHex
	 * @return
	 */
	public static String encrypt(String input, String keyInHex) {

		try {
			Key key = createKey(keyInHex.getBytes());

			Cipher cipher = Cipher.getInstance(TRANSFORMATION, "BC");
			cipher.init(Cipher.ENCRYPT_MODE, key);

			byte[] encrytedData = cipher.doFinal(input.getBytes());

			String encode = Base64Codec.encode(encrytedData);

			return encode;
		} catch (Exception e) {
			return null;
		}
	}

	public static String toHex(byte[] bText) {
		StringBuffer dst = new StringBuffer();
		for (int i = 0; i < bText.length; i++) {
			int vtemp = 0x000000ff & bText[i];
			String vhex = Integer.toHexString(vtemp);
			if (vhex.length() == 1) {
				vhex = '0' + vhex;
			}
			dst.append(vhex);
		}
		return dst.toString();
	}

	public static byte[] fromHex(String hex) {
		int alen = hex.length() / 2;
		byte[] src = new byte[alen];
		for (int i = 0; i < alen; i++) {
			src[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		return src;
	}

	/**
	 * The bytes of keyInHex are used as the AES key.
	 * 
	 * @param input
	 * @param keyInHex
	 * @return
	 */
	public static String decrypt(String input, String keyInHex) {

		String decodedStr;

		try {

			Key key = createKey(keyInHex.getBytes());

			Cipher cipher = Cipher.getInstance(TRANSFORMATION);

			cipher.init(Cipher.DECRYPT_MODE, key);

			byte[] decrypted = cipher.doFinal(Base64Codec.decode(input));

			decodedStr = new String(decrypted);

		} catch (Exception e) {
			return null;
		}

		return decodedStr;
	}
}
