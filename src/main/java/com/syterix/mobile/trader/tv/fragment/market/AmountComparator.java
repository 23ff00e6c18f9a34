package com.syterix.mobile.trader.tv.fragment.market;

import com.a.a.b.s;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

/**
 * Sorts by getTimeNumber in descending order, newest first. Equal time numbers compare as 0.
 */
class AmountComparator implements Comparator {
	final TimeFragment fragment;

	AmountComparator(TimeFragment fragment) {
		this.fragment = fragment;
	}

	public int compare(Object first, Object second) {
		return this.compareAmounts((s) first, (s) second);
	}

	public int compareAmounts(s<Object> first, s<Object> second) {
		TradeData firstData = new TradeData(first);
		TradeData secondData = new TradeData(second);
		return firstData.getTimeNumber() < secondData.getTimeNumber() ? 1 : (firstData.getTimeNumber() == secondData.getTimeNumber() ? 0 : -1);
	}
}
