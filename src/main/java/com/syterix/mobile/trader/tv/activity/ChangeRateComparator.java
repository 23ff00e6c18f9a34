/*
 * Comparator over raw quote maps that wraps each side in TradeData and orders them by rise ratio
 * from highest to lowest, so sorting a list with it puts the biggest risers first.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class ChangeRateComparator implements Comparator {
    final StockActivity activity;

    ChangeRateComparator(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByChangeRate((LinkedTreeMap<String, Object>) o1, (LinkedTreeMap<String, Object>) o2);
    }

    public int compareByChangeRate(LinkedTreeMap<String, Object> left, LinkedTreeMap<String, Object> right) {
        TradeData leftData = new TradeData(left);
        TradeData rightData = new TradeData(right);

        // Example: ratios 2.5 and 1.0 give -1, placing 2.5 ahead; equal ratios give 0, so a stable
        // sort keeps their input order.
        return (leftData.getRiseRatio() < rightData.getRiseRatio() ? 1
                :
                (leftData.getRiseRatio() == rightData.getRiseRatio() ? 0 : -1));
    }
}
