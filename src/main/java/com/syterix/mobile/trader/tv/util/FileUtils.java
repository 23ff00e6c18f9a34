/*
 * Returns a random UUID's 32 hex digits with the hyphens removed.
 */
package com.syterix.mobile.trader.tv.util;

import java.util.UUID;

public class FileUtils {

	/**
	 * A new random file name, without extension.
	 */
	public static String generateRandomName() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
