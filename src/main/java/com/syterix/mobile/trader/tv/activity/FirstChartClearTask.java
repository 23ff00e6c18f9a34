/*
 * Resets chart slot A of the multi-market screen when run. It empties the slot's cached series and
 * redraws the chart with no points, keeping axis titles derived from the quote's previous price.
 * firstQuote must be set before this runs, because it is read without the null check the other
 * slots' clear tasks make.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

class FirstChartClearTask implements Runnable {
    final ManyMarketActivity activity;

    FirstChartClearTask(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Drops slot A's cached quotes and shows an empty list. Its titles are built from the
        // previous close and the span normalized from 0.0.
        activity.firstSeries.clear();

        List<ManyMarketActivity.TickData> dataList = new ArrayList<>();

        String[] titles = activity.formatAxisLabels(activity.firstQuote.getPrevPrice(),
                activity.normalizeSpan(activity.firstQuote.getPrevPrice(), 0.0));

        // The list passed here is always empty; only the titles carry data.
        activity.firstChart.show(activity.new ChartData(dataList, titles));
    }
}
