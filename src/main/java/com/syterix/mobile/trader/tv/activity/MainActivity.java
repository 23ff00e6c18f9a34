/*
 * Drives the single-market TV screen. It loads the market list, sorts it into pages for a grid
 * adapter, and keeps per-code quote subscriptions in step with that list. It also checks online
 * config for a newer app version. Day and last broadcasts are posted back onto the main looper
 * through mainHandler. handleQuoteList rebuilds codeList and itemMap (the current codes) together
 * with sortedItems and dataItems (the same items in sorted order). onResume triggers the loads,
 * onDestroy releases subscriptions and the receiver, and the static instance exposes the live
 * activity to other classes.
 */
package com.syterix.mobile.trader.tv.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.Gson;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.adapter.MarketAdapter;
import com.syterix.mobile.trader.tv.app.AppHelper;
import com.syterix.mobile.trader.tv.app.SZCQTVApplication;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;
import com.syterix.mobile.trader.tv.sdk.engine.EngineWrapper;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.PreferenceStore;
import com.syterix.mobile.trader.tv.util.TradeData;
import com.syterix.mobile.trader.tv.view.RefreshView;
import com.syterix.mobile.trader.tv.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MainActivity extends Activity implements View.OnClickListener {
	private static final String EXTRA_SUBSCRIBE = "pushSubscribe";
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no MainActivity is alive;
	 * readers must check for null.
	 */
	public static MainActivity instance;
	Context appContext = null;
	/**
	 * Gates list loading: onResume, refreshList and handleQuoteList skip the list while it is
	 * false, and clicking the market content sets it back to true.
	 */
	boolean isActive = true;
	boolean exitPending = false;
	Handler mainHandler = new Handler(Looper.getMainLooper());
	List<LinkedTreeMap<String, Object>> pendingData = null;
	/**
	 * Raw maps of sortedItems in the same sorted order, rebuilt by sortItems; these are what the
	 * multi-stock button hands to ManyMarketActivity.
	 */
	List<LinkedTreeMap<String, Object>> dataItems = new ArrayList<LinkedTreeMap<String, Object>>();
	final Gson jsonParser = new Gson();

	private int lastPosition = -1;
	private TextView statusView, titleView, headerView;
	Button multiStockButton;
	TextView pageLabel, countLabel;
	private Button updateButton, delayButton;
	private ImageView logoView;

	private int upColor, downColor, sameColor;
	private TextView versionNameView;
	private TextView updateContentView;
	private Dialog updateDialog;
	private LoadingDialog loadingDialog;
	private RefreshView refreshView;

	private GridView marketGrid;
	private View contentView;
	private LinearLayout leftPanel, rightPanel;
	private ImageButton backButton;
	private TradeData currentItem;
	/**
	 * Set by checkUpdate; true only when the server version code is higher than the installed one.
	 */
	public static boolean updateAvailable = false;


	/**
	 * 1-based page numbers for the grid; currentPage is reset in onResume and moved by the left
	 * and right keys.
	 */
	int totalPages = 1, currentPage = 1;
	public static int tickCount = 0;
	public static int pageSize = 8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(
				R.layout.fragment_market,
				null);
		instance = this;
		appContext = this;
		// Both stored preference files are wiped before updateOnlineConfig is called, so stale
		// stored values are removed first.
		PreferenceStore.clearNamedPreferences(this,
				"umeng_general_config");
		PreferenceStore.clearNamedPreferences(this,
				"onlineconfig_agent_online_setting_com.syterix.mobile.trader.tv");
		OnlineConfigAgent.getInstance().updateOnlineConfig(AppHelper.getContext());

		marketGrid = (GridView) contentView.findViewById(R.id.lv_marketlistview);
		marketGrid.requestFocus();
		marketGrid.setFocusable(true);
		// The config request may not have completed yet; in that case checkUpdate posts
		// CheckUpdateTask after 1000 ms instead of deciding.
		checkUpdate();
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

		// These collections must exist before the adapter and receivers are attached, because
		// handleQuoteList reads and clears them.
		codeList = new ArrayList<String>();
		selectedCodes = new HashSet<String>();
		pushedItems = new ConcurrentHashMap<String, TradeData>();
		itemMap = new ConcurrentHashMap<String, TradeData>();

		registerTradeListener();

		upColor = getResources().getColor(R.color.tv_up_color);
		downColor = getResources().getColor(R.color.tv_down_color);
		sameColor = getResources().getColor(R.color.tv_same_mk_color);
		countLabel = (TextView)contentView.findViewById(R.id.tv_number);
		multiStockButton = (Button) contentView.findViewById(R.id.btn_duogu);
		pageLabel = (TextView)contentView.findViewById(R.id.tv_page);
		multiStockButton.setOnClickListener(this);
		marketAdapter = new MarketAdapter(this);
		marketGrid.setOnItemSelectedListener(new CategorySelectedListener(this));
		marketGrid.setAdapter(marketAdapter);
		marketGrid.setOnItemClickListener(new StockItemClickListener(this));
		// Actions are the package name followed by ":Day" or ":last". Only broadcasts whose sender
		// holds FYB_BROADCAST are delivered.
		IntentFilter filter =  new IntentFilter();
		filter.addAction(appContext.getPackageName() + ":Day");
		filter.addAction(appContext.getPackageName() + ":last");
		registerReceiver(dayLastReceiver, filter, FYB_BROADCAST, null);
		setContentView(contentView);

	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
		// Focus starts on the grid rather than the button; the up key hands it to the button.
		multiStockButton.setFocusable(false);
		// Every resume restarts at page 1 before the list is reloaded.
		currentPage = 1;
		super.onResume();
		// The full list, with its loading dialog, is reloaded only while isActive; the last-quote
		// query runs on every resume.
		if(isActive){
			loadQuotes();
		}
		loadMarketData();
	}

	/**
	 * 接收Day、last广播
	 */
	private BroadcastReceiver dayLastReceiver = new DayLastReceiver(this);
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	/**
	 * 检查版本号
	 */
	final void checkUpdate()  {
		try {
			SZCQTVApplication.newVersionCode = OnlineConfigAgent.getInstance().getConfigParams(this,
					"new_version_code");
			// A null, empty or literal "NULL" value means the config is not available yet, so the
			// decision is deferred by one second.
			if (SZCQTVApplication.newVersionCode == null || "".equals(SZCQTVApplication.newVersionCode)
					|| "NULL".equals(SZCQTVApplication.newVersionCode)) {
				//延迟请求
				mainHandler.postDelayed(new CheckUpdateTask(this), 1000);
				return;
			}
			int serverVC = 0; //服务器版本
			if (!TextUtils.isEmpty(SZCQTVApplication.newVersionCode)) {
				serverVC = Integer.parseInt(SZCQTVApplication.newVersionCode);
			}
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			int localVC = packageInfo.versionCode; //本地版本号

			// An installed build equal to or newer than the server's needs nothing; for example,
			// local 12 against server 12 returns here.
			if (localVC >= serverVC) { //已是最新版本
				updateAvailable = false;
				return;
			}
			updateAvailable = true;
			// The per-build flag is the local version code plus "t"; for example, build 12 gives
			// "12t".
			String flag = localVC + "t";
			SZCQTVApplication.updateMode = OnlineConfigAgent.getInstance().getConfigParams(this,
					"update_mode"); //flag
			SZCQTVApplication.updateUrl = OnlineConfigAgent.getInstance().getConfigParams(this,
					"url");  //新版本下载地址
			String newVersionName = OnlineConfigAgent.getInstance().getConfigParams(this,
					"new_version_name");
			String updateContent = OnlineConfigAgent.getInstance().getConfigParams(this,
					"update_content");
			// An empty update_mode makes every upgrade optional, so the delay button stays.
			if (TextUtils.isEmpty(SZCQTVApplication.updateMode)) { //非强制升级
				showUpdateDialog(false, newVersionName, updateContent);
			} else {
				boolean isForce = false;
				// With commas, each non-empty item is lowercased and compared to the flag: for
				// build 12, "10t,12T" forces the update and "10t,11t" does not. The word "all" is
				// recognised only when update_mode has no comma.
				if (SZCQTVApplication.updateMode.contains(",")) { //强制升级，flag版本
					String[] versionCodes =  SZCQTVApplication.updateMode.split(",");
					for (String vc : versionCodes) {
						if (!TextUtils.isEmpty(vc)) {
							if (vc.toLowerCase().equals(flag)) {
								isForce = true;
								break;
							}
						}

					}
				} else if (SZCQTVApplication.updateMode.toLowerCase().equals(flag)
						|| SZCQTVApplication.updateMode.toLowerCase().equals("all")) {
					//强制升级
					isForce = true;
				}
				showUpdateDialog(isForce, newVersionName, updateContent);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 版本更新提示框
	 * @param force
	 * @param newVersionName
	 * @param content
	 */
	private void showUpdateDialog(boolean force, String newVersionName, 
			String content) {
		// The dialog and its listeners are built once. The click and key listeners keep the force
		// flag from the first call; later calls only refresh the texts and the delay button's
		// visibility.
		if (updateDialog == null) {
			updateDialog = new Dialog(this, R.style.dialog);
			updateDialog.setCanceledOnTouchOutside(false);
			// Neither touching outside nor the back key cancels the dialog, so leaving it depends
			// on the buttons and the key listener.
			updateDialog.setCancelable(false);
			
			View dialogView = getLayoutInflater().inflate(R.layout.dialog_update_app, null);
			versionNameView = (TextView) dialogView.findViewById(R.id.tv_version_name);
			updateContentView = (TextView) dialogView.findViewById(R.id.tv_update_content);
			delayButton = (Button)dialogView.findViewById(R.id.btn_delay);
			updateButton = (Button)dialogView.findViewById(R.id.btn_update);
			updateDialog.setContentView(dialogView);
			
			delayButton.setOnClickListener(new DismissUpdateClickListener(this));
			updateButton.setOnClickListener(new UpdateClickListener(this, force));
			updateDialog.setOnKeyListener(new UpdateDialogKeyListener(this, force));
		}
		
		versionNameView.setText(newVersionName);
		updateContentView.setText(content);
		// A forced update hides the delay button and leaves only the update choice.
		if (force) { //强制更新
			delayButton.setVisibility(View.GONE);
		} else {
			delayButton.setVisibility(View.VISIBLE);
		}
		
		// show is skipped when the dialog is already visible, so repeated checks reuse the open
		// dialog.
		if (updateDialog != null && !updateDialog.isShowing()) {
			updateDialog.show();
		}
		
		// Focus is moved to the update button after showing, so the remote's OK key acts on it
		// first.
		updateButton.setFocusable(true);
		updateButton.requestFocus();
	}

	String apkPath;
	long downloadId;
	DownloadManager downloadManager;

	private void startDownload() {
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse("http://downloads.example/upload/androidTV/ShuZiChanQuanTV.apk"));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle("下载");
		request.setDescription("行情TV正在下载");
		request.setAllowedOverRoaming(false);

		request.setDestinationInExternalPublicDir("", "ShuZiChanQuanTV.apk");

		downloadId = downloadManager.enqueue(request);
	}

	/**
	 * 开启新的线程去下载
	 */
	final void startBackgroundLoad() {
		// The download task runs on its own thread, off the main looper.
		Thread apkLoadThread = new Thread(new ApkDownloadTask(this));
		apkLoadThread.start();
	}
	/**
	 * 关闭更新提示框
	 */
	final void dismissUpdateDialog() {
		// Does nothing when the dialog was never built or is already hidden.
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}



	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing instance first stops other classes reaching this activity. Subscriptions for
		// the listed codes and the last quote are then released and the Day/last receiver is
		// unregistered.
		instance = null;
		SubscriptionManager.unsubscribeDayQuotes(codeList, null);
		SubscriptionManager.unsubscribeLastQuote(null);
		unregisterReceiver(dayLastReceiver);
	}
	
	final void handleLastSignal(String body) {
		// The body goes to MainLatestMessageLoader on the main looper, so its processing runs
		// after onReceive returns.
		mainHandler.post(new MainLatestMessageLoader(this, body));
	}

	final void handleDaySignal(String body) {
		// Same pattern as handleLastSignal, using MainMessagesLoader for Day bodies.
		mainHandler.post(new MainMessagesLoader(this, body));
	}

	private void loadMarketData() {
		// Only issues the query; results arrive through MainResultCallback.
		ExchangeApi.queryLastQuotes(new MainResultCallback(this));
	}

	private void requestCodeQuotes(Map<String, TradeData> items) {
		// Nothing is requested for a null or empty map.
		if (items == null || items.isEmpty()) {
			return;
		}
		// Builds a comma list with a trailing comma; for example, codes A and B give "A,B,". The
		// order follows the hash map's key iteration, not the list order.
		String codes = "";
		Set<String> keys = items.keySet();
		for (String key : keys) {
			codes += key + ",";
		}
		ExchangeApi.queryStopAll(codes, new MainEntrustCallback(this));
	}

	/**
	 * itemMap holds the current list keyed by stock code; codes present in pushedItems are flagged
	 * through setMarketSelf in handleQuoteList.
	 */
	Map<String, TradeData> pushedItems;
	Map<String, TradeData> itemMap;
	MarketAdapter marketAdapter;

	private List<String> codeList;
	private Set<String> selectedCodes;

	/**
	 * 清空列表，以免出现重复的数据
	 */
	final void refreshList() {
		// Old subscriptions are cancelled before codeList is cleared, because the unsubscribe call
		// needs the old codes; the adapter is then reset to page 1.
		if (isActive) {
			SubscriptionManager.unsubscribeDayQuotes(codeList, null);
			codeList.clear();
			itemMap.clear();
			marketAdapter.setPage(sortedItems, 1);
		}
	}

	void handleQuoteList(List<LinkedTreeMap<String, Object>> list) {
		if(!isActive) {
			return;
		}
		// Same release-then-clear order as refreshList, so the previous list's codes are
		// unsubscribed before they are forgotten.
		SubscriptionManager.unsubscribeDayQuotes(codeList, null);
		codeList.clear();
		itemMap.clear();

		for (LinkedTreeMap<String, Object> item : list) {
			EngineWrapper.log("xz", "行情列表数据:~~" + item.toString() + "~~~!!~~~");
			TradeData tradeData = new TradeData(item);
			String stockCode = tradeData.getStockCode();
			// Items without a stock code are dropped. A repeated code keeps only the last item in
			// itemMap but is appended to codeList again.
			if (!TextUtils.isEmpty(stockCode)) {
				codeList.add(stockCode);
				// Flags reflect selectedCodes and pushedItems as they are at the moment the list
				// arrives.
				tradeData.setMarketHold(selectedCodes.contains(stockCode));
				tradeData.setMarketSelf(pushedItems.containsKey(stockCode));
				itemMap.put(stockCode, tradeData);
			}
		}

		// Sorting must come before setPage, which pages through sortedItems; currentPage is kept,
		// so a reload stays on the same page.
		sortItems(itemMap.values());
		marketAdapter.setPage(sortedItems, currentPage);
		// Quotes for all codes are queried once, then live Day subscriptions are opened for the
		// new codeList.
		requestCodeQuotes(itemMap);
		SubscriptionManager.subscribeDayQuotes(codeList, null);
		// With at least one item, the first cell is selected and highlighted.
		if(dataItems!=null&&dataItems.size()>0){
			marketGrid.setSelection(0);
			marketGrid.setSelected(true);
			marketAdapter.setSelectedPosition(0);
		}
	}

	List<TradeData> sortedItems = new ArrayList<TradeData>();
	/**
	 * Rebuilds sortedItems from the given values using RiseRatioComparator, then rebuilds
	 * dataItems from each item's getValues so both lists share one order. Previous contents of
	 * both are dropped.
	 */
	void sortItems(Collection<TradeData> values) {
		sortedItems.clear();
		sortedItems.addAll(values);

		Collections.sort(sortedItems, new RiseRatioComparator(this));
		dataItems.clear();
		for(int i = 0; i < sortedItems.size(); i++){
			dataItems.add(sortedItems.get(i).getValues());
		}
	}

	private void loadQuotes() {
		// The loading dialog is shown before the query; its text comes from ErrorCodeCache.
		showLoading(ErrorCodeCache.getInstance().getErrorText(130068));
		ExchangeApi.queryAllData(new MarketListCallback(this));
	}

	private static final String EXTRA_TYPE = "msgType";
	private static final String EXTRA_NOTIFY = "messageTypeCode";
	private static final String NOTIFY_TRADE = "1009";
	private static final String FYB_BROADCAST = "com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST";


	private void registerTradeListener() {
		//交易相关的推送
		AppHelper.addListener("trade", new PushMessageCallback(this));
	}

	final void handlePushMessage(String message, boolean thirdPartyPush) {
		// The message is parsed as a JSON object into a LinkedTreeMap.
		LinkedTreeMap content = jsonParser.fromJson(message, LinkedTreeMap.class);
		EngineWrapper.log("xz", "推送来的消息：" + content.toString());
		// Only messages that carry msgType are considered, but the type actually read is
		// messageTypeCode. If that key is missing, String.valueOf yields "null" and nothing is
		// sent.
		if (content.containsKey(EXTRA_TYPE)) {
			String notifyType = String.valueOf(content.get(EXTRA_NOTIFY));
			// A "1009" message is rebroadcast unchanged under the package name plus
			// ":pushSubscribe", and only receivers holding FYB_BROADCAST get it.
			if (NOTIFY_TRADE.equals(notifyType)) {
				Intent intent = new Intent(getPackageName() + ":pushSubscribe");
				intent.putExtra(EXTRA_SUBSCRIBE, message);
				sendBroadcast(intent, FYB_BROADCAST);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Clicking the market content re-enables loading and reloads the whole list.
			case R.id.tv_market_content:
				isActive = true;
				loadQuotes();
				break;
			case R.id.btn_duogu:
				// Up to the first four sorted items go under keys "0" to "3", each as its own JSON
				// string, plus the whole list as "allDatas". With two items, only "0" and "1" are
				// set.
				Bundle bundle = new Bundle();
				if(dataItems != null){
					for(int i = 0; i < dataItems.size() && i <=3; i++){
						bundle.putString(""+i, new Gson().toJson(dataItems.get(i)));
					}
					bundle.putString("allDatas", new Gson().toJson(dataItems));
				}
				Intent intent = new Intent(this, ManyMarketActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;		
		}

	}

	void handleItemUpdate(LinkedTreeMap<String, Object> item) {
		if (item == null || item.isEmpty()) {
			return;
		}

		TradeData tradeData = new TradeData(item);
		if(-2 == tradeData.getTotalVolume()){
			return;
		}
		String stockCode = tradeData.getStockCode();
		tradeData.getPrice();

		if (itemMap.containsKey(stockCode)) {
			TradeData updateData = itemMap.get(stockCode);
		}

	}

	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Up moves focus to the multi-stock button and clears the grid highlight with -1.
		case KeyEvent.KEYCODE_DPAD_UP:
			multiStockButton.setFocusable(true);
			marketGrid.setFocusable(false);
			marketAdapter.setSelectedPosition(-1);
			break;
		// Down returns focus to the grid at its first cell.
		case KeyEvent.KEYCODE_DPAD_DOWN:
			multiStockButton.setFocusable(false);
			marketGrid.setFocusable(true);
			marketGrid.setSelection(0);
			marketAdapter.setSelectedPosition(0);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Positions 0 and 4 count as the left edge. Pressing left there on any page after the
			// first goes back one page and lands on position 7.
			if ((marketGrid.getSelectedItemPosition() == 0 ||
                    marketGrid.getSelectedItemPosition() == 4) && currentPage > 1) {
				currentPage -= 1;
				marketAdapter.setPage(sortedItems, currentPage);
				pageLabel.setText(currentPage + "/" + totalPages);
				multiStockButton.setFocusable(false);
				marketGrid.setFocusable(true);
				marketGrid.setSelection(7);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Positions 3 and 7 count as the right edge. Pressing right there goes forward one
			// page unless already on the last, and lands on position 0; for example, page 1 of 3
			// becomes page 2 with the label "2/3".
			if(currentPage != totalPages && (marketGrid.getSelectedItemPosition() == 7 ||
                    marketGrid.getSelectedItemPosition() == 3)){

				currentPage += 1;
				marketAdapter.setPage(sortedItems, currentPage);
				pageLabel.setText(currentPage + "/" + totalPages);
				multiStockButton.setFocusable(false);
				marketGrid.setFocusable(true);
				marketGrid.setSelection(0);
			}
			break;
		default:
		}
		// Every key still reaches the default handling, so normal focus movement follows the
		// paging above.
		return super.onKeyDown(keyCode, event);
	}




	protected void showLoading(String str) {
		// The dialog is created once; an open one is dismissed before its title changes and is
		// then shown again.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.dialog);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}		
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		loadingDialog.setLoadingDialogTitle(str);

		// Showing a dialog while the activity finishes would attach a window to a closing
		// activity, so it is skipped.
		if (!isFinishing()) {
			loadingDialog.show();
		}
	}
	
	protected void hideLoading() {
		// Does nothing while finishing or when no dialog is showing.
		if (!isFinishing()) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
}
