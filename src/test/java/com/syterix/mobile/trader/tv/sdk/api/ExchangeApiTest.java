package com.syterix.mobile.trader.tv.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import quoteserver.QuoteServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeApiTest {
	private static QuoteServer server;

	@BeforeClass
	public static void startStandIn() {
		server = QuoteServer.start(18093, "QuoteStandInKey1", "stubs/market.json");
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop();
	}

	static class Answer extends AsyncCallback {
		volatile Map<String, Object> result;
		volatile Integer code;
		volatile String message;

		@Override
		public void postResult(Map<String, Object> data) {
			result = data;
		}

		@Override
		public void postError(int code, String message) {
			this.message = message;
			this.code = code;
		}
	}

	/** Waits, idling the main looper where the callbacks are handed on, until done or 15 s. */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void allDataAnswersQuotesFromTheDataFile() throws Exception {
		Answer answer = new Answer();
		ExchangeApi.queryAllData(answer);
		await(() -> answer.result != null);
		List<Map<String, Object>> quotes = (List<Map<String, Object>>) answer.result.get("result");
		assertEquals(10, quotes.size());
		assertEquals("Red Lantern", quotes.get(3).get("shortName"));
		assertEquals(35.12, quotes.get(3).get("price"));
		assertEquals(1.5, quotes.get(3).get("riseRatio"));
		assertEquals("Silver Bay", quotes.get(4).get("shortName"));
		assertEquals(10.15, quotes.get(4).get("price"));
	}
}
