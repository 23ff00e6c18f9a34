/*
 * Shows the intraday chart of the stock passed as JSON under "nihao", with order-book rows and a
 * short list of recent trades. onCreateView registers receiver for three package-prefixed
 * broadcast actions, subscribes to entrust and order pushes, and either clears the chart or
 * queries market data depending on whether the quote's volume is -1. Incoming data goes to task
 * objects posted on handler, which fill points, recentPoints and the layouts; buildChartData turns
 * points into normalized ChartPoints. onDestroyView undoes the subscriptions and the registration.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.base.BaseFragment;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;
import com.syterix.mobile.trader.tv.widget.ChatTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Displays the intraday minute chart for a stock.
 */
public class TimeFragment extends BaseFragment {
	private View rootView;

	/**
	 * Read from resources once, when the view is first inflated; buildChartData and refreshLabels
	 * color prices with them.
	 */
	int	upColor, downColor, flatColor;
	ChatTime chart;
	
	private StockFragment stockFragment;
	TradeData quote;
	/**
	 * Intraday points keyed by TradeData time key; TimeSnapshotTask clears and refills it.
	 */
	Map<Long, LinkedTreeMap<String, Object>> points;
	Vector<LinkedTreeMap<String, Object>> recentPoints;
	
	LinearLayout sellLayout;
	LinearLayout buyLayout;
	private LinearLayout rowLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
		Bundle savedInstanceState) {
		stockFragment = (StockFragment) getParentFragment();
		
		// The inflated view, its widgets and the collections are kept across view recreation; a
		// kept rootView is detached from its old parent before returning it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_time_chat, null);
			chart = (ChatTime) rootView.findViewById(R.id.lbvData);
			sellLayout = (LinearLayout) rootView.findViewById(R.id.llSell);
			buyLayout = (LinearLayout) rootView.findViewById(R.id.llBuy);
			rowLayout = (LinearLayout) rootView.findViewById(R.id.llRecord);
			upColor = getResources().getColor(R.color.tv_up_color);
			downColor = getResources().getColor(R.color.tv_down_color);
			flatColor = getResources().getColor(R.color.tv_same_color);

			points = new ConcurrentHashMap<>();
			recentPoints = new Vector<>();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) parent.removeView(rootView);
		}

		IntentFilter broadcast = new IntentFilter();

		broadcast.addAction(this.getContext().getPackageName() + ":Min");
		broadcast.addAction(this.getContext().getPackageName() + ":entrust");
		broadcast.addAction(this.getContext().getPackageName() + ":Order");
		// Registered on every view creation and unregistered in onDestroyView; the permission
		// argument limits delivery to senders holding it.
		getActivity().registerReceiver(receiver, broadcast, "com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST", null);
		
		Bundle arguments = getArguments();
		// Without the argument quote stays null, the subscribe calls are skipped and no data is
		// loaded.
		if (arguments != null && arguments.containsKey("nihao")) {
			String json = arguments.getString("nihao");
			quote = new TradeData(jsonParser.fromJson(json, LinkedTreeMap.class));

			loadInitial();
			subscribeEntrust();
			subscribeOrders();
		}
			
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The receiver is unregistered below to match the registration made on each onCreateView.
		unsubscribeMinutes();
		unsubscribeEntrust();
		unsubscribeOrders();
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * Ignores null and quotes for another stock code and merges the rest into quote. Example: the
	 * last volume was -1 and the update brings 1200, so market data is queried; later a volume of
	 * -1 clears the chart once and sets the flag, and further -1 updates do nothing.
	 */
	public void onQuoteUpdate(LinkedTreeMap<String, Object> newQuote) {
		if (newQuote != null) {
			TradeData newData = new TradeData(newQuote);
			if (quote.getStockCode().equals(newData.getStockCode())) {
				quote.putAll(newQuote);

				// 已开盘
				boolean nowOpened = quote.getVolume() != -1;

				if (wasNotOpened && nowOpened) {
					queryMarketData();
				}

				if (!wasNotOpened && !nowOpened) {
					clearChart();
				}

				// From here on, wasNotOpened means the last seen volume was -1.
				wasNotOpened = nowOpened ? false : true;
			}
		}
	}

	void showTrades(String json) {
		handler.post(new TradePushLoader(this, json));
	}

	void showOrderBook(String json) {
		handler.post(new OrderBookLoader(this, json));
	}

	final void addMinutePoints(String json) {

		handler.post(new MinutePushLoader(this, json));
	}

	/**
	 * True while the quote's volume was -1 at the last check. It stops clearChart and
	 * queryMarketData from firing again on every update.
	 */
	private boolean	wasNotOpened = false;
	
	/**
	 * Sets wasNotOpened from the initial quote, so the first onQuoteUpdate compares against it.
	 */
	private void loadInitial() {
		boolean notOpened = quote.getVolume() == -1;
		if (notOpened) {
			wasNotOpened = true;
			clearChart();
		} else {
			wasNotOpened = false;
			showSnapshot();
		}
	}
	
	private void clearChart() {
		handler.post(new ChartClearTask(this));
	}

	public Bitmap getBitmap() {
		if (chart != null) {
			return chart.getBitmap();
		}
		return null;
	}

	final void queryMarketData() {
		ExchangeApi.queryMarketData(quote.getStockCode(),new ResultHandler(this), true);
	}
	
	void applyFirst(List<LinkedTreeMap<String, Object>> list) {
		if (list != null && list.size() != 0) {
			LinkedTreeMap<String, Object> first = list.get(0);
			quote.putAll(first);
		}
	}
	
	void updateLayout(LinearLayout row, List<LinkedTreeMap<String, Object>> data) {
		handler.post(new RowUpdater(this, data,row));
	}
		
	void showItems(List<LinkedTreeMap<String, Object>> data) {
		handler.post(new ListRefresher(this, data));
	}
		
	final void refreshLabels() {
		// Sorts with TimeNumberComparator, then drops at most one entry per call: the last one after
		// sorting.
		Collections.sort(recentPoints, new TimeNumberComparator(this));
		
		// Example: with six entries one call leaves five; rows past the last entry show
		// placeholders.
		int max_rows = 4;
		if (recentPoints.size() > max_rows) {
			recentPoints.remove(recentPoints.size() - 1);
		}
		
		// Each row must be a LinearLayout whose first four children are TextViews for time, price,
		// volume and money, in that order.
		for (int i = 0; i < rowLayout.getChildCount(); ++i) {
			LinearLayout row = (LinearLayout) rowLayout.getChildAt(i);
			TextView timeLabel = (TextView) row.getChildAt(0);
			TextView priceNowLabel = (TextView) row.getChildAt(1);
			TextView volumeLabel = (TextView) row.getChildAt(2);
			TextView moneyLabel = (TextView) row.getChildAt(3);
			
			if (i < recentPoints.size()) {
				TradeData td = new TradeData(recentPoints.get(i));
				timeLabel.setText(td.getTimeText());
				
				double price = td.getPrice();
				priceNowLabel.setText(NumberFormatUtil.formatYiWanValue(price));
                // Color compares with the quote's previous price: with 10.00 before, 9.95 is down,
                // 10.05 up and 10.00 flat.
                if (price < quote.getPrevPrice()) {
                    priceNowLabel.setTextColor(downColor);
                } else if (price > quote.getPrevPrice()) {
                    priceNowLabel.setTextColor(upColor);
                } else {
                    priceNowLabel.setTextColor(flatColor);
                }
				
				volumeLabel.setText(NumberFormatUtil.formatVolumeCompact(td.getTotalVolume()));
				moneyLabel.setText(NumberFormatUtil.formatYiWanValue(td.getTotalMoney()));
			} else {
                priceNowLabel.setTextColor(flatColor);
				timeLabel.setText("--:--:--");
				priceNowLabel.setText("--");
				volumeLabel.setText("--");
				moneyLabel.setText("--");
			}
		}
	}

	private void showSnapshot() {
		handler.post(new TimeRefreshTask(this));
	}

	void showMinuteList(LinkedTreeMap<String, Object> map) {
		handler.post(new TimeSnapshotTask(this, map));
	}

	public class ChartData {
		private List<ChartPoint>	points;
		private String[]			labels;
		
		public ChartData(List<ChartPoint> list, String[] arr) {
			setPoints(list);
			setLabels(arr);
		}
		
		public List<ChartPoint> getPoints() {
			return points;
		}
		
		public void setPoints(List<ChartPoint> points) {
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
	 * After buildChartData, open and close are offsets from prevPrice divided by the spread, and
	 * volume is 1 minus its share of the largest volume.
	 */
	public class ChartPoint {
		public String			label;
		public double				open;
		public double				close;
		public double				volume;
		public int				color;
		public TradeData 		quote;
	}
	
	/**
	 * A zero spread is replaced by 2% of the previous price: prevPrice 10 gives 0.2, so the chart
	 * still has a vertical range.
	 */
	double computeScale(double prevPrice, double temp) {
		if (temp == 0) {
			temp = prevPrice * 0.02;
		}
		return temp;
	}
	
	/**
	 * Builds five axis labels: plus and minus temp as a percentage of prevPrice, then prevPrice +
	 * temp, prevPrice and prevPrice - temp. With prevPrice 10 and temp 0.5 the percent is 5 and
	 * the prices are 10.5, 10 and 9.5. A zero prevPrice gives fixed placeholders, which also
	 * avoids dividing by zero.
	 */
	final String[] formatLabels(double prevPrice, double temp) {
		String[] arr;

		if (prevPrice == 0) {
			arr = new String[] {
					"00.00",
					"00.00",
					"00.00",
					"00.00",
					"00.00"
			};
		} else {
			arr = new String[5];

			String percent = NumberFormatUtil.formatGroupedFixed2(temp / prevPrice * 100);
			arr[0] = "+" + percent + "%";
			arr[1] = "-" + percent + "%";
			arr[2] = NumberFormatUtil.formatGroupedFixed2(prevPrice + temp);
			arr[3] = NumberFormatUtil.formatGroupedFixed2(prevPrice);
			arr[4] = NumberFormatUtil.formatGroupedFixed2(prevPrice - temp);
		}
		
		return arr;
	}
	
	/**
	 * Turns points into ChartPoints scaled around prevPrice, which starts as both the high and the
	 * low so the axis always includes it.
	 */
	ChartData buildChartData(double prevPrice, Map<Long, LinkedTreeMap<String, Object>> points) {
		double biggest = prevPrice;
		double smallest = prevPrice;
		double maxVolume = 0;

		if (points.size() == 0) {
			List<ChartPoint> list = new ArrayList<>();
			return new ChartData(list, formatLabels(prevPrice, 0));
		}

		List<LinkedTreeMap<String, Object>> pl = new ArrayList<>();
		pl.addAll(points.values());
		
		Collections.sort(pl, new TimeComparator(this));
		
		// Keeps only the newest MAX_POINTS after sorting: with 300 points, indices 60 to 299
		// remain.
		int max_points = StockFragment.MAX_POINTS;
        if (pl.size() > max_points) {
            int start_index = pl.size() - max_points;
            int end_index = pl.size();
            pl = pl.subList(start_index, end_index);
        }
		List<ChartPoint> list = new ArrayList<>();
		for (LinkedTreeMap<String, Object> item : pl) {
			// This local quote is the point's own data, not the fragment's quote field; it is kept
			// on the ChartPoint with its formatted time and its open minus prevPrice.
			TradeData quote = new TradeData(item);

			ChartPoint chartPoint = new ChartPoint();

			chartPoint.color = quote.getPrice() - quote.getPrevPrice() >= 0 ? upColor
					: downColor;

			chartPoint.open = quote.getStartPrice();
			if (chartPoint.open > biggest)
				biggest = chartPoint.open;
			if (chartPoint.open < smallest)
				smallest = chartPoint.open;

			chartPoint.close = quote.getPrice();
			if (chartPoint.close > biggest)
				biggest = chartPoint.close;
			if (chartPoint.close < smallest)
				smallest = chartPoint.close;

			chartPoint.volume = quote.getTotalVolume();
			if (chartPoint.volume > maxVolume)
				maxVolume = chartPoint.volume;

			quote.setMarketVisiTime(quote.getFormattedTime());
			quote.setAvgRise(chartPoint.open - prevPrice);
			chartPoint.quote = quote;

			list.add(chartPoint);
		}

		double temp = 0;
		
		// temp is the larger distance from prevPrice: with prevPrice 10, high 10.3 and low 9.8 it
		// is 0.3, so 9.8 later maps to about -0.667 and every open and close falls in -1 to 1.
		if (biggest - prevPrice >= prevPrice - smallest) {
			temp = biggest - prevPrice;
		} else {
			temp = prevPrice - smallest;
		}

		temp = computeScale(prevPrice, temp);

		String[] arr = formatLabels(prevPrice, temp);		
		for (ChartPoint point : list) {
			point.open = (point.open - prevPrice) / temp;
			point.close = (point.close - prevPrice) / temp;

			// Volumes are inverted against the largest: the biggest becomes 0, a zero volume
			// becomes 1, and all are 1 when every volume is 0.
			if (maxVolume == 0) {
				point.volume = 1;
			} else {
				point.volume = 1 - point.volume / maxVolume;
			}
		}

		return new ChartData(list, arr);
	}
	
	/**
	 * Each subscribe and unsubscribe method wraps the single stock code in a list, passes no
	 * callback, and does nothing while quote is null.
	 */
	public void subscribeEntrust() {
        if (quote != null) {
			ArrayList<String> stockCodes = new ArrayList<>();
			stockCodes.add(quote.getStockCode());
			SubscriptionManager.subscribeEntrust(stockCodes, null);
		}
	}

	public void unsubscribeEntrust() {
        if (quote != null) {
			ArrayList<String> stockCodes = new ArrayList<>();
			stockCodes.add(quote.getStockCode());
			SubscriptionManager.unsubscribeEntrust(stockCodes, null);
		}
	}

	public void subscribeOrders() {
        if (quote != null) {
			ArrayList<String> stockCodes = new ArrayList<>();
			stockCodes.add(quote.getStockCode());
			SubscriptionManager.subscribeOrders(stockCodes, null);
		}
	}

	public void unsubscribeOrders() {
		if (quote != null) {
			ArrayList<String> stockCodes = new ArrayList<>();
			stockCodes.add(quote.getStockCode());
			SubscriptionManager.unsubscribeOrders(stockCodes, null);
		}
	}

	protected void subscribeMinutes() {
        if (quote != null) {
			ArrayList<String> stockCodes = new ArrayList<>();
			stockCodes.add(quote.getStockCode());
			SubscriptionManager.subscribeMinQuotes(stockCodes, null);
		}
	}

	public void unsubscribeMinutes() {
		if (quote != null) {
			ArrayList<String> stockCodes = new ArrayList<>();
			stockCodes.add(quote.getStockCode());
			SubscriptionManager.unsubscribeMinQuotes(stockCodes, null);
		}
	}
	
	/**
	 * Created with the fragment, so the same instance is registered in onCreateView and
	 * unregistered in onDestroyView.
	 */
	private BroadcastReceiver receiver = new QuoteBroadcastReceiver(this);
}
