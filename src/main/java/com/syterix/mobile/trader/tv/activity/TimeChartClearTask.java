/*
 * Resets the stock screen's intraday chart when run, emptying timeDataMap and handing
 * timeStockView a snapshot with no bars. currentStock must be set, because its previous price is
 * read without a null check. The labels come from buildPercentLabels fed by computeChartRange.
 */
package com.syterix.mobile.trader.tv.activity;

import java.util.ArrayList;
import java.util.List;

class TimeChartClearTask implements Runnable {
    final StockActivity activity;

    TimeChartClearTask(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the cached list and shows an empty one. Its titles come from the current stock's
        // previous price and a range computed at 0.0.
        activity.timeDataMap.clear();

        List<StockActivity.PriceBar> dataList = new ArrayList<>();

        String[] titles = activity.buildPercentLabels(activity.currentStock.getPrevPrice(),
                activity.computeChartRange(activity.currentStock.getPrevPrice(), 0.0));

        // The list passed here is always empty; only the titles carry data.
        activity.timeStockView.show(activity.new StockSnapshot(dataList, titles));
    }
}
