/*
 * Runs the multi-stock screen end to end under Robolectric against a QuoteServer that listens on
 * port 18093. Each test opens MainActivity and waits for its data items. It then clicks the
 * multi-stock button and builds ManyMarketActivity from the intent that click queued. Trades are
 * pushed through the server, and the tests poll with await until the panels, the charts and the
 * static SubscriptionManager.counts map show them. Because that map is shared by every test, the
 * checks look for keys rather than totals. The chart-geometry assertion is package-visible so
 * StockActivityTest can reuse it.
 */
package com.syterix.mobile.trader.tv.activity;

import static com.syterix.mobile.trader.tv.sdk.api.ExchangeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.app.AppHelper;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;
import com.syterix.mobile.trader.tv.widget.ChatTimeView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPath;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import quoteserver.QuoteServer;

/**
 * The multi-stock screen as the board's multi-stock button opens it, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ManyMarketActivityTest {
	/**
	 * One server for the whole class, started before the first test and stopped after the last, so
	 * stubbed market data and earlier trades persist between tests.
	 */
	private static QuoteServer server;
	private ActivityController<MainActivity> boardController;
	private ActivityController<ManyMarketActivity> manyController;
	private MainActivity board;

	@BeforeClass
	public static void startServer() {
		// Uses the same port and key that ApplicationStartTest expects the app's socket URL and
		// encryption to use, so the server can read the app's requests; the JSON file seeds its
		// answers.
		server = QuoteServer.start(18093, "QuoteStandInKey1", "stubs/market.json");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Leaves both screens, which drops their subscriptions. */
	@After
	public void leave() {
		// Both controllers are null in chartPointsSitOverTheirVolumeBars, which opens no screen,
		// so each teardown is guarded; the multi-stock screen is closed before the board that
		// started it.
		if (manyController != null) {
			manyController.pause().stop().destroy();
		}
		if (boardController != null) {
			boardController.pause().stop().destroy();
		}
	}


	private ManyMarketActivity openFromBoard() throws InterruptedException {
		// await polls until the app reports ready; building the board earlier would race the app's
		// startup.
		await(AppHelper::isReady);
		boardController = Robolectric.buildActivity(MainActivity.class).setup();
		board = boardController.get();
		// stock(index) later reads these items as the expected panel contents, so the button is
		// clicked only once they exist.
		await(() -> !board.dataItems.isEmpty());
		board.findViewById(R.id.btn_duogu).performClick();
		// Robolectric records the started intent but does not launch it, so the next line builds
		// the activity from that intent by hand.
		Intent started = shadowOf(board).getNextStartedActivity();
		manyController = Robolectric.buildActivity(ManyMarketActivity.class, started).setup();
		return manyController.get();
	}

	/** Whether the four panels' minute pushes are subscribed, as each market-data answer does. */
	private static boolean minutesSubscribed(ManyMarketActivity many) {
		// The counts key for a minute push is "Min^" plus the stock code; the loop returns false
		// at the first panel still unsubscribed.
		for (TradeData quote : new TradeData[] {many.firstQuote, many.secondQuote, many.thirdQuote, many.fourthQuote}) {
			if (!SubscriptionManager.counts.containsKey("Min^" + quote.getStockCode())) {
				return false;
			}
		}
		return true;
	}

	private String stock(int index) {
		// Builds the expected panel text in the same shape panel() joins: short name, one space,
		// price through formatGroupedFixed2.
		TradeData quote = new TradeData(board.dataItems.get(index));
		return quote.getIssueShort() + " " + NumberFormatUtil.formatGroupedFixed2(quote.getPrice());
	}

	private static String panel(TextView name, TextView price) {
		return name.getText() + " " + price.getText();
	}

	/** The points the chart draws (its data is private). */
	private static int points(ChatTimeView chart) {
		try {
			// Reads the view's private mChartData and then that object's items list; if either
			// field is renamed, the test fails with an AssertionError instead of passing silently.
			Field data = ChatTimeView.class.getDeclaredField("mChartData");
			data.setAccessible(true);
			Object chartData = data.get(chart);
			Field items = chartData.getClass().getDeclaredField("items");
			items.setAccessible(true);
			return ((List<?>) items.get(chartData)).size();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Three points of a chart, as the screen builds them, with its labels. */
	private static ManyMarketActivity.ChartData threePoints() {
		// The activity is only built, not set up: it serves solely as the outer instance that the
		// inner TickData and ChartData classes need.
		ManyMarketActivity many = Robolectric.buildActivity(ManyMarketActivity.class).get();
		List<ManyMarketActivity.TickData> ticks = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			ManyMarketActivity.TickData tick = many.new TickData();
			// Gives close and high values of 0, 0.2 and 0.4, with volume 0.5 each, so the three
			// points and bars get distinct positions.
			tick.close = tick.high = 0.2 * i;
			tick.volume = 0.5;
			ticks.add(tick);
		}
		return many.new ChartData(ticks, new String[] {"1.00%", "-1.00%", "10.10", "10.00", "9.90"});
	}

	/**
	 * Each point of the price line, drawn after the fill and the average line, is over the middle of
	 * its volume bar, drawn last, one path a bar.
	 */
	static void assertPointsOverBars(Canvas canvas, int count) {
		ShadowCanvas drawn = shadowOf(canvas);
		// In the canvas's path history the last count paths are the bars and the one before them
		// is the price line; with 10 paths and count 3, the line is path 6 and the bars are paths
		// 7 to 9.
		int paths = drawn.getPathPaintHistoryCount();
		List<ShadowPath.Point> line = shadowOf(drawn.getDrawnPath(paths - count - 1)).getPoints();
		for (int i = 0; i < count; i++) {
			List<ShadowPath.Point> bar = shadowOf(drawn.getDrawnPath(paths - count + i)).getPoints();
			// A bar's centre is taken as the mean x of its path's first and third points, and it
			// must match the line's i-th point within 0.01.
			assertEquals((bar.get(0).getX() + bar.get(2).getX()) / 2, line.get(i).getX(), 0.01f);
		}
	}

	@Test
	public void chartPointsSitOverTheirVolumeBars() {
		ChatTimeView chart = new ChatTimeView(RuntimeEnvironment.getApplication());
		// The view is not attached to a window, so it is laid out by hand to the same 962 by 301
		// size as the bitmap it draws into.
		chart.layout(0, 0, 962, 301);
		chart.show(threePoints());
		Canvas canvas = new Canvas(Bitmap.createBitmap(962, 301, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		assertPointsOverBars(canvas, 3);
	}

	@Test
	public void fourPanelsShowTheBoardsFirstStocksWithTheirCharts() throws Exception {
		// This trade is placed before the screen opens; the test then waits until the first chart
		// holds exactly one point before checking the four panels.
		server.trade("830006", 10.6, 500);
		ManyMarketActivity many = openFromBoard();

		await(() -> points(many.firstChart) == 1);
		assertEquals(stock(0), panel(many.firstName, many.firstPrice));
		assertEquals(stock(1), panel(many.secondName, many.secondPrice));
		assertEquals(stock(2), panel(many.thirdName, many.thirdPrice));
		assertEquals(stock(3), panel(many.fourthName, many.fourthPrice));
	}

	@Test
	public void dpadRightFromTheSecondPanelPagesToTheNextFourAndMovesTheSubscriptions() throws Exception {
		ManyMarketActivity many = openFromBoard();
		// Waiting for the first page's subscriptions first makes the later check, that the first
		// page's code was dropped, meaningful.
		await(() -> minutesSubscribed(many));
		String firstPageCode = many.firstQuote.getStockCode();
		many.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		many.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));

		ArrayList<View> indicator = new ArrayList<>();
		// With ten stocks and four panels a page, there are three pages (4, 4, 2), so the second
		// page shows "2/3" and holds stocks 4 to 7.
		many.getWindow().getDecorView().findViewsWithText(indicator, "2/3", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, indicator.size());
		assertEquals(stock(4), panel(many.firstName, many.firstPrice));
		assertEquals(stock(7), panel(many.fourthName, many.fourthPrice));
		// Subscriptions move asynchronously, so this polls until all four new panels are
		// subscribed and the old first panel's minute key is gone.
		await(() -> minutesSubscribed(many) && !SubscriptionManager.counts.containsKey("Min^" + firstPageCode));
	}

	@Test
	public void eightStocksAfterTenFillTheirLastPage() throws Exception {
		// ten stocks: the last page holds two
		openFromBoard();
		// The ten-stock screen is closed first, and the field is then reused for the eight-stock
		// screen so the After method destroys that one instead.
		manyController.pause().stop().destroy();
		// Passes the board's first eight items as JSON under "allDatas", giving two full pages;
		// two right presses reach page two, whose fourth panel is stock 7 and whose chart must
		// stay visible.
		Intent eight = new Intent().putExtra("allDatas", new Gson().toJson(board.dataItems.subList(0, 8)));
		manyController = Robolectric.buildActivity(ManyMarketActivity.class, eight).setup();
		ManyMarketActivity many = manyController.get();
		many.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		many.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(stock(7), panel(many.fourthName, many.fourthPrice));
		assertEquals(View.VISIBLE, many.fourthChart.getVisibility());
	}

	@Test
	public void tradeMovesItsPanelsPriceAndExtendsItsChart() throws Exception {
		ManyMarketActivity many = openFromBoard();
		String code = many.secondQuote.getStockCode();
		// Waits for the second panel's minute subscription and records its point count, so the
		// trade's effect can be measured against that count.
		await(() -> SubscriptionManager.counts.containsKey("Min^" + code));
		int before = points(many.secondChart);
		// Gives the subscription request time to reach the server before the trade is pushed.
		Thread.sleep(500);

		server.trade(code, 15.01, 200);
		// The price text is polled until it reads exactly "15.01", and the chart must then grow by
		// exactly one point.
		await(() -> "15.01".equals(many.secondPrice.getText().toString()));
		await(() -> points(many.secondChart) == before + 1);
	}
}
