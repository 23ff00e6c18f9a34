/*
 * Applies one pushed quote to the K-line chart when it belongs to the stock currently shown. Its
 * values are merged into, or added as, the klineDataMap point at its time sort key, and the chart
 * is redrawn.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Map;

class QuoteUpdateRunnable implements Runnable {
    final StockActivity activity;
    private final LinkedTreeMap<String, Object> quote;

    QuoteUpdateRunnable(StockActivity activity, LinkedTreeMap<String, Object> quote) {
        this.activity = activity;
        this.quote = quote;
    }

    @Override
    public void run() {
        TradeData trade = new TradeData(this.quote);
        if (activity.currentStock.getStockCode().equals(trade.getStockCode())) {

            long key = trade.getTimeSortKey();
            if (activity.klineDataMap.containsKey(key)) {
                activity.klineDataMap.get(key).putAll(trade.getValues());
            } else {
                activity.klineDataMap.put(key, trade.getValues());
            }

            // The ceiling passed is this update's own max price, not a scan over all points as in
            // a full list load.
            activity.klineView.show(activity.sortedValues((Map) activity.klineDataMap),
                    trade.getMaxPrice(), true, 0);
        }
    }
}
