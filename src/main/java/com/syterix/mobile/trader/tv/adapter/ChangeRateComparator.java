/*
 * Orders quotes by rise ratio, highest first, for MarketAdapter's sortItems.
 */
package com.syterix.mobile.trader.tv.adapter;

import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class ChangeRateComparator implements Comparator {
	final MarketAdapter adapter;

	public int compare(Object o1, Object o2) {
		return compareByChange((TradeData) o1, (TradeData) o2);
	}

	// Suspended items sort last; equal ratios fall back to total volume, descending.
	public int compareByChange(TradeData o1, TradeData o2) {
		double n = o1.getRiseRatio();
		double m = o2.getRiseRatio();
		// Mapping a suspended quote to negative infinity puts it below every finite ratio. Two
		// suspended quotes compare equal here, so total volume decides between them.
		if (o1.getVolume() == -3L || o1.getStockStatus() == -3L) {
			n = Double.NEGATIVE_INFINITY;
		}
		if (o2.getVolume() == -3L || o2.getStockStatus() == -3L) {
			m = Double.NEGATIVE_INFINITY;
		}
		// Returns -1 when o1 should come first.
		return (n > m) ? -1 : (n == m) ? ((o1.getTotalVolume() > o2.getTotalVolume()) ? -1
				: ((o1.getTotalVolume() == o2.getTotalVolume()) ? 0 : 1))
				: 1;
	}

	ChangeRateComparator(MarketAdapter adapter) {
		this.adapter = adapter;
	}
}
