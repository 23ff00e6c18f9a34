/*
 * Hosts StockFragment in ContainerActivity, built from an intent whose "nihao" extra holds a stock
 * as JSON: code, previous price and zero volume. open waits for the app to be ready, sets the
 * activity up and idles the looper so the fragment is added, then finds it at
 * android.R.id.content. The tests seed trades and orders on QuoteServer, then poll the time and
 * K-line fragments' points and cells. Each test destroys its controllers at the end.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import static com.syterix.mobile.trader.tv.sdk.api.ExchangeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.activity.MainActivity;
import com.syterix.mobile.trader.tv.app.AppHelper;
import com.syterix.mobile.trader.tv.base.ContainerActivity;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import quoteserver.QuoteServer;

/**
 * The chart fragments in ContainerActivity, against the stand-in quote server.
 */
@RunWith(RobolectricTestRunner.class)
public class StockFragmentTest {
	private static QuoteServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = QuoteServer.start(18093, "QuoteStandInKey1", "stubs/market.json");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}


	/**
	 * Package-visible so other tests in this package can open the same fragment.
	 */
	static StockFragment open(ActivityController<ContainerActivity> controller) throws InterruptedException {
		await(AppHelper::isReady);
		controller.setup();
		// Idling lets queued fragment transactions run; before that, findFragmentById can return
		// null.
		ShadowLooper.idleMainLooper();
		return (StockFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
	}

	static ActivityController<ContainerActivity> container(String stockCode, double prevPrice) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
		// The JSON is built by concatenation; prevPrice is printed by Java's double formatting, so
		// 14.39 appears as 14.39.
		intent.putExtra("nihao", "{\"stockCode\":\"" + stockCode + "\",\"prevPrice\":" + prevPrice + ",\"volume\":0}");
		return Robolectric.buildActivity(ContainerActivity.class, intent);
	}

	static String text(TimeFragment time, int rowsId, int row, int column) {
		LinearLayout rows = (LinearLayout) time.getView().findViewById(rowsId);
		return ((TextView) ((LinearLayout) rows.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	@Test
	public void timeFragmentFilledFromMarketData() throws Exception {
		// Seeded before the screen opens, so the first answer already holds one trade at 14.50, a
		// buy at 14.30 and a sell at 14.70.
		server.trade("830001", 14.5, 1000);
		server.order("830001", "buy", 14.3, 500);
		server.order("830001", "sell", 14.7, 800);
		ActivityController<ContainerActivity> controller = container("830001", 14.39);
		TimeFragment time = open(controller).timeFragment;

		await(() -> !time.points.isEmpty() && !"--".equals(text(time, R.id.llRecord, 0, 1)));
		assertEquals(1, time.points.size());
		assertEquals("14.50", text(time, R.id.llRecord, 0, 1));
		assertEquals("14.30", text(time, R.id.llBuy, 0, 1));
		// The sell side fills from the bottom row up.
		assertEquals("14.70", text(time, R.id.llSell, 4, 1));
		controller.pause().stop().destroy();
	}

	@Test
	public void kLineFragmentGetsOnePointPerDay() throws Exception {
		ActivityController<ContainerActivity> controller = container("830001", 14.39);
		KLineFragment kline = open(controller).klineFragment;

		// Five days of history and today.
		await(() -> kline.points.size() == 6);
		// maxPrice is private on the chart and is read by reflection; the expected 15.86 comes
		// from the data the server holds for 830001.
		java.lang.reflect.Field max = kline.chart.getClass().getDeclaredField("maxPrice");
		max.setAccessible(true);
		assertEquals(15.86, max.getDouble(kline.chart), 1e-9);
		controller.pause().stop().destroy();
	}

	@Test
	public void tradeAddsPointThroughMinPush() throws Exception {
		// the board, which the app starts first, relays the "trade" pushes as broadcasts
		ActivityController<MainActivity> board = Robolectric.buildActivity(MainActivity.class).setup();
		ActivityController<ContainerActivity> controller = container("830002", 34.85);
		TimeFragment time = open(controller).timeFragment;
		// The answer to the market-data batch subscribes the minute pushes.
		await(() -> SubscriptionManager.counts.containsKey("Min^830002"));
		// No trade has been pushed for 830002 yet, so the minute chart starts empty.
		assertTrue(time.points.isEmpty());
		// Gives the minute subscription time to reach the server before the trade.
		Thread.sleep(500);

		server.trade("830002", 35.1, 300);
		await(() -> !time.points.isEmpty());
		controller.pause().stop().destroy();
		// The board goes last, after the container whose pushes it relayed.
		board.pause().stop().destroy();
	}
}
