/*
 * Orders quote maps by ascending TradeData time key, so sorting puts the earliest entry first.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class TimeComparator implements Comparator {
	final TimeFragment fragment;

	TimeComparator(TimeFragment fragment) {
		this.fragment = fragment;
	}

	public int compare(Object first, Object second) {
		return this.compareQuotes((LinkedTreeMap) first, (LinkedTreeMap) second);
	}

	public int compareQuotes(LinkedTreeMap<String, Object> first, LinkedTreeMap<String, Object> second) {
		TradeData firstData = new TradeData(first);
		TradeData secondData = new TradeData(second);
		// Equal keys return 0, so a stable sort such as Collections.sort keeps their incoming
		// order; keys 5 and 3 give 1, which places 3 first.
		return firstData.getTimeKey() > secondData.getTimeKey() ? 1 : (firstData.getTimeKey() == secondData.getTimeKey() ? 0 : -1);
	}
}
