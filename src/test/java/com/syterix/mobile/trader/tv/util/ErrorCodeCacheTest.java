/*
 * Checks ErrorCodeCache, a singleton that init fills with built-in error texts from the
 * application. Texts saved with saveMessages take precedence over the built-in ones for the same
 * code.
 */
package com.syterix.mobile.trader.tv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodeCacheTest {

	@Test
	public void storedTextOverridesBuiltIn() {
		ErrorCodeCache cache = ErrorCodeCache.getInstance();
		cache.init(RuntimeEnvironment.getApplication());
		// The built-in text must be non-empty first, so the assert after the save shows an
		// override rather than a first value.
		String builtIn = cache.getErrorText(400034);
		assertNotEquals("", builtIn);
		SparseArray<String> stored = new SparseArray<>();
		stored.put(400034, "stored text");
		cache.saveMessages(stored);
		assertEquals("stored text", cache.getErrorText(400034));
	}

	@Test
	public void tradeHistoryHintKeepsItsCode() {
		ErrorCodeCache cache = ErrorCodeCache.getInstance();
		cache.init(RuntimeEnvironment.getApplication());
		// The built-in text for 600057 is compared character for character.
		assertEquals("您可前往【历史成交】记录中查看交易详情", cache.getErrorText(600057));
	}
}
