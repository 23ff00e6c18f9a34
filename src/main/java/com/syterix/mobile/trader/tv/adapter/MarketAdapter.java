/*
 * Feeds a list view one page of market quotes at a time and renders each quote as a card. setPage
 * copies a slice of the full quote list into items, and getCount, getStock and getView read only
 * that slice. sortItems works separately: it orders any collection with ChangeRateComparator and
 * returns each quote's value map. getView picks one of three renderings from sentinel values:
 * volume -1, a -3 marker on volume or status, or a normal quote coloured by the sign of its rise
 * ratio. setSelectedPosition enlarges one card and redraws the list.
 */
package com.syterix.mobile.trader.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.activity.MainActivity;
import com.syterix.mobile.trader.tv.util.DensityUtil;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.ResultCallback;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MarketAdapter extends BaseAdapter {
	/**
	 * Holds only the current page. setPage clears and refills it, and it is never null after
	 * construction.
	 */
	private List<TradeData> items;
	private ResultCallback config;
	/**
	 * Filled only by sortItems, which refills it on every call.
	 */
	private List<LinkedTreeMap<String, Object>> sortedItems = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * -1 means no card is enlarged, because getView positions start at 0.
	 */
	private int selectedPosition = -1;
	/**
	 * Static, so every adapter shares the display size read by the most recent constructor;
	 * getView's card height reads screenHeight.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Read once from resources in the constructor and reused for price and change text on every
	 * bind.
	 */
	private int upColor;
	private int flatColor;
	private int downColor;

	/**
	 * Redraws the whole list, so both the old and the new selected card rebind and get their scale
	 * reset or raised.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		super.notifyDataSetChanged();
	}

	public List<TradeData> getItems() {
		return this.items;
	}

	/**
	 * Pages are 1-based. With pageSize 6 and currentPage 2, indexes 6 to 11 are copied. Any index
	 * past the end of totalStocks is skipped, so the last page may be short.
	 */
	public void setPage(List<TradeData> totalStocks, int currentPage) {
		this.items.clear();
		for (int i = (currentPage - 1) * MainActivity.pageSize; i < MainActivity.pageSize * currentPage; i++) {
			if (i < totalStocks.size()) {
				this.items.add(totalStocks.get(i));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Sorts a copy, so the caller's collection keeps its order. The returned list is the shared
	 * sortedItems field, so a later call clears and refills a list a caller may still hold.
	 */
	public List<LinkedTreeMap<String, Object>> sortItems(Collection<TradeData> items) {
		List tmp = new ArrayList();
		tmp.addAll(items);
		Collections.sort(tmp, new ChangeRateComparator(this));
		this.sortedItems.clear();
		for (int i = 0; i < tmp.size(); i++) {
			this.sortedItems.add(((TradeData) tmp.get(i)).getValues());
		}
		return this.sortedItems;
	}

	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	/**
	 * Returns null only for an empty page; any other out-of-range position throws from List.get.
	 */
	public TradeData getStock(int position) {
		return (this.items == null) || (this.items.size() == 0) ? null
				: this.items.get(position);
	}

	public Object getItem(int position) {
		return getStock(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * context must be an Activity, because it is cast to one to read the display size.
	 */
	public MarketAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList();
		this.upColor = context.getResources().getColor(R.color.tv_up_color);
		this.flatColor = context.getResources().getColor(
				R.color.tv_same_color);
		this.downColor = context.getResources().getColor(
				R.color.tv_down_color);
		WindowManager wm = ((Activity) context).getWindowManager();

		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and wires a row only when no recycled view is offered; otherwise the holder
		// cached in the view's tag is reused.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_list_market,
					null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_layout);

			// Takes 70% of the screen height left after 50 px and 25 dp, subtracts 40 dp and
			// halves the result, so two cards fit. For example, with screenHeight 1080, and dip2px
			// returning 50 for 25 and 80 for 40: (1080-50-50)*7/10 = 686, then 686-80 = 606, then
			// 606/2 = 303 px, using integer division.
			int height = ((screenHeight - 50 - DensityUtil.dip2px(context, 25))* 7 / 10
					- DensityUtil.dip2px(context, 40)) / 2;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					height);
			layoutParams.setMargins(DensityUtil.dip2px(context, 10),
					DensityUtil.dip2px(context, 8),
					DensityUtil.dip2px(context, 10),
					DensityUtil.dip2px(context, 8));
			holder.layout.setLayoutParams(layoutParams);

			holder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_market_name));
			holder.codeView = ((TextView) convertView
					.findViewById(R.id.tv_market_code));
			holder.nowPriceView = ((TextView) convertView
					.findViewById(R.id.tv_market_nowprice));
			holder.fallView = ((TextView) convertView
					.findViewById(R.id.tv_market_fall));
			holder.reduceView = ((TextView) convertView
					.findViewById(R.id.tv_market_reduce));
			holder.startPriceView = ((TextView) convertView
					.findViewById(R.id.tv_market_startprice));
			holder.maxPriceView = ((TextView) convertView
					.findViewById(R.id.tv_market_maxprice));
			holder.minPriceView = ((TextView) convertView
					.findViewById(R.id.tv_market_minprice));
			holder.priceIconView = ((TextView) convertView
					.findViewById(R.id.tv_market_priceIcon));
			holder.stopView = ((TextView) convertView
					.findViewById(R.id.tv_market_stop));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the scale because a recycled row keeps whatever scale an earlier
		// position left on it.
		if (this.selectedPosition == position) {
			holder.layout.setScaleX(1.06F);
			holder.layout.setScaleY(1.06F);
		} else {
			holder.layout.setScaleX(1.0F);
			holder.layout.setScaleY(1.0F);
		}
		TradeData e = getStock(position);
		if (e != null) {
			holder.nameView.setText(e.getIssueShort());
			holder.codeView.setText("(" + e.getIssueCode() + ")");
			// Restores the normal layout first, since a recycled row may have been left in the
			// suspended layout.
			holder.fallView.setVisibility(View.VISIBLE);
			holder.reduceView.setVisibility(View.VISIBLE);
			holder.stopView.setVisibility(View.GONE);
			// Volume -1 is tested before the -3 markers, so a quote with volume -1 and status -3
			// shows here as flat, even though the comparator sorts it last. This branch shows the
			// start price as the current price, with zero change and dashes for high and low.
			if (e.getVolume() == -1L) {
				holder.nowPriceView.setTextColor(this.flatColor);
				holder.fallView.setTextColor(this.flatColor);
				holder.reduceView.setTextColor(this.flatColor);
				holder.priceIconView.setTextColor(this.flatColor);

				holder.startPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getStartPrice()));
				holder.nowPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getStartPrice()));
				holder.fallView.setText("0.00%");
				holder.reduceView.setText("0.00");
				holder.maxPriceView.setText("--");
				holder.minPriceView.setText("--");
			} else if ((e.getVolume() == -3L) || (e.getStockStatus() == -3L)) {
				holder.priceIconView.setTextColor(this.flatColor);
				holder.nowPriceView.setTextColor(this.flatColor);
				holder.startPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getStartPrice()));
				holder.nowPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getPrice()));
				holder.maxPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getMaxPrice()));
				holder.minPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getMinPrice()));

				holder.fallView.setVisibility(View.GONE);
				holder.reduceView.setVisibility(View.GONE);
				holder.stopView.setVisibility(View.VISIBLE);
				holder.stopView.setText("暂停交易");
			} else {
				holder.startPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getStartPrice()));
				holder.nowPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getPrice()));
				// The sign comes from the rise ratio and is prefixed by hand to absolute values.
				// With ratio -1.5 and rise -0.3, both fields get a minus sign followed by the
				// formatted 1.5 and 0.3.
				if (e.getRiseRatio() > 0.0D) {
					holder.nowPriceView.setTextColor(this.upColor);
					holder.fallView.setTextColor(this.upColor);
					holder.fallView
							.setText(
									"+"
											+ NumberFormatUtil
													.formatGroupedFixed2(Math
															.abs(e
																	.getRiseRatio()))
											+ "%");
					holder.reduceView.setTextColor(this.upColor);
					holder.reduceView.setText("+"
							+ NumberFormatUtil.formatGroupedFixed2(Math
									.abs(e.getRise())));
					holder.priceIconView.setTextColor(this.upColor);
				} else if (e.getRiseRatio() < 0.0D) {
					holder.nowPriceView.setTextColor(this.downColor);
					holder.fallView.setTextColor(this.downColor);
					holder.fallView
							.setText(
									"-"
											+ NumberFormatUtil
													.formatGroupedFixed2(Math
															.abs(e
																	.getRiseRatio()))
											+ "%");
					holder.reduceView.setTextColor(this.downColor);
					holder.reduceView.setText("-"
							+ NumberFormatUtil.formatGroupedFixed2(Math
									.abs(e.getRise())));
					holder.priceIconView.setTextColor(this.downColor);
				} else {
					holder.nowPriceView.setTextColor(this.flatColor);
					holder.fallView.setTextColor(this.flatColor);
					holder.fallView.setText("0.00%");
					holder.reduceView.setTextColor(this.flatColor);
					holder.reduceView.setText("0.00");
					holder.priceIconView.setTextColor(this.flatColor);
				}
				holder.maxPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getMaxPrice()));
				holder.minPriceView.setText(NumberFormatUtil
						.formatGroupedFixed2(e.getMinPrice()));
			}
		}
		return convertView;
	}

	/**
	 * Caches each row's child views once per inflated row, so recycled rows skip the findViewById
	 * lookups.
	 */
	static class ViewHolder {
		LinearLayout layout;
		TextView nameView;
		TextView codeView;
		TextView nowPriceView;
		TextView fallView;
		TextView reduceView;
		TextView startPriceView;
		TextView maxPriceView;
		TextView minPriceView;
		TextView priceIconView;
		TextView stopView;
	}
}
