/*
 * Opens StockActivity the way the board does. It builds MainActivity, waits for the grid adapter,
 * clicks a tile and builds the stock screen from the intent that click started. It then waits
 * until the header text is filled, the loading dialog has closed and the stock's order pushes are
 * subscribed. The tests push orders and trades through QuoteServer and read the row cells of the
 * order book and the trade list. The screens are never destroyed, so SubscriptionManager.counts
 * builds up across tests; the paging test therefore compares against a count read beforehand.
 */
package com.syterix.mobile.trader.tv.activity;

import static com.syterix.mobile.trader.tv.sdk.api.ExchangeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;
import com.syterix.mobile.trader.tv.util.TradeData;
import com.syterix.mobile.trader.tv.widget.ChatTimeStockView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import quoteserver.QuoteServer;

/**
 * The stock screen as the board opens it, against the stand-in quote server.
 */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {
	/**
	 * Uses the same port, key and stub file as the other screen tests' servers, and is started
	 * once for the class.
	 */
	private static QuoteServer server;
	private MainActivity main;
	private TradeData chosen;

	@BeforeClass
	public static void startServer() {
		server = QuoteServer.start(18093, "QuoteStandInKey1", "stubs/market.json");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		// The screens stay open and keep their stocks subscribed; the next test class starts with no
		// subscriptions.
		SubscriptionManager.counts.clear();
	}

	/** Starts the board, clicks that tile and opens the stock screen from the intent it starts. */
	private StockActivity open(int tile) throws InterruptedException {
		// The board is kept in a field so tests can look up neighbouring stocks in its dataItems.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.lv_marketlistview);
		// Waits until the adapter holds more than tile items, so getItem(tile) is in range; for
		// example, tile 7 needs at least 8.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > tile);
		chosen = (TradeData) grid.getAdapter().getItem(tile);
		// Clicks with a null view, and with both position and id set to the tile index.
		grid.performItemClick(null, tile, tile);
		StockActivity stock = Robolectric.buildActivity(StockActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// loaded: the status answered, and the market-data answer has closed the loading dialog and
		// subscribed the pushes
		await(() -> !stock.descText.getText().toString().isEmpty() && !ShadowDialog.getLatestDialog().isShowing()
				&& SubscriptionManager.counts.containsKey("Order^" + chosen.getStockCode()));
		// time for the subscription request to reach the stand-in
		Thread.sleep(300);
		return stock;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Expects the container to hold one LinearLayout per row, each with TextView cells; the tests
	 * read column 1 as price and column 2 as quantity. Any other layout throws a
	 * ClassCastException.
	 */
	static String cell(Activity activity, int rowsId, int row, int column) {
		LinearLayout rows = (LinearLayout) activity.findViewById(rowsId);
		return ((TextView) ((LinearLayout) rows.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	@Test
	public void chartPointsSitOverTheirVolumeBars() {
		// Only built, to serve as the outer instance for the inner classes PriceBar and
		// StockSnapshot.
		StockActivity stock = Robolectric.buildActivity(StockActivity.class).get();
		List<StockActivity.PriceBar> bars = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			StockActivity.PriceBar bar = stock.new PriceBar();
			bar.pricePos = bar.highPos = 0.2 * i;
			bar.volumeRatio = 0.5;
			bars.add(bar);
		}
		ChatTimeStockView chart = new ChatTimeStockView(RuntimeEnvironment.getApplication());
		chart.layout(0, 0, 962, 301);
		chart.show(stock.new StockSnapshot(bars, new String[] {"1.00%", "-1.00%", "10.10", "10.00", "9.90"}));
		Canvas canvas = new Canvas(Bitmap.createBitmap(962, 301, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		// The same path-order assertion as the multi-stock chart, so ChatTimeStockView must draw
		// the line before its bars, one path a bar.
		ManyMarketActivityTest.assertPointsOverBars(canvas, 3);
	}

	@Test
	public void headerShowsTheChosenStock() throws Exception {
		StockActivity stock = open(1);
		assertTrue(text(stock, R.id.tv_title).contains(chosen.getStockCode()));
		// Formats with String.format's default locale, unlike the grouped formatter the
		// multi-stock panels use.
		assertEquals(String.format("%.2f", chosen.getPrice()), text(stock, R.id.tvNowPrice));
		assertEquals(String.format("%.2f", chosen.getPrevPrice()), text(stock, R.id.tvYestoday));
	}

	@Test
	public void orderBookRowsFromOrders() throws Exception {
		StockActivity stock = open(2);
		String code = chosen.getStockCode();
		double price = chosen.getPrice();
		// The orders are half a unit below and above the current price, so their prices cannot
		// match another row's value by chance.
		server.order(code, "buy", price - 0.5, 300);
		server.order(code, "sell", price + 0.5, 700);
		// "--" marks an empty cell; polling until both sides change means both order pushes have
		// arrived.
		await(() -> !"--".equals(cell(stock, R.id.llBuy, 0, 1)) && !"--".equals(cell(stock, R.id.llSell, 4, 1)));
		assertEquals(String.format("%.2f", price - 0.5), cell(stock, R.id.llBuy, 0, 1));
		assertEquals("300", cell(stock, R.id.llBuy, 0, 2));
		// The sell side fills from the bottom row up.
		assertEquals(String.format("%.2f", price + 0.5), cell(stock, R.id.llSell, 4, 1));
		assertEquals("700", cell(stock, R.id.llSell, 4, 2));
		// With one order a side, the next buy row and the sell row above the filled one stay
		// empty.
		assertEquals("--", cell(stock, R.id.llBuy, 1, 1));
		assertEquals("--", cell(stock, R.id.llSell, 3, 2));
	}

	@Test
	public void tradeTopsTheLatestTradesAndMovesThePrice() throws Exception {
		StockActivity stock = open(3);
		double price = chosen.getPrice();
		// The higher trade comes first and the lower one last, so the expected order is the
		// reverse of the price order.
		server.trade(chosen.getStockCode(), price + 0.3, 100);
		server.trade(chosen.getStockCode(), price - 0.2, 400);
		// Row 1 fills only once both trades have arrived.
		await(() -> !"--".equals(cell(stock, R.id.llRecord, 1, 1)));
		// the newest first, whatever its price
		assertEquals(String.format("%.2f", price - 0.2), cell(stock, R.id.llRecord, 0, 1));
		assertEquals("400", cell(stock, R.id.llRecord, 0, 2));
		assertEquals(String.format("%.2f", price + 0.3), cell(stock, R.id.llRecord, 1, 1));
		await(() -> String.format("%.2f", price - 0.2).equals(text(stock, R.id.tvNowPrice)));
	}

	@Test
	public void nextMovesToTheFollowingStockAndStopsAtTheLast() throws Exception {
		// the board's last tile of its first page; the list holds ten stocks
		StockActivity stock = open(7);
		// From tile 7, next shows stock 8 and stays enabled; a second click reaches stock 9, the
		// last of ten, and disables the button.
		stock.findViewById(R.id.btn_next).performClick();
		assertTrue(text(stock, R.id.tv_title).contains("(" + main.dataItems.get(8).get("stockCode") + ")"));
		assertTrue(stock.findViewById(R.id.btn_next).isEnabled());
		stock.findViewById(R.id.btn_next).performClick();
		assertFalse(stock.findViewById(R.id.btn_next).isEnabled());
		// the paging's answers arrive here, not in the next test
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pagingMovesThePushSubscriptionsToTheShownStock() throws Exception {
		StockActivity stock = open(5);
		String next = (String) main.dataItems.get(6).get("stockCode");
		// the boards left open by the tests hold day quotes of their first page's stocks too
		int days = SubscriptionManager.counts.getOrDefault("Day^" + next, 0);
		stock.findViewById(R.id.btn_next).performClick();
		await(() -> SubscriptionManager.counts.containsKey("Order^" + next) && !ShadowDialog.getLatestDialog().isShowing());
		// The previous stock's order and minute keys must be gone entirely, not just reduced.
		assertFalse(SubscriptionManager.counts.containsKey("Order^" + chosen.getStockCode()));
		assertFalse(SubscriptionManager.counts.containsKey("Min^" + chosen.getStockCode()));
		assertEquals(days + 1, (int) SubscriptionManager.counts.get("Day^" + next));
	}
}
