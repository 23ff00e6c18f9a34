/*
 * Merges one pushed K-line point into the fragment's points and redraws; addPoint posts it on the
 * fragment's handler.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

class KLineDataUpdater implements Runnable {
    final KLineFragment fragment;
    private final LinkedTreeMap point;

    KLineDataUpdater(KLineFragment fragment, LinkedTreeMap newPoint) {
        this.fragment = fragment;
        this.point = newPoint;
    }

    @Override
    public void run() {
        TradeData quote = new TradeData(point);
        // Points for another stock code are ignored. A key already present is updated in place
        // with putAll instead of adding a bar, and the chart gets only this point's max price with
        // true as its third argument.
        if (fragment.quote.getStockCode().equals(quote.getStockCode())) {
            long key = quote.getTimeSortKey();
            if (fragment.points.containsKey(key)) {
                fragment.points.get(key).putAll(quote.getValues());
            } else {
                fragment.points.put(key, quote.getValues());
            }
            fragment.chart.show(fragment.sortPoints(fragment.points), quote.getMaxPrice(), true, 0);
        }
    }
}
