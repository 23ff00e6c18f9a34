/*
 * Robolectric tests for the market board, whose quote data comes from a local QuoteServer started
 * once for the class. Each test opens a new activity and waits until its grid adapter holds a full
 * page. It then drives the board with key presses, clicks, trades, halts and broadcasts.
 * Assertions read the adapter's stocks and the tiles' text views, and await polls wherever the
 * answer arrives asynchronously.
 */
package com.syterix.mobile.trader.tv.activity;

import static com.syterix.mobile.trader.tv.sdk.api.ExchangeApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.adapter.MarketAdapter;
import com.syterix.mobile.trader.tv.util.TradeData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.CopyOnWriteArrayList;

import quoteserver.QuoteServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static QuoteServer server;
	private MainActivity board;
	private GridView grid;
	private MarketAdapter tiles;

	@BeforeClass
	public static void startStandIn() {
		// One server serves every test and nothing here resets it, so a halt or trade made by one
		// test is still present on the server for the tests after it.
		server = QuoteServer.start(18093, "QuoteStandInKey1", "stubs/market.json");
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop();
	}

	@Before
	public void openBoard() throws Exception {
		// setup takes the activity through create, start and resume before the grid is looked up.
		board = Robolectric.buildActivity(MainActivity.class).setup().get();
		board.getWindow().getDecorView().requestFocusFromTouch();
		grid = board.findViewById(R.id.lv_marketlistview);
		tiles = (MarketAdapter) grid.getAdapter();
		// The first page has loaded once the adapter holds pageSize stocks.
		await(() -> tiles.getCount() == MainActivity.pageSize);
	}

	/**
	 * Sends a full press, down then up.
	 */
	private void press(int keyCode) {
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * Matches the code view's text "(code)" among the children on screen. It returns null when the
	 * stock is not on screen, which await treats as not ready yet.
	 */
	private View tile(String code) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			View tile = grid.getChildAt(i);
			if (("(" + code + ")").equals(((TextView) tile.findViewById(R.id.tv_market_code)).getText().toString())) {
				return tile;
			}
		}
		return null;
	}

	@Test
	public void boardShowsStocksByRiseAndPagesOnRightFromTheLastTile() throws Exception {
		TextView page = board.findViewById(R.id.tv_page);
		// The data gives two pages, and the second holds two stocks.
		assertEquals("1/2", page.getText().toString());
		for (int i = 1; i < tiles.getCount(); i++) {
			assertTrue(tiles.getStock(i - 1).getRiseRatio() >= tiles.getStock(i).getRiseRatio());
		}
		// Right is pressed from the last tile, so that tile is selected and the main looper is
		// idled to let the selection take effect.
		grid.setSelection(MainActivity.pageSize - 1);
		shadowOf(Looper.getMainLooper()).idle();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("2/2", page.getText().toString());
		assertEquals(2, tiles.getCount());
	}

	@Test
	public void refreshOnTheSecondPageKeepsItsTiles() throws Exception {
		grid.setSelection(MainActivity.pageSize - 1);
		shadowOf(Looper.getMainLooper()).idle();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		// Counts adapter change notifications made from this point on.
		AtomicInteger changes = new AtomicInteger();
		tiles.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes.incrementAndGet();
			}
		});
		View refresh = new View(board);
		refresh.setId(R.id.tv_market_content);
		board.onClick(refresh);
		// the list's answer sets the page, then the halts' answer sets it again
		await(() -> changes.get() >= 2);
		// After both answers the second page must still hold its two stocks.
		assertEquals(2, tiles.getCount());
	}

	@Test
	public void tradeChangesItsTilesPrice() throws Exception {
		String code = tiles.getStock(3).getStockCode();
		// A trade at 88.8 must appear on that stock's tile as "88.80", with two decimals.
		server.trade(code, 88.8, 100);
		await(() -> tile(code) != null
				&& "88.80".equals(((TextView) tile(code).findViewById(R.id.tv_market_nowprice)).getText().toString()));
	}

	@Test
	public void haltedStockIsMarkedAndLast() throws Exception {
		String code = tiles.getStock(0).getStockCode();
		// The halt is set before the board reopens, so the new load sees it; the stock that was
		// first by rise must then be last on page two.
		server.halt(code);
		openBoard();
		grid.setSelection(MainActivity.pageSize - 1);
		shadowOf(Looper.getMainLooper()).idle();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		await(() -> tile(code) != null);
		assertEquals(code, tiles.getStock(tiles.getCount() - 1).getStockCode());
		assertEquals(View.VISIBLE, tile(code).findViewById(R.id.tv_market_stop).getVisibility());
		assertEquals(View.GONE, tile(code).findViewById(R.id.tv_market_fall).getVisibility());
	}

	@Test
	public void okOnATileOpensItsStock() {
		TradeData chosen = tiles.getStock(2);
		grid.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		Intent started = shadowOf(board).getNextStartedActivity();
		assertEquals(StockActivity.class.getName(), started.getComponent().getClassName());
		// Position travels as a string; the other extras are text that must contain the stock
		// codes.
		assertEquals("2", started.getStringExtra("position"));
		assertTrue(started.getStringExtra("nihao").contains(chosen.getStockCode()));
		assertTrue(started.getStringExtra("allDatas").contains(tiles.getStock(7).getStockCode()));
	}

	@Test
	public void tradeNoticeIsRebroadcastAsPushSubscribe() throws Exception {
		List<String> notices = new CopyOnWriteArrayList<>();
		// Listens for the action named from the package name plus ":pushSubscribe".
		board.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				notices.add(intent.getStringExtra("pushSubscribe"));
			}
		}, new IntentFilter(board.getPackageName() + ":pushSubscribe"));
		// Only the trade broadcast must come through, so after waiting exactly one notice carrying
		// its text is expected.
		server.broadcast("notice", "1001", "Maintenance tonight");
		server.broadcast("trade", "1009", "Order filled");
		await(() -> !notices.isEmpty());
		assertEquals(1, notices.size());
		assertTrue(notices.get(0).contains("Order filled"));
	}
}
