package com.syterix.mobile.trader.tv.fragment.market;

import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

/**
 * Orders rows by price in a direction that depends on which layout they fill. Equal prices compare
 * as 0.
 */
class RowComparator implements Comparator {
	final RowUpdater updater;
	private final LinearLayout layout;

	RowComparator(RowUpdater updater, LinearLayout layout) {
		this.updater = updater;
		this.layout = layout;
	}

	public int compare(Object first, Object second) {
		return this.compareRows((LinkedTreeMap) first, (LinkedTreeMap) second);
	}

	// Sell rows sort by ascending price, all others by descending price
	public int compareRows(LinkedTreeMap<String, Object> first, LinkedTreeMap<String, Object> second) {
		TradeData firstData = new TradeData(first);
		TradeData secondData = new TradeData(second);
		int result;
		// This is the same identity check RowUpdater uses to fill the sell rows bottom-up.
		if (this.layout == this.updater.fragment.sellLayout) {
			if (firstData.getPrice() < secondData.getPrice()) {
				result = -1;
			} else {
				result = firstData.getPrice() == secondData.getPrice() ? 0 : 1;
			}
		} else if (firstData.getPrice() < secondData.getPrice()) {
			result = 1;
		} else {
			result = firstData.getPrice() == secondData.getPrice() ? 0 : -1;
		}

		return result;
	}
}
