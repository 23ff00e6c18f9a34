/*
 * Shows a quote detail screen for one stock picked from a list passed in the launching intent, and
 * lets the user page to the previous or next entry. onCreate parses that list and index, registers
 * a receiver for four package-prefixed actions and subscribes to day quotes; onResume then calls
 * refreshStockView, which starts the trading-time, day k-line and time-data queries. The update
 * methods parse pushed JSON strings with Gson, keep only entries whose code matches currentStock,
 * and write into shared state: currentStock, timeDataMap for the time chart and tickList for the
 * trade rows. Paging calls releaseSubscriptions while currentStock still holds the old stock, then
 * swaps it and resubscribes.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.fragment.market.KLineFragment;
import com.syterix.mobile.trader.tv.fragment.market.TimeFragment;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;
import com.syterix.mobile.trader.tv.widget.ChatKLineStockView;
import com.syterix.mobile.trader.tv.widget.ChatTimeStockView;
import com.syterix.mobile.trader.tv.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles clicks on the up and next buttons itself, so onClick dispatches on the view id.
 */
public class StockActivity extends FragmentActivity implements View.OnClickListener {

	private LinearLayout tradeLayout, marketPriceRadioLayout,
			recordLayout, recordLayout1, infoLayout;
	/**
	 * Depth rows: each child is a LinearLayout whose child 1 holds the price and child 2 the
	 * volume, as fillDepthRows reads them.
	 */
	LinearLayout buyLayout, sellLayout;
	private TextView titleText, stopText, nowPriceText,
			yesterdayText, startPriceText, todayMaxText, todayMinText,
			changeRadioText, totalVolumeText, volumeText, totalMoneyText,
			increaseValueText, increaseRadioText, circulatesMoneyText,
			circulatesNumText, publisherText, stockNameText,
			zoneText, sessionText, priceIconText;
	TextView descText;
	/**
	 * Parsing into a raw ArrayList makes Gson return each JSON object as a LinkedTreeMap, which is
	 * why every method here casts list elements to that type.
	 */
	Gson jsonParser = new Gson();
	private ImageView refreshIcon;
	/**
	 * The full list from the intent; currentIndex points into it and onClick pages through it.
	 */
	private ArrayList<LinkedTreeMap<String, Object>> stockList = new ArrayList<LinkedTreeMap<String, Object>>();
	private Button upButton, nextButton;
	private KLineFragment klineFragment;
	private TimeFragment timeFragment; 
	private FragmentTabHost tabHost;
	private boolean initialized, autoRefresh = true;
	private Context appContext;
	private Animation flashAnimation;

	private Bitmap updateBitmap;

	private LoadingDialog loadingDialog;
	/**
	 * The stock on screen; pushed maps are merged into it with putAll, so later fields overwrite
	 * earlier ones and absent fields keep their last value.
	 */
	TradeData currentStock;
	private int currentIndex;

	TextView timeText;

	/**
	 * Sentinel volume: rows with this volume are kept out of timeDataMap, and refreshStockView
	 * clears the time chart instead of loading it.
	 */
	public static final int STATE_UNLISTED = -1;

	public static final int STATE_HALT = -2;

	/**
	 * Sentinel volume: showStatusLayout shows the paused banner for it, and updateQuoteFromList
	 * re-queries trading time when it appears.
	 */
	public static final int STATE_SUSPENDED = -3;

	/**
	 * buildChartData keeps only this many of the newest points after sorting.
	 */
	public static final int MAX_TIME_POINTS = 240;

	public static final String STATUS_UNLISTED = "未上市";

	public static final String STATUS_TEMP_HALT = "临时停牌";

	public static final String STATUS_HALT = "停牌";

	public static final String STATUS_PAUSED = "暂停交易";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock);
		appContext = this;

		// Played on the newest trade row when refreshRecordRows flags a flash.
		flashAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_alpha_a);
		// 背景
		BitmapFactory.decodeResource(getResources(),
				R.drawable.img_updata);

		// Prices are coloured by comparing them with the previous close: above uses upColor, below
		// downColor, equal sameColor.
		upColor = getResources().getColor(R.color.tv_up_color);
		downColor = getResources().getColor(R.color.tv_down_color);
		sameColor = getResources().getColor(R.color.tv_same_mk_color);

		timeText = (TextView) findViewById(R.id.tv_time);

		// Created before any post: refreshStockView, loadDayKLineLater and the row flash all queue
		// work on this handler.
		handler = new ClockTextHandler(this);
		ywklColor = getResources().getColor(R.color.market_ywkl_color);
		sellLayout = (LinearLayout) findViewById(R.id.llSell);
		buyLayout = (LinearLayout) findViewById(R.id.llBuy);
		upButton = (Button) findViewById(R.id.btn_up);
		nextButton = (Button) findViewById(R.id.btn_next);
		upButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		recordLayout = (LinearLayout) findViewById(R.id.llRecord);
		recordLayout1 = (LinearLayout) findViewById(R.id.llRecord1);
		// Both maps are keyed by TradeData.getTimeKey(), so a second push for the same key merges
		// into or replaces one entry instead of adding a point.
		timeDataMap = new ConcurrentHashMap<Long, LinkedTreeMap<String, Object>>();
		klineDataMap = new ConcurrentHashMap<Long, LinkedTreeMap<String, Object>>();
		// Newest trades first after insertion; refreshRecordRows trims one entry per call once it
		// holds more than 10.
		tickList = new Vector<LinkedTreeMap<String, Object>>();

		// Must follow setContentView, since findViewById returns null before the layout is
		// inflated.
		bindViews();

		Bundle bundle = getIntent().getExtras();
		IntentFilter intentFilter = new IntentFilter();
		// Only these four actions reach quoteReceiver, and Android delivers them only from senders
		// holding the permission passed to registerReceiver.
		intentFilter.addAction(appContext.getPackageName() + ":Day");
		intentFilter.addAction(appContext.getPackageName() + ":Min");
		intentFilter.addAction(appContext.getPackageName() + ":entrust");
		intentFilter.addAction(appContext.getPackageName() + ":Order");
		registerReceiver(quoteReceiver, intentFilter,
				"com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST", null);

		// "position" arrives as a string and goes through Integer.parseInt. If neither key pair is
		// present, currentStock stays null and stockList empty, and the null checks in the
		// subscribe and refresh methods skip their work.
		if (bundle.containsKey("allDatas")
				&& bundle.containsKey("position")) {
			String allDatas = bundle.getString("allDatas");
			currentIndex = Integer.parseInt(bundle
					.getString("position"));
			stockList = jsonParser.fromJson(allDatas, ArrayList.class);
			currentStock = new TradeData(stockList.get(currentIndex));
		}
		// Checked after "allDatas", so when both extras are present the "next" list and its index
		// win.
		if (bundle.containsKey("next")
				&& bundle.containsKey("position")) {
			String allDatas = bundle.getString("next");
			currentIndex = Integer.parseInt(bundle
					.getString("position"));
			stockList = jsonParser.fromJson(allDatas, ArrayList.class);
			currentStock = new TradeData(stockList.get(currentIndex));
		}
		// Only the day-quote subscription starts here; onClick repeats the same call after each
		// page change.
		subscribeQuoteList();
		startClock();
		
		// With one stock there is nothing to page to; refreshStockView still disables the buttons
		// at the ends of longer lists.
		if (stockList.size() == 1) {
			upButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Each call starts a new thread running ClockTicker; onCreate calls it once.
	 */
	private void startClock() {
		new Thread(new ClockTicker(this)).start();
	}

	/** 绑定控件id */
	private void bindViews() {
		tradeLayout = (LinearLayout) findViewById(R.id.ll_market_price);
		marketPriceRadioLayout = (LinearLayout) findViewById(R.id.ll_market_price_radio);
		titleText = (TextView) findViewById(R.id.tv_title);
		descText = (TextView) findViewById(R.id.tv_descript);
		stopText = (TextView) findViewById(R.id.tvStop);
		stopText.setVisibility(View.GONE);
		nowPriceText = (TextView) findViewById(R.id.tvNowPrice);
		increaseRadioText = (TextView) findViewById(R.id.tvIncreaseRadio);
		increaseValueText = (TextView) findViewById(R.id.tvIncreaseValue);
		publisherText = (TextView) findViewById(R.id.tv_publishsaler);
		startPriceText = (TextView) findViewById(R.id.tvStartPrice);
		todayMaxText = (TextView) findViewById(R.id.tvTodayMax);
		todayMinText = (TextView) findViewById(R.id.tvTodayMin);
		totalMoneyText = (TextView) findViewById(R.id.tvTotalMoney);
		totalVolumeText = (TextView) findViewById(R.id.tvTotalVolume);
		volumeText = (TextView) findViewById(R.id.tvVolume);
		yesterdayText = (TextView) findViewById(R.id.tvYestoday);
		circulatesMoneyText = (TextView) findViewById(R.id.tvCirculatesMoney);
		circulatesNumText = (TextView) findViewById(R.id.tvCirculatesNum);
		changeRadioText = (TextView) findViewById(R.id.tvChangeRadio);
		priceIconText = (TextView) findViewById(R.id.tv_market_priceIcon);
	}

	Handler handler;

	private Vector<LinkedTreeMap<String, Object>> tickList;

	Map<Long, LinkedTreeMap<String, Object>> timeDataMap;

	Map<Long, LinkedTreeMap<String, Object>> klineDataMap;

	private int ywklColor, upColor, downColor, sameColor;

	/**
	 * The loader is queued on handler rather than run inline, so it runs after the refresh that
	 * posted it has returned.
	 */
	private void loadDayKLineLater(final String stockCode) {
		handler.post(new StockDetailLoader(this, stockCode));
	}

	/**
	 * Built when the field is initialised, so it already exists when onCreate registers it and
	 * onDestroy unregisters it.
	 */
	private BroadcastReceiver quoteReceiver = new StockBroadcastReceiver(this);

	/**
	 * Results go to a ListQueryCallback bound to this activity.
	 */
	final void requestDayKLine(final String stockCode) {
		ExchangeApi.queryDayStockPrice(stockCode, new ListQueryCallback(this));
	}

	/**
	 * Called from updateQuoteFromList with only the fields that matched the current stock.
	 */
	public void postKLineUpdate(final LinkedTreeMap<String, Object> dayQuote) {
		handler.post(new QuoteUpdateRunnable(StockActivity.this, dayQuote));
	}

	/**
	 * 更新买卖盘信息
	 */
	final void updateDepthBook(String data) {
		// A parse failure leaves list null and the method changes nothing.
		List<LinkedTreeMap<String, Object>> list = null;
		try {
			list = jsonParser.fromJson(data, ArrayList.class);
		} catch (Exception e) {
		}
		if (list != null && list.size() > 0) {
			LinkedTreeMap<String, Object> dataResult = null;
			// Only the last element's "content" is used; earlier entries in the same push are
			// ignored.
			try {
				dataResult = (LinkedTreeMap<String, Object>) list.get(list.size() - 1).get(
						"content");
			} catch (Exception e) {
			}

			if (dataResult != null) {
				// Depth payloads carry the code under "code", while trade records use "stockCode".
				if (dataResult.get("code").equals(currentStock.getStockCode())) {
					ArrayList<LinkedTreeMap<String, Object>> buyList = (ArrayList<LinkedTreeMap<String, Object>>) dataResult
							.get("buyList");
					fillDepthRows(buyLayout, buyList);
					ArrayList<LinkedTreeMap<String, Object>> sellList = (ArrayList<LinkedTreeMap<String, Object>>) dataResult
							.get("sellList");
					fillDepthRows(sellLayout, sellList);
				}
			}
		}
	}

	/**
	 * 添加分钟推送数据到列表中
	 */
	final void updateTickList(String data) {
		// Pushed minute data: each matching entry is merged into timeDataMap rather than appended
		// to tickList.
		List<LinkedTreeMap<String, Object>> list = null;
		try {
			list = jsonParser.fromJson(data, ArrayList.class);
		} catch (Exception e) {
		}
		if (list != null && list.size() > 0) {
			for (int j = 0; j < list.size(); j++) {
				LinkedTreeMap<String, Object> dataResult = null;
				try {
					dataResult = (LinkedTreeMap<String, Object>) list.get(j).get("content");
				} catch (Exception e) {
				}
				if (dataResult != null) {
					TradeData stock = new TradeData(dataResult);
					if (stock.getStockCode().equals(currentStock.getStockCode())
							&& stock.getVolume() != STATE_UNLISTED) {
						final long key = stock.getTimeKey();
						// Merging with putAll keeps fields the push omits; for example, an
						// existing point with price and avgPrice that receives only a new price
						// keeps its avgPrice.
						if (timeDataMap.containsKey(key)) {
							timeDataMap.get(key).putAll(dataResult);
						} else {
							timeDataMap.put(key, dataResult);
						}
					}
				}
			}
			// Redrawn once after the loop, even when nothing in the push matched.
			timeStockView.show(buildChartData(currentStock.getPrevPrice(), timeDataMap));
		}
	}

	/**
	 * A null list leaves the rows as they were; rows beyond the list's length show "--".
	 */
	void fillDepthRows(LinearLayout toolLay,
			List<LinkedTreeMap<String, Object>> quoteData) {
		if (quoteData != null) {
			// The sort order depends on which layout is being filled, since the comparator is
			// given toolLay.
			Collections.sort(quoteData, new DirectionComparator(this, toolLay));
			int count = toolLay.getChildCount();
			for (int i = 0; i < count; i++) {
				LinearLayout item = null;
				// Sell rows fill from the bottom: with 5 rows, sorted entry 0 goes to child 4 and
				// entry 4 to child 0.
				if (toolLay == sellLayout) {
					item = (LinearLayout) toolLay.getChildAt(count - i - 1);
				} else {
					item = (LinearLayout) toolLay.getChildAt(i);
				}
				TextView priceText = (TextView) item.getChildAt(1);
				TextView numText = (TextView) item.getChildAt(2);
				if (i < quoteData.size()) {
					TradeData stock = new TradeData(quoteData.get(i));
					priceText.setText(NumberFormatUtil
							.formatYiWanValue(stock.getPrice()));
					if (stock.getPrice() < currentStock.getPrevPrice()) {
						priceText.setTextColor(downColor);
					} else if (stock.getPrice() > currentStock.getPrevPrice()) {
						priceText.setTextColor(upColor);
					} else {
						priceText.setTextColor(sameColor);
					}
					numText.setText(NumberFormatUtil
							.formatVolumeCompact(stock.getRemainderOrNum()));
				} else {
					priceText.setTextColor(sameColor);
					priceText.setText("--");
					numText.setText("--");
				}
			}
		}
	}

	/**
	 * 更新最新的买卖纪录
	 */
	final void updateLatestRecord(String data) {
		// Takes the last pushed record, inserts it at the front of tickList and refreshes the rows
		// with push set to 1.
		List<LinkedTreeMap<String, Object>> list = null;
		try {
			list = jsonParser.fromJson(data, ArrayList.class);
		} catch (Exception e) {
		}
		if (list != null && list.size() > 0) {
			LinkedTreeMap<String, Object> dataResult = null;
			try {
				dataResult = (LinkedTreeMap<String, Object>) list.get(list.size() - 1).get(
						"content");
			} catch (Exception e) {
			}
			if (dataResult != null) {
				if (dataResult.get("stockCode").equals(
						currentStock.getStockCode())) {
					// Inserted at index 0 before sorting; the comparator then sets the final
					// order.
					tickList.insertElementAt(dataResult, 0);
					refreshRecordRows(1);
				}
			}
		}
	}

	/**
	 * push is 1 for a live trade and 0 for a full reload; only a live push can set flashPending.
	 */
	private void refreshRecordRows(int push) {
		Collections.sort(tickList, new ChangeRateComparator(this));
		// Example: ten rows plus one pushed trade gives 11, which sets flashPending and then drops
		// the last entry back to ten.
		if (tickList.size() > 10 && push == 1) {
			flashPending = true;
		}
		if (tickList.size() > 10) {
			tickList.remove(tickList.size() - 1);
		}
		// Indexes run over recordLayout's rows first, then over recordLayout1's.
		for (int i = 0; i < recordLayout.getChildCount()
				+ recordLayout1.getChildCount(); i++) {
			if (i < recordLayout.getChildCount()) {
				LinearLayout view = (LinearLayout) recordLayout.getChildAt(i);
				TextView timeText = (TextView) view.getChildAt(0);
				TextView priceText = (TextView) view.getChildAt(1);
				TextView numText = (TextView) view.getChildAt(2);
				if (i < tickList.size()) {
					// flashPending stays true until onStop, so each later refresh with data also
					// flashes row 0; the posted BackgroundColorSetter runs 1000 ms later.
					if (flashPending && i == 0) {
						view.setBackgroundResource(R.drawable.img_updata);
						view.startAnimation(flashAnimation);
						Runnable r = new BackgroundColorSetter(this, view);
						handler.postDelayed(r, 1000);
					}
					TradeData stock = new TradeData(tickList.get(i));
					timeText.setText(stock.getTimeText());
					double price = stock.getPrice();
					priceText.setText(NumberFormatUtil.formatYiWanValue(price));
					if (price < currentStock.getPrevPrice()) {
						priceText.setTextColor(downColor);
					} else if (price > currentStock.getPrevPrice()) {
						priceText.setTextColor(upColor);
					} else {
						priceText.setTextColor(sameColor);
					}
					numText.setText(NumberFormatUtil.formatVolumeCompact(stock
							.getTotalVolume()));
				} else {
					priceText.setTextColor(sameColor);
					timeText.setText("--:--:--");
					priceText.setText("--");
					numText.setText("--");
				}
			} else {
				LinearLayout view = (LinearLayout) recordLayout1
						.getChildAt(i - recordLayout1.getChildCount());
				TextView timeText = (TextView) view.getChildAt(0);
				TextView priceText = (TextView) view.getChildAt(1);
				TextView numText = (TextView) view.getChildAt(2);
				if (i < tickList.size()) {
					TradeData stock = new TradeData(tickList.get(i));
					timeText.setText(stock.getTimeText());
					double price = stock.getPrice();
					priceText.setText(NumberFormatUtil.formatYiWanValue(price));
					if (price < currentStock.getPrevPrice()) {
						priceText.setTextColor(downColor);
					} else if (price > currentStock.getPrevPrice()) {
						priceText.setTextColor(upColor);
					} else {
						priceText.setTextColor(sameColor);
					}
					numText.setText(NumberFormatUtil.formatVolumeCompact(stock
							.getTotalVolume()));
				} else {
					priceText.setTextColor(sameColor);
					timeText.setText("--:--:--");
					priceText.setText("--");
					numText.setText("--");
				}
			}
		}
	}

	private boolean unlistedFlag = false;

	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	public void onResume() {
		super.onResume();
		// The chart views are looked up here, before refreshStockView starts the loads whose
		// results draw into them.
		timeStockView = (ChatTimeStockView) findViewById(R.id.lbvData);
		klineView = (ChatKLineStockView) findViewById(R.id.sbvData);
		// Runs on every resume, so returning to the screen reloads the current stock.
		refreshStockView();
		nextButton.requestFocus();
		nextButton.setFocusable(true);
	}

	private void refreshStockView() {
		// Shows the loading dialog with text taken from ErrorCodeCache.
		showLoading(ErrorCodeCache.getInstance().getErrorText(130068));
		if (currentStock != null) {
			String isStop = "";
			// A zero price marks the stock as "未上市". Otherwise an empty status is passed, which
			// clears any earlier status except "未上市", since checkUnlistedStatus never overwrites
			// that value.
			if (currentStock.getPrice() == 0) {
				isStop = "未上市";
			}
			checkUnlistedStatus(isStop);
			showStockTitle();
			queryTradingStatus();
			showQuote(currentStock);
			loadDayKLineLater(currentStock.getStockCode());
			// Sentinel volume: the time chart is cleared instead of queried.
			if (currentStock.getVolume() == STATE_UNLISTED) {
				unlistedFlag = true;
				postTimeChartClear();
			} else {
				unlistedFlag = false;
				loadTimeData();
			}
			// At the last index, next is disabled and focus moves to up. The index-0 check below
			// runs afterwards, so with a single stock both buttons end up disabled and focus
			// returns to next.
			if (currentIndex + 1 >= stockList.size()) {
				nextButton.setEnabled(false);
				nextButton.setFocusable(false);
				upButton.requestFocus();
				upButton.setFocusable(true);
			} else {
				nextButton.setEnabled(true);
				nextButton.setFocusable(true);
			}
			if (currentIndex == 0) {
				upButton.setEnabled(false);
				upButton.setFocusable(false);
				nextButton.requestFocus();
				nextButton.setFocusable(true);
			} else {
				upButton.setEnabled(true);
				upButton.setFocusable(true);
			}
		}
	}

	/**
	 * The clear is queued on handler, like the day k-line load.
	 */
	private void postTimeChartClear() {
		handler.post(new TimeChartClearTask(this));
	}

	/** 加载时数据 */
	private void loadTimeData() {
		fetchTimeData();
	}

	ChatTimeStockView timeStockView;
	ChatKLineStockView klineView;

	/** 加载股票数据请求接口 返回时的接口 */
	private void fetchTimeData() {
		// Results go to a StockQueryCallback bound to this activity.
		ExchangeApi.queryMarketData(currentStock.getStockCode(), new StockQueryCallback(this), true);
	}

	/**
	 * Replaces all chart data: the map is cleared and refilled from "list", unlike updateTickList,
	 * which merges. If "list" is missing or is not a list, the existing data stays.
	 */
	void applyTimeList(LinkedTreeMap<String, Object> timeData) {
		if (timeData != null && timeData.containsKey("list")) {
			List<LinkedTreeMap<String, Object>> list = null;
			try {
				list = (ArrayList<LinkedTreeMap<String, Object>>) timeData.get("list");
			} catch (Exception e) {
			}
			if (list != null) {
				timeDataMap.clear();
				for (LinkedTreeMap<String, Object> map : list) {
					TradeData stock = new TradeData(map);
					if (stock.getVolume() != STATE_UNLISTED) {
						timeDataMap.put(stock.getTimeKey(), map);
					}
				}
				timeStockView.show(buildChartData(currentStock.getPrevPrice(), timeDataMap));
			}
		}
	}

	/**
	 * 订阅当前股票
	 */
	public void subscribeOrders() {
		// Each subscribe and unsubscribe method sends a one-element list holding the current code
		// and no callback, and does nothing while currentStock is null.
		if (currentStock != null) {
			ArrayList<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.subscribeOrders(codes, null);
		}
	}

	/**
	 * 注销订阅当前股票
	 */
	public void unsubscribeOrders() {
		if (currentStock != null) {
			ArrayList<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.unsubscribeOrders(codes, null);
		}
	}

	/**
	 * 订阅当前股票 五档
	 */
	public void subscribeDepth() {
		if (currentStock != null) {
			ArrayList<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.subscribeEntrust(codes, null);
		}
	}

	/**
	 * 注销订阅当前股票 五档
	 */
	public void unsubscribeDepth() {
		if (currentStock != null) {
			ArrayList<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.unsubscribeEntrust(codes, null);
		}
	}

	private boolean flashPending = false;

	/**
	 * Merges only the first record into currentStock and does not redraw.
	 */
	void applyLatestTick(List<LinkedTreeMap<String, Object>> recordList) {
		if (recordList != null && recordList.size() != 0) {
			LinkedTreeMap<String, Object> mapTemp = recordList.get(0);
			currentStock.putAll(mapTemp);
		}
	}

	/**
	 * Passes 0 so a full reload never sets flashPending.
	 */
	void replaceTickList(List<LinkedTreeMap<String, Object>> recordList) {
		if (recordList != null) {
			tickList.clear();
			tickList.addAll(recordList);
			refreshRecordRows(0);
		}
	}

	// 显示标题
	private void showStockTitle() {
		// Shown as short name followed by the issue code in brackets, e.g. "ABC(600000)".
		titleText.setText(currentStock.getShortName() + "("
				+ currentStock.getIssueCode() + ")");
		publisherText.setText(currentStock.getOrganShortCode());
	}

	/**
	 * 订阅当前股票 日推
	 */
	protected void subscribeQuoteList() {
		if (currentStock != null) {
			ArrayList<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.subscribeDayQuotes(codes, null);
		}
	}

	/**
	 * 注销订阅当前股票 日推
	 */
	public void unsubscribeQuote() {
		if (currentStock != null) {
			List<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.unsubscribeDayQuotes(codes, null);
		}
	}

	/**
	 * Drops every subscription for the stock shown at that moment: day quotes, minute quotes,
	 * entrust and orders.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unsubscribeQuote();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(quoteReceiver);
		unsubscribeTickUpdates();
		unsubscribeDepth();
		unsubscribeOrders();
	}

	/**
	 * Drops the shown stock's subscriptions, as onDestroy does, before paging to another stock.
	 */
	private void releaseSubscriptions() {
		// Must run while currentStock still holds the old stock, because each unsubscribe reads
		// its code.
		unsubscribeQuote();
		unsubscribeTickUpdates();
		unsubscribeDepth();
		unsubscribeOrders();
	}

	/**
	 * 更新列表数据 实时推送
	 */
	protected void updateQuoteFromList(String data) {
		// Every matching entry is merged into currentStock, and also into tempMap, which collects
		// only the matched fields for the k-line update.
		List<LinkedTreeMap<String, Object>> list = null;
		try {
			list = jsonParser.fromJson(data, ArrayList.class);
		} catch (Exception e) {
		}
		if (list != null && list.size() > 0) {
			LinkedTreeMap<String, Object> tempMap = new LinkedTreeMap<String, Object>();
			for (int j = 0; j < list.size(); j++) {
				LinkedTreeMap<String, Object> dataMap = null;
				try {
					dataMap = (LinkedTreeMap<String, Object>) list.get(j).get("content");
				} catch (Exception e) {
				}
				if (dataMap != null) {
					TradeData stock = new TradeData(dataMap);
					if (stock.getStockCode().equals(currentStock.getStockCode())) {
						currentStock.putAll(dataMap);
						tempMap.putAll(dataMap);
					}
				}
			}
			// Redrawn even when nothing in the push matched the current stock.
			showQuote(currentStock);
			if (currentStock.getVolume() == STATE_SUSPENDED) {
				queryTradingStatus();
			}
			// The k-line update is posted only when some entry matched.
			if (!tempMap.isEmpty()) {
				postKLineUpdate(tempMap);
			}
		}
	}

	/**
	 * 股票交易时间 查询
	 */
	protected void queryTradingStatus() {
		// Results go to a TradingStatusCallback bound to this activity.
		ExchangeApi.queryTransactionTime(currentStock.getStockCode(), new TradingStatusCallback(StockActivity.this));
	}

	final void checkUnlistedStatus(String isStop) {
		// Returns without a change when there is no stock, or when its status is already "未上市", so
		// that status can't be cleared here.
		if (currentStock == null || currentStock.getStockIsStop().equals("未上市")) {
			return;
		}
		currentStock.setStockIsStop(isStop);
	}

	public void showQuote(TradeData stock) {
		if (stock != null) {
			circulatesMoneyText.setText(NumberFormatUtil.formatYiWanValue(stock
					.getFloatingValue()));
			circulatesNumText.setText(NumberFormatUtil
					.formatVolumeCompact(stock.getFloatingNum()));
			totalVolumeText.setText(NumberFormatUtil.formatVolumeCompact(stock
					.getTotalVolume()));
			// For the two sentinel volumes the volume text is left as it was; showStatusLayout may
			// later replace it with "--".
			if (stock.getVolume() != STATE_SUSPENDED && stock.getVolume() != STATE_UNLISTED) {
				volumeText.setText(NumberFormatUtil.formatVolumeCompact(stock
						.getVolume()));
			}
			totalMoneyText.setText(NumberFormatUtil.formatYiWanDouble(stock
					.getTotalMoney()));
			final double price = stock.getPrice();
			final double startPrice = stock.getStartPrice();
			final double minPrice = stock.getMinPrice();
			final double maxPrice = stock.getMaxPrice();
			final double yestodayPrice = stock.getPrevPrice();

			nowPriceText.setText(NumberFormatUtil.formatYiWanValue(price));
			startPriceText.setText(NumberFormatUtil.formatYiWanValue(startPrice));
			yesterdayText.setText(NumberFormatUtil.formatYiWanValue(yestodayPrice));
			todayMaxText.setText(NumberFormatUtil.formatYiWanValue(maxPrice));
			todayMinText.setText(NumberFormatUtil.formatYiWanValue(minPrice));
			double turnRatio = stock.getTurnoverRate();
			// A zero turnover is written as a literal "0.00%" instead of going through the
			// formatter.
			if (turnRatio == 0) {
				changeRadioText.setText("0.00%");
			} else {
				changeRadioText.setText(NumberFormatUtil
						.formatGroupedFixed2(turnRatio) + "%");
			}
			double risePrice = stock.getRise();
			double riseRatio = stock.getRiseRatio();
			// Magnitudes are formatted from absolute values and the sign is added by hand; a rise
			// of -0.35 is formatted from 0.35 and shown with a leading "-".
			String riseStr = NumberFormatUtil
					.formatGroupedFixed2(Math.abs(risePrice));
			String riseRatioStr = NumberFormatUtil.formatGroupedFixed2(Math
					.abs(riseRatio));
			if (risePrice > 0) {
				increaseValueText.setText("+" + riseStr);
				increaseRadioText.setText("+" + riseRatioStr + "%");
				nowPriceText.setTextColor(upColor);
				increaseRadioText.setTextColor(upColor);
				increaseValueText.setTextColor(upColor);
				priceIconText.setTextColor(upColor);
			} else if (risePrice == 0) {
				increaseValueText.setText("0.00");
				increaseRadioText.setText("0.00%");
				nowPriceText.setTextColor(sameColor);
				increaseRadioText.setTextColor(sameColor);
				increaseValueText.setTextColor(sameColor);
				priceIconText.setTextColor(sameColor);
			} else {
				increaseValueText.setText("-" + riseStr);
				increaseRadioText.setText("-" + riseRatioStr + "%");
				nowPriceText.setTextColor(downColor);
				increaseRadioText.setTextColor(downColor);
				increaseValueText.setTextColor(downColor);
				priceIconText.setTextColor(downColor);
			}
			// Runs last so its "--" placeholders and hidden views override the values just
			// written.
			showStatusLayout(stock);
		}
	}

	/**
	 * Resets every view to visible first, so a stock shown earlier in a halted state doesn't leave
	 * its layout on the next one.
	 */
	public void showStatusLayout(TradeData stock) {
		tradeLayout.setVisibility(View.VISIBLE);
		priceIconText.setVisibility(View.VISIBLE);
		nowPriceText.setVisibility(View.VISIBLE);
		marketPriceRadioLayout.setVisibility(View.VISIBLE);
		stopText.setVisibility(View.GONE);

		// Suspended volume or status "临时停牌" goes to the else branch, which shows the "暂停交易"
		// banner. Otherwise status "停牌" shows the same banner with dashed fields, and "未上市" also
		// dashes the circulating fields.
		if (stock.getVolume() != STATE_SUSPENDED && !stock.getStockIsStop().equals("临时停牌")) {
			// 判断股票是否是暂停交易
			if (stock.getStockIsStop().equals("停牌")) {
				stopText.setVisibility(View.VISIBLE);
				stopText.setText("暂停交易");
				marketPriceRadioLayout.setVisibility(View.GONE);
				priceIconText.setVisibility(View.GONE);
				nowPriceText.setVisibility(View.GONE);
				startPriceText.setTextColor(sameColor);
				todayMaxText.setTextColor(sameColor);
				todayMinText.setTextColor(sameColor);
				yesterdayText.setTextColor(sameColor);
				changeRadioText.setTextColor(sameColor);
				totalVolumeText.setTextColor(sameColor);
				volumeText.setTextColor(sameColor);
				totalMoneyText.setTextColor(sameColor);
				startPriceText.setText("--");
				yesterdayText.setText("--");
				todayMaxText.setText("--");
				todayMinText.setText("--");
				changeRadioText.setText("--");
				totalVolumeText.setText("--");
				volumeText.setText("--");
				totalMoneyText.setText("--");
			} else if (stock.getStockIsStop().equals("未上市")) {
				priceIconText.setVisibility(View.GONE);
				nowPriceText.setVisibility(View.GONE);
				marketPriceRadioLayout.setVisibility(View.GONE);
				stopText.setVisibility(View.VISIBLE);
				stopText.setText("未上市");
				startPriceText.setTextColor(sameColor);
				yesterdayText.setTextColor(sameColor);
				todayMaxText.setTextColor(sameColor);
				todayMinText.setTextColor(sameColor);
				changeRadioText.setTextColor(sameColor);
				totalVolumeText.setTextColor(sameColor);
				volumeText.setTextColor(sameColor);
				totalMoneyText.setTextColor(sameColor);
				circulatesNumText.setTextColor(sameColor);
				circulatesMoneyText.setTextColor(sameColor);
				startPriceText.setText("--");
				yesterdayText.setText("--");
				todayMaxText.setText("--");
				todayMinText.setText("--");
				changeRadioText.setText("--");
				totalVolumeText.setText("--");
				volumeText.setText("--");
				totalMoneyText.setText("--");
				circulatesNumText.setText("--");
				circulatesMoneyText.setText("--");
			}
		} else {
			stopText.setVisibility(View.VISIBLE);
			stopText.setText("暂停交易");
			marketPriceRadioLayout.setVisibility(View.GONE);
			priceIconText.setVisibility(View.GONE);
			nowPriceText.setVisibility(View.GONE);
			priceIconText.setTextColor(sameColor);
			nowPriceText.setTextColor(sameColor);
		}
		// Checked separately from the status text, so a stock with the unlisted volume is greyed
		// and dashed whatever its status.
		if (stock.getVolume() == STATE_UNLISTED) {
			priceIconText.setVisibility(View.GONE);
			nowPriceText.setTextColor(sameColor);
			increaseValueText.setTextColor(sameColor);
			increaseRadioText.setTextColor(sameColor);
			startPriceText.setTextColor(sameColor);
			yesterdayText.setTextColor(sameColor);
			todayMaxText.setTextColor(sameColor);
			todayMinText.setTextColor(sameColor);
			changeRadioText.setTextColor(sameColor);
			totalVolumeText.setTextColor(sameColor);
			volumeText.setTextColor(sameColor);
			totalMoneyText.setTextColor(sameColor);
			circulatesNumText.setTextColor(sameColor);
			circulatesMoneyText.setTextColor(sameColor);
			todayMaxText.setText("--");
			yesterdayText.setText("--");
			todayMinText.setText("--");
			changeRadioText.setText("--");
			totalVolumeText.setText("--");
			volumeText.setText("--");
			totalMoneyText.setText("--");
		}
	}

	/**
	 * Subscribes to minute quotes for the current stock.
	 */
	protected void subscribeTickUpdates() {
		if (currentStock != null) {
			ArrayList<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.subscribeMinQuotes(codes, null);
		}
	}

	public void unsubscribeTickUpdates() {
		if (currentStock != null) {
			ArrayList<String> codes = new ArrayList<String>();
			codes.add(currentStock.getStockCode());
			SubscriptionManager.unsubscribeMinQuotes(codes, null);
		}
	}

	/**
	 * Returns five labels: +percent, -percent, base+diff, base, base-diff. Base 10 with diff 0.5
	 * gives +5%, -5%, 10.5, 10 and 9.5. A zero base returns five placeholders to avoid dividing by
	 * zero.
	 */
	final String[] buildPercentLabels(double base, double diff) {
		String[] result = null;
		if (base == 0) {
			result = new String[] { "00.00", "00.00", "00.00", "00.00",
					"00.00" };
		} else {
			result = new String[5];
			String tempValue = NumberFormatUtil
					.formatGroupedFixed2(diff / base * 100);
			result[0] = "+" + tempValue + "%";
			result[1] = "-" + tempValue + "%";
			result[2] = NumberFormatUtil.formatGroupedFixed2(base + diff);
			result[3] = NumberFormatUtil.formatGroupedFixed2(base);
			result[4] = NumberFormatUtil.formatGroupedFixed2(base - diff);
		}
		return result;
	}

	/**
	 * Sorts a copy of the map's values with TimeSortKeyComparator; the map itself is unchanged.
	 */
	public List<LinkedTreeMap<String, Object>> sortedValues(Map<Long, LinkedTreeMap<String, Object>> data) {
		List<LinkedTreeMap<String, Object>> list = new ArrayList<LinkedTreeMap<String, Object>>();
		list.addAll(data.values());
		Collections.sort(list, new TimeSortKeyComparator(this));
		return list;
	}

	/**
	 * The points and axis labels handed to timeStockView.show.
	 */
	public class StockSnapshot {
		public StockSnapshot(List<PriceBar> points, String[] labels) {
			setPoints(points);
			setLabels(labels);
		}

		private List<PriceBar> points;
		private String[] labels;

		public List<PriceBar> getPoints() {
			return points;
		}

		public void setPoints(List<PriceBar> points) {
			this.points = points;
		}

		public String[] getLabels() {
			return labels;
		}

		public void setLabels(String[] labels) {
			this.labels = labels;
		}
	}

	/**
	 * One time-chart point. After buildChartData, pricePos and highPos hold offsets from the
	 * previous close in units of the chart range, and volumeRatio holds 1 minus volume over the
	 * largest volume.
	 */
	public class PriceBar {
		// 价格坐标
		public double pricePos;
		// 成交量比
		public double volumeRatio;
		// 高低坐标
		public double highPos;
		// 顏色
		public int color;
		// 标签
		public String label;
		public TradeData stock;
	}

	/**
	 * An empty map yields no points and labels built with a zero difference.
	 */
	private StockSnapshot buildChartData(double prevPrice,
			Map<Long, LinkedTreeMap<String, Object>> timeMap) {

		List<PriceBar> temp = null;

		if (timeMap.size() != 0) {
			List<LinkedTreeMap<String, Object>> dataList = new ArrayList<LinkedTreeMap<String, Object>>();
			dataList.addAll(timeMap.values());
			Collections.sort(dataList, new TimeComparator(this));
			// 取出 最新的 240个
			List<LinkedTreeMap<String, Object>> timeList = dataList;
			// The sublist is a view of the newest points; for example, 300 sorted points keep
			// indexes 60 to 299.
			if (dataList.size() > MAX_TIME_POINTS) {
				timeList = dataList.subList(dataList.size() - MAX_TIME_POINTS,
						dataList.size());
			}

			temp = new ArrayList<PriceBar>();
			// 最大坐标高度
			double valueMax = prevPrice, volumeMax = 0.0, valueMin = prevPrice;// 最小的值
			for (LinkedTreeMap<String, Object> obj : timeList) {
				TradeData dataTemp = new TradeData(obj);
				PriceBar bar = new PriceBar();
				// Each point is coloured against its own previous price field, not the prevPrice
				// argument.
				bar.color = dataTemp.getPrice() - dataTemp.getPrevPrice() >= 0 ? upColor
						: downColor;
				bar.highPos = dataTemp.getAvgPrice();

				if (bar.highPos > valueMax) {
					valueMax = bar.highPos;
				}
				if (bar.highPos < valueMin) {
					valueMin = bar.highPos;
				}
				bar.pricePos = dataTemp.getPrice();
				valueMax = bar.pricePos > valueMax ? bar.pricePos
						: valueMax;
				if (bar.pricePos < valueMin) {
					valueMin = bar.pricePos;
				}
				bar.volumeRatio = dataTemp.getTotalVolume();
				volumeMax = bar.volumeRatio > volumeMax ? bar.volumeRatio
						: volumeMax;
				dataTemp.setMarketVisiTime(dataTemp.getFormattedTime());
				dataTemp.setAvgRise(bar.highPos - prevPrice);
				bar.stock = dataTemp;
				temp.add(bar);
			}
			// The range is symmetric around the previous close. With prevPrice 10 and prices 10.3
			// and 9.8, the up distance 0.3 beats the down distance 0.2, so max is 0.3.
			double value1 = valueMax - prevPrice;
			double value2 = prevPrice - valueMin;
			double maxValue = value1 >= value2 ? value1 : value2;

			// 上下5分点的值
			double max = computeChartRange(prevPrice, maxValue);
			String[] labels = buildPercentLabels(prevPrice, max);

			// 对坐标进行归一化
			for (PriceBar bar : temp) {
				// Continuing the example, 10.3 maps to 1.0 and 9.8 to about -0.667.
				bar.highPos = (bar.highPos - prevPrice) / max;
				bar.pricePos = (bar.pricePos - prevPrice) / max;
				// When every volume is zero, each bar gets 1 instead of dividing by zero.
				if (volumeMax == 0) {
					bar.volumeRatio = 1;
					continue;
				}
				// Volumes 200 and 50 with a maximum of 200 give 0 and 0.75.
				bar.volumeRatio = 1 - bar.volumeRatio / volumeMax;
			}
			return new StockSnapshot(temp, labels);
		} else {
			temp = new ArrayList<PriceBar>();
			return new StockSnapshot(temp, buildPercentLabels(prevPrice, 0));
		}
	}

	/**
	 * A flat day with range 0 falls back to 2% of the previous close, e.g. 0.2 for a close of 10.
	 */
	final double computeChartRange(double prevPrice, double rawRange) {
		return rawRange == 0 ? prevPrice * 0.02 : rawRange;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the repeated row flash until a new push again takes tickList past ten.
		flashPending = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_up:
			if (currentIndex > 0) {
				// Runs before the index changes, so the unsubscribes target the stock being left.
				releaseSubscriptions();
				currentIndex--;
				// Each page step builds a fresh TradeData from the stored list entry, so fields
				// merged into the previous currentStock from pushes are not carried over.
				currentStock = new TradeData(stockList.get(currentIndex));
				subscribeQuoteList();
				refreshStockView();
			}
			break;
		case R.id.btn_next:
			if (currentIndex + 1 < stockList.size()) {
				releaseSubscriptions();
				currentIndex++;
				currentStock = new TradeData(stockList.get(currentIndex));
				subscribeQuoteList();
				refreshStockView();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Creates the dialog once, and dismisses a showing dialog before setting the new title and
	 * showing it again; it is not shown once the activity is finishing.
	 */
	protected void showLoading(String title) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.dialog);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog.setLoadingDialogTitle(title);

		if (!isFinishing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Does nothing while finishing, or when the dialog was never created or isn't showing.
	 */
	protected void hideLoading() {
		if (!isFinishing()) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
	
}
