/*
 * Encrypts and decrypts strings with AES in ECB mode, taking the key from the raw bytes of a key
 * string and carrying ciphertext as Base64 text. It also converts byte arrays to and from
 * lowercase hex. Each call builds its own key and Cipher, and any failure returns null instead of
 * throwing.
 */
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

	/**
	 * AES needs a 16, 24 or 32 byte key; any other length makes cipher.init throw, which the
	 * callers turn into null.
	 */
	private static Key createKey(byte[] keyValue) throws Exception {
		return new SecretKeySpec(keyValue, ALGORITHM);
	}

	/**
	 * The bytes of keyText are used as the AES key.
	 * 
	 * @param input
	 * @param keyText
	 * @return
	 */
	public static String encrypt(String input, String keyText) {

		try {
			Key key = createKey(keyText.getBytes());

			Cipher cipher = Cipher.getInstance(TRANSFORMATION, "BC");
			cipher.init(Cipher.ENCRYPT_MODE, key);

			byte[] encryptedData = cipher.doFinal(input.getBytes());

			return Base64Codec.encode(encryptedData);
		} catch (Exception e) {
			return null;
		}
	}

	public static String toHex(byte[] bText) {
		StringBuffer dst = new StringBuffer();
		for (int i = 0; i < bText.length; i++) {
			// The mask makes a negative byte positive, so -1 becomes 255 and prints as ff.
			int vtemp = 0x000000ff & bText[i];
			String vhex = Integer.toHexString(vtemp);
			// Single digits are padded so every byte takes two characters; for example, 10 becomes
			// 0a.
			if (vhex.length() == 1) {
				vhex = '0' + vhex;
			}
			dst.append(vhex);
		}
		return dst.toString();
	}

	public static byte[] fromHex(String hex) {
		// An odd trailing character is ignored, and pairs above 7f wrap to negative bytes, so ff
		// gives -1.
		int alen = hex.length() / 2;
		byte[] src = new byte[alen];
		for (int i = 0; i < alen; i++) {
			src[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		return src;
	}

	/**
	 * The bytes of keyText are used as the AES key.
	 * 
	 * @param input
	 * @param keyText
	 * @return
	 */
	public static String decrypt(String input, String keyText) {

		String decodedStr;

		try {

			Key key = createKey(keyText.getBytes());

			Cipher cipher = Cipher.getInstance(TRANSFORMATION);

			cipher.init(Cipher.DECRYPT_MODE, key);

			byte[] decrypted = cipher.doFinal(Base64Codec.decode(input));

			// This uses the platform default charset, as encrypt does with getBytes, so both sides
			// must share it for non-ASCII text.
			decodedStr = new String(decrypted);

		} catch (Exception e) {
			return null;
		}

		return decodedStr;
	}
}
