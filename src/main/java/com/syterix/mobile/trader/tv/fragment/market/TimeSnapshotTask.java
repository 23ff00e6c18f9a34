/*
 * Rebuilds the intraday chart from the "list" in a minute-data result, replacing every stored
 * point.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

class TimeSnapshotTask implements Runnable {
    final TimeFragment fragment;
    private final LinkedTreeMap point;

    TimeSnapshotTask(TimeFragment fragment, LinkedTreeMap map) {
        this.fragment = fragment;
        this.point = map;
    }

    @Override
    public void run() {
        if (point != null && point.containsKey("list")) {
            List<LinkedTreeMap<String, Object>> list = null;
            try {
                list = (ArrayList<LinkedTreeMap<String, Object>>) point.get("list");
            } catch (Exception ignored) {
            }
            // Unlike the K-line task, an empty list still clears points and redraws an empty
            // chart; a missing or mistyped list changes nothing.
            if (list != null) {
                fragment.points.clear();
                for (LinkedTreeMap<String, Object> item : list) {
                    TradeData quote = new TradeData(item);

                    // Items with volume -1 are left out, so they never reach buildChartData.
                    if (quote.getVolume() == -1) {
                        continue;
                    }

                    // Keyed by the time key; a later item with the same key replaces the earlier
                    // one.
                    long time = quote.getTimeKey();
                    fragment.points.put(time, (LinkedTreeMap) item);
                }
                fragment.chart.show(fragment.buildChartData(fragment.quote.getPrevPrice(), fragment.points));
            }
        }
    }
}
