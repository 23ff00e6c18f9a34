/*
 * Orders raw JSON trade maps for the stock screen by wrapping each in TradeData and comparing
 * their time sort keys, smallest first. It is a raw Comparator, so every element passed in must be
 * a LinkedTreeMap or compare throws ClassCastException.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class TimeSortKeyComparator implements Comparator {
    final StockActivity activity;

    TimeSortKeyComparator(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTimeSortKey((LinkedTreeMap<String, Object>) o1, (LinkedTreeMap<String, Object>) o2);
    }

    /**
     * A fresh TradeData is built for both maps on every call; for example, left key 5 against
     * right key 7 returns -1.
     */
    public int compareByTimeSortKey(LinkedTreeMap<String, Object> left, LinkedTreeMap<String, Object> right) {
        TradeData leftData = new TradeData(left);
        TradeData rightData = new TradeData(right);

        // Sorts ascending by getTimeSortKey. Equal keys compare as 0, so a stable sort keeps their
        // input order.
        return (leftData.getTimeSortKey() > rightData.getTimeSortKey() ? 1
                : (leftData.getTimeSortKey() == rightData.getTimeSortKey() ? 0 : -1));
    }
}
