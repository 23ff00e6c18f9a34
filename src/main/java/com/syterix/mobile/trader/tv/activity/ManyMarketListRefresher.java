package com.syterix.mobile.trader.tv.activity;

import com.a.a.b.s;

import java.util.ArrayList;
import java.util.List;

class ManyMarketListRefresher implements Runnable {
    final ManyMarketActivity activity;

    ManyMarketListRefresher(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Drops slot A's cached quotes and shows an empty list. Its titles are built from the
        // quote code and a value computed at 0.0.
        activity.mapA.clear();

        List<s<String>> dataList = new ArrayList<>();

        String[] titles = activity.buildRows(activity.stockA.getQuoteCode(),
                activity.computeValue(activity.stockA.getQuoteCode(), 0.0));

        // The list passed here is always empty; only the titles carry data.
        activity.viewA.show(activity.new ListSnapshot(dataList, titles));
    }
}
