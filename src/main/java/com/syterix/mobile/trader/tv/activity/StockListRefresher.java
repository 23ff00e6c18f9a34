package com.syterix.mobile.trader.tv.activity;

import com.a.a.b.s;

import java.util.ArrayList;
import java.util.List;

class StockListRefresher implements Runnable {
    final StockActivity activity;

    StockListRefresher(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the cached list and shows an empty one. Its titles come from the current stock's
        // quote code and a value computed at 0.0.
        activity.listMap.clear();

        List<s<String>> dataList = new ArrayList<>();

        String[] titles = activity.buildRows(activity.currentStock.getQuoteCode(),
                activity.computeValue(activity.currentStock.getQuoteCode(), 0.0));

        // The list passed here is always empty; only the titles carry data.
        activity.stockTable.show(activity.new ListSnapshot(dataList, titles));
    }
}
