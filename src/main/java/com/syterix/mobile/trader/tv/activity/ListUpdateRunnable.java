/*
 * Applies a K-line list response on the handler thread. It rebuilds the activity's klineDataMap
 * from the "list" entries, keyed by TradeData time sort key, and tracks the highest max price
 * across them. It then redraws klineView with the sorted values and that ceiling.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ListUpdateRunnable implements Runnable {
    final ListQueryCallback callback;
    private final Map data;

    ListUpdateRunnable(ListQueryCallback callback, Map data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        if (data != null) {
            if (data.containsKey("list")) {
                List<LinkedTreeMap<String, Object>> list = null;
                try {
                    // A value that is not an ArrayList fails the cast, and the exception is
                    // swallowed, leaving list null.
                    list = (ArrayList<LinkedTreeMap<String, Object>>) data.get("list");
                } catch (Exception e) {

                }
                // A missing, mistyped or empty list returns before klineDataMap is cleared, so the
                // current chart stays.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Starts at 0, so if every entry's max price is 0 or below, the chart ceiling
                // stays 0.
                double maxValue = 0;

                this.callback.activity.klineDataMap.clear();
                for (LinkedTreeMap<String, Object> item : list) {

                    TradeData trade = new TradeData(item);
                    if (trade.getMaxPrice() > maxValue) {
                        maxValue = trade.getMaxPrice();
                    }

                    // Entries that share a time sort key overwrite each other, and the last one in
                    // the list wins.
                    this.callback.activity.klineDataMap.put(trade.getTimeSortKey(), item);
                }

                this.callback.activity.klineView.show(
                        this.callback.activity.sortedValues(
                                (Map) this.callback.activity.klineDataMap), maxValue, false, 0);
            }
        }
    }
}
