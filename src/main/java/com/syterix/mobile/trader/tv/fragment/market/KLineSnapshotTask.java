/*
 * Replaces the fragment's K-line points with the "list" in a day-price result and redraws the
 * chart with the highest max price seen.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class KLineSnapshotTask implements Runnable {
    final KLineCallback callback;
    private final Map data;

    KLineSnapshotTask(KLineCallback callback, Map table) {
        this.callback = callback;
        this.data = table;
    }

    @Override
    public void run() {
        if (data != null && data.containsKey("list")) {
            List<LinkedTreeMap<String, Object>> list = null;
            try {
                // A "list" value that isn't an ArrayList is caught here and leaves list null, so a
                // missing, mistyped or empty list leaves points and chart as they were.
                list = (ArrayList<LinkedTreeMap<String, Object>>) data.get("list");
            } catch (Exception ignored) {
            }

            if (list != null && list.size() != 0) {

                // biggest starts at 0, so it stays 0 if no price is above 0. Items sharing a time
                // sort key overwrite each other, and the last one is kept.
                double biggest = 0;
                callback.fragment.points.clear();
                for (LinkedTreeMap<String, Object> item : list) {
                    TradeData quote = new TradeData(item);
                    if (quote.getMaxPrice() > biggest)
                        biggest = quote.getMaxPrice();

                    long time = quote.getTimeSortKey();
                    callback.fragment.points.put(time, (LinkedTreeMap) item);
                }

                callback.fragment.chart.show(callback.fragment.sortPoints(callback.fragment.points), biggest, false, 0);
            }
        }
    }
}
