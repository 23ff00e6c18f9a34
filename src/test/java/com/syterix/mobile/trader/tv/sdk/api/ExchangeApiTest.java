/*
 * Tests ExchangeApi, BaseRequest and SubscriptionManager against one QuoteServer that the class
 * starts on port 18093 with the data file stubs/market.json, covering query answers, error codes,
 * which connection gets which push, and subscription counting. Answer records what an
 * AsyncCallback is handed. await polls it while running the main looper, because the callbacks are
 * delivered there. All tests share that server and the static SubscriptionManager.counts, so each
 * test that subscribes also unsubscribes before it ends. One test stops and restarts the server,
 * replacing the static field that @AfterClass stops.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syterix.mobile.trader.tv.app.AesCipher;
import com.syterix.mobile.trader.tv.app.AppHelper;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.engine.BaseRequest;
import com.syterix.mobile.trader.tv.sdk.engine.MessageEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;

import quoteserver.QuoteServer;

@RunWith(RobolectricTestRunner.class)
public class ExchangeApiTest {
	/**
	 * The key the server is started with; the raw socket in
	 * tradeIsPushedOnlyToSubscribersOfItsCode encrypts and decrypts its own frames with it, so the
	 * two must match.
	 */
	private static final String KEY = "QuoteStandInKey1";
	private static QuoteServer server;

	@BeforeClass
	public static void startStandIn() {
		// subscriptions that earlier test classes' screens left in the shared sandbox are not
		// this class's: the connection to this server starts with none
		SubscriptionManager.counts.clear();
		// The names, prices and the count of 10 asserted in allDataAnswersQuotesFromTheDataFile
		// come from this data file, so editing it means editing those asserts.
		server = QuoteServer.start(18093, KEY, "stubs/market.json");
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop();
	}

	/**
	 * Each field stays null or 0 until its callback runs. The fields are volatile so that a write
	 * made on another thread is seen by the polling loop in await.
	 */
	public static class Answer extends AsyncCallback {
		public volatile Map<String, Object> result;
		public volatile Integer code;
		volatile String message;
		public volatile int progress;

		@Override
		public void postResult(Map<String, Object> data) {
			result = data;
		}

		@Override
		public void postError(int code, String message) {
			// message is written before the volatile code, so a waiter that sees a non-null code
			// also sees the message.
			this.message = message;
			this.code = code;
		}

		@Override
		public void postProgress(int progress, String message) {
			this.progress = progress;
		}
	}

	/** Waits, idling the main looper where the callbacks are handed on, until done or 15 s. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// This is a wall-clock deadline: a callback that never comes fails the test with "timed
		// out" instead of hanging it. That allows roughly 15000 / 20 = 750 polls.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Runs every task already posted to the main looper, which is where the answers are
			// handed on; the sleep gives the socket threads time to receive.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void allDataAnswersQuotesFromTheDataFile() throws Exception {
		Answer answer = new Answer();
		ExchangeApi.queryAllData(answer);
		await(() -> answer.result != null);
		// The answer's "result" is the list of quotes in the data file's order; indices 3 and 4
		// are checked field by field.
		List<Map<String, Object>> quotes = (List<Map<String, Object>>) answer.result.get("result");
		assertEquals(10, quotes.size());
		assertEquals("Red Lantern", quotes.get(3).get("shortName"));
		assertEquals(35.12, quotes.get(3).get("price"));
		assertEquals(1.5, quotes.get(3).get("riseRatio"));
		assertEquals("Silver Bay", quotes.get(4).get("shortName"));
		assertEquals(10.15, quotes.get(4).get("price"));
	}

	@Test
	public void executeIsAnsweredPerCommand() throws Exception {
		// The asserts below expect this buy at 35.9 to rest unmatched, leaving the sell side
		// empty, and the 36.2 trade to become both the price and the single entry of the quote's
		// "list".
		server.order("830003", "buy", 35.9, 200);
		server.trade("830003", 36.2, 500);
		Answer answer = new Answer();
		// The answer is one map keyed by each command name, and each value carries its own
		// "success" and "result", hence the nested lookups below.
		ExchangeApi.queryMarketData("830003", answer, false);
		await(() -> answer.result != null);
		Map<String, Object> price = (Map<String, Object>) answer.result.get(ExchangeApi.stockPriceCmd);
		assertEquals(true, price.get("success"));
		Map<String, Object> quote = (Map<String, Object>) price.get("result");
		assertEquals(36.2, quote.get("price"));
		assertEquals(1, ((List<?>) quote.get("list")).size());
		Map<String, Object> buys = (Map<String, Object>) ((Map<String, Object>) answer.result.get(ExchangeApi.buyGroupTopPath)).get("result");
		assertEquals(35.9, ((List<Map<String, Object>>) buys.get("result")).get(0).get("price"));
		Map<String, Object> sells = (Map<String, Object>) ((Map<String, Object>) answer.result.get(ExchangeApi.sellGroupTopPath)).get("result");
		assertTrue(((List<?>) sells.get("result")).isEmpty());
		Map<String, Object> trades = (Map<String, Object>) ((Map<String, Object>) answer.result.get(ExchangeApi.orderListCmd)).get("result");
		// The trade list is matched on its text form rather than parsed.
		assertTrue(trades.get("result").toString().contains("\"price\":36.2"));
		Map<String, Object> realTime = (Map<String, Object>) ((Map<String, Object>) answer.result.get(ExchangeApi.realTimeDataCmd)).get("result");
		assertEquals("830003", ((List<Map<String, Object>>) realTime.get("result")).get(0).get("stockCode"));
	}

	@Test
	public void unknownCommandReachesPostError() throws Exception {
		Answer answer = new Answer();
		// An unregistered command with null parameters must still reach postError, with the
		// server's code 100404 and its message.
		BaseRequest.requestAsync("noSuchCommand", null, answer);
		await(() -> answer.code != null);
		assertEquals(100404, (int) answer.code);
		assertEquals("unknown command noSuchCommand", answer.message);
	}

	@Test
	public void tradeIsPushedOnlyToSubscribersOfItsCode() throws Exception {
		Pushes app = new Pushes();
		AppHelper.addListener("trade", app);
		List<String> otherPushes = new CopyOnWriteArrayList<>();
		List<String> otherAnswers = new CopyOnWriteArrayList<>();
		// A second socket.io client that speaks the wire protocol directly: encrypted JSON
		// requests go out on "request", answers come back on "response" and pushes arrive under
		// their event name.
		Socket other = IO.socket(AppHelper.getSocketUrl(), new IO.Options());
		other.on("trade", args -> otherPushes.add(AesCipher.decrypt((String) args[0], KEY)));
		other.on("response", args -> otherAnswers.add(AesCipher.decrypt((String) args[0], KEY)));
		other.connect();
		try {
			other.emit("request", AesCipher.encrypt("{\"head\":{\"cmd_id\":\"sub\",\"tick\":\"1\"},"
					+ "\"body\":{\"type\":\"Day\",\"list\":[\"830002\"]}}", KEY));
			// Waits until the other connection's subscription to 830002 has been answered, so it
			// exists before any trade is fed.
			await(() -> !otherAnswers.isEmpty());
			SubscriptionManager.subscribeDayQuotes(codes("830001"), null);
			// Makes sure the app's subscription was handled before the trade, or the push could be
			// missed.
			answered();
			server.trade("830001", 15.2, 300);
			await(() -> !app.pushes.isEmpty());
			assertEquals("cycle", app.pushes.get(0).get("type"));
			assertEquals("830001", day(app.pushes.get(0)).get("stockCode"));
			assertEquals(15.2, day(app.pushes.get(0)).get("price"));
			// the other connection's first push is its own code's: it got nothing of 830001
			server.trade("830002", 34.5, 100);
			await(() -> !otherPushes.isEmpty());
			assertTrue(otherPushes.get(0).contains("\"stockCode\":\"830002\""));
			// The app still has only its 830001 push: nothing for 830002 reached it.
			assertEquals(1, app.pushes.size());
		} finally {
			other.close();
			// Unsubscribing leaves counts empty for later tests;
			// onlyFirstSubAndLastUnsubOfACodeReachTheStandIn asserts that counts is empty when it
			// ends.
			SubscriptionManager.unsubscribeDayQuotes(codes("830001"), null);
		}
	}

	@Test
	public void onlyFirstSubAndLastUnsubOfACodeReachTheStandIn() throws Exception {
		Pushes app = new Pushes();
		AppHelper.addListener("trade", app);
		// The count for 830006 goes 1, 2 and back to 1 after the unsubscribe below. Only the first
		// subscribe is sent, and that unsubscribe is not, so the trade at 10.5 is still pushed.
		SubscriptionManager.subscribeDayQuotes(codes("830006"), null);
		SubscriptionManager.subscribeDayQuotes(codes("830006"), null);
		SubscriptionManager.subscribeDayQuotes(codes("830007"), null);
		SubscriptionManager.unsubscribeDayQuotes(codes("830006"), null);
		answered();
		server.trade("830006", 10.5, 100);
		await(() -> app.pushes.size() == 1);
		// The second unsubscribe brings 830006 to zero and is sent. The 10.6 trade then gives no
		// push, so the second push must be 830007's; a push for 830006 at index 1 would fail the
		// assert below.
		SubscriptionManager.unsubscribeDayQuotes(codes("830006"), null);
		answered();
		server.trade("830006", 10.6, 100);
		server.trade("830007", 16.9, 100);
		await(() -> app.pushes.size() == 2);
		assertEquals("830007", day(app.pushes.get(1)).get("stockCode"));
		SubscriptionManager.unsubscribeDayQuotes(codes("830007"), null);
		// A code whose count reaches zero is removed from the map, not kept with a count of 0.
		assertTrue(SubscriptionManager.counts.isEmpty());
	}

	@Test
	public void requestBeforeTheConnectionIsAnsweredOnceItIsUp() throws Exception {
		server.stop();
		// The request must be made while the engine is not connected, so waiting on the state
		// avoids racing the disconnect.
		await(() -> !MessageEngine.getConnectionState().equals("connected"));
		Answer answer = new Answer();
		ExchangeApi.queryLastQuotes(answer);
		// Restarted on the same port and key, with the static field replaced so that @AfterClass
		// stops this instance. The pending query must then be answered on reconnection.
		server = QuoteServer.start(18093, KEY, "stubs/market.json");
		await(() -> answer.result != null);
		assertEquals("830001", ((Map<String, Object>) answer.result.get("result")).get("stockCode"));
	}

	/**
	 * Pushes for a listener arrive through forwardResult, not postResult. The list is
	 * copy-on-write because it is filled by callbacks while the test thread reads it.
	 */
	static class Pushes extends AsyncCallback {
		final List<Map<String, Object>> pushes = new CopyOnWriteArrayList<>();

		@Override
		public void forwardResult(Map<String, Object> data) {
			pushes.add(data);
		}
	}

	private static List<String> codes(String code) {
		// A modifiable list holding one code; List.of alone gives an immutable one.
		return new ArrayList<>(List.of(code));
	}

	private static Map<String, Object> day(Map<String, Object> push) {
		// A push is laid out as content.Day[0].content, which holds the quote record.
		List<Map<String, Object>> records = (List<Map<String, Object>>) ((Map<String, Object>) push.get("content")).get("Day");
		return (Map<String, Object>) records.get(0).get("content");
	}

	/** Requests on one connection are answered in order: once this one is, those before it were handled. */
	private static void answered() throws InterruptedException {
		// queryLastQuotes serves only as a round trip here; its result is ignored.
		Answer answer = new Answer();
		ExchangeApi.queryLastQuotes(answer);
		await(() -> answer.result != null);
	}
}
