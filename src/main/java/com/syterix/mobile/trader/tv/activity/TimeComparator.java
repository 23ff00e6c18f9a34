/*
 * Comparator that orders raw quote maps by TradeData time key, oldest first, and builds new
 * TradeData wrappers on every comparison.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class TimeComparator implements Comparator {
    final StockActivity activity;

    TimeComparator(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((LinkedTreeMap<String, Object>) o1, (LinkedTreeMap<String, Object>) o2);
    }

    public int compareByTime(LinkedTreeMap<String, Object> left, LinkedTreeMap<String, Object> right) {
        TradeData leftData = new TradeData(left);
        TradeData rightData = new TradeData(right);

        // Example: keys 900 and 930 give -1, so 900 sorts first; equal keys give 0.
        return (leftData.getTimeKey() > rightData.getTimeKey() ? 1
                : (leftData.getTimeKey() == rightData.getTimeKey() ? 0 : -1));
    }
}
