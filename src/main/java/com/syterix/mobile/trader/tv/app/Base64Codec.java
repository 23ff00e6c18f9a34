/*
 * Converts between bytes and standard Base64 text. encode packs every 3 input bytes into 4 six-bit
 * alphabet indexes and pads a 1- or 2-byte tail with '='. It also inserts a space after every 15
 * full groups, which is every 60 characters. decode skips whitespace, reads 4-character groups
 * through charToValue and writes up to 3 bytes per group, stopping at the first padding character.
 * Because whitespace is skipped, decode reads encode's spaced output back unchanged.
 */
package com.syterix.mobile.trader.tv.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
	
	private final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * Encodes a byte array into Base64 format.
	 * 
	 * @param input
	 *        a byte array
	 */
	public static String encode(byte[] input) {
		int iLen = input.length;
		// Only the buffer's starting capacity; StringBuffer grows when the output is longer.
		int oDataLen = iLen * 3 / 2;

		StringBuffer out = new StringBuffer(oDataLen);

		int ip = 0;
		int iEnd = iLen - 3;
		int i = 0;

		// Full 3-byte groups. For example, bytes 0x4D 0x61 0x6E give indexes 19, 22, 5 and 46,
		// written as TWFu.
		while (ip <= iEnd) {
			int i0 = input[ip++] & 0xff;
			int i1 = input[ip++] & 0xff;
			int i2 = input[ip++] & 0xff;
			int o0 = i0 >>> 2;
			int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
			int o3 = i2 & 0x3F;
			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append(ALPHABET[o2]);
			out.append(ALPHABET[o3]);

			// a space after every 15 groups
			if (++i >= 15) {
				i = 0;
				out.append(" ");
			}
		}

		// Two bytes left: their 16 bits fill three characters, the last with its low two bits
		// zero, followed by one '='.
		if (ip == iLen - 2) {
			int i0 = input[ip++] & 0xff;
			int i1 = input[ip++] & 0xff;
			int o0 = i0 >>> 2;
			int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			int o2 = ((i1 & 0x0f) << 2);
			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append(ALPHABET[o2]);
			out.append('=');
		}
		else if (ip == iLen - 1) {
			int i0 = input[ip++] & 0xff;
			int o0 = i0 >>> 2;
			int o1 = ((i0 & 3) << 4);
			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append("==");
		}

		return out.toString();
	}

	/**
	 * Maps a Base64 character back to its 6-bit value. '=' counts as 0 so a padded group can still
	 * be assembled, and any other character outside the alphabet throws.
	 */
	private static int charToValue(char c) {
		if (c >= 'A' && c <= 'Z')
			return c - 'A';
		if (c >= 'a' && c <= 'z')
			return c - 'a' + 26;
		if (c >= '0' && c <= '9')
			return c - '0' + 26 + 26;
		switch (c) {
			case '+':
				return 62;
			case '/':
				return 63;
			case '=':
				return 0;
			default:
				throw new RuntimeException("unexpected code: " + c);
		}
	}

	/**
	 * Decodes a byte array from Base64 format.
	 * 
	 * @param s
	 *        a Base64 String to be decoded.
	 * @param return
	 *        an array containing the decoded data bytes.
	 */
	public static byte[] decode(String s) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeInto(s, bos);
		}
		catch (IOException e) {
			// An IOException from decodeInto is rethrown as an unchecked exception without its
			// cause.
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		try {
			bos.close();
		}
		catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}

	private static void decodeInto(String base64, OutputStream out) throws IOException {
		int len = base64.length();
		int i = 0;
		while (i < len) {

			// Bei Whitespace auch einzelne Zeichen uebergehen, nicht nur ganze
			// Frames
			while (i < len && base64.charAt(i) <= ' ')
				i++;
			if (i == len)
				break;

			// Packs four 6-bit values into 24 bits. For example, TWFu gives 19, 22, 5 and 46,
			// which the three writes below split back into 0x4D, 0x61 and 0x6E.
			int tri = (charToValue(base64.charAt(i + 0)) << 18)
						+ (charToValue(base64.charAt(i + 1)) << 12)
						+ (charToValue(base64.charAt(i + 2)) << 6)
						+ (charToValue(base64.charAt(i + 3)));

			out.write((tri >> 16) & 255);
			// A '=' in third place means the group held one byte; a '=' in fourth place means it
			// held two.
			if (base64.charAt(i + 2) == '=')
				break;
			out.write((tri >> 8) & 255);
			if (base64.charAt(i + 3) == '=')
				break;
			out.write(tri & 255);

			i += 4;
		}
	}
}
