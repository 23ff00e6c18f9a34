/*
 * Wraps each raw map in TradeData on every comparison and reverses the natural order of
 * getTimeNumber. For example, 1002 against 1001 gives -1, so 1002 sorts first. Elements must be
 * LinkedTreeMaps, because the raw compare casts them without checking.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

/**
 * Sorts by getTimeNumber in descending order, newest first. Equal time numbers compare as 0.
 */
class TimeNumberComparator implements Comparator {
	final TimeFragment fragment;

	TimeNumberComparator(TimeFragment fragment) {
		this.fragment = fragment;
	}

	public int compare(Object first, Object second) {
		return this.compareTimeNumbers((LinkedTreeMap) first, (LinkedTreeMap) second);
	}

	public int compareTimeNumbers(LinkedTreeMap<String, Object> first, LinkedTreeMap<String, Object> second) {
		TradeData firstData = new TradeData(first);
		TradeData secondData = new TradeData(second);
		return firstData.getTimeNumber() < secondData.getTimeNumber() ? 1 : (firstData.getTimeNumber() == secondData.getTimeNumber() ? 0 : -1);
	}
}
