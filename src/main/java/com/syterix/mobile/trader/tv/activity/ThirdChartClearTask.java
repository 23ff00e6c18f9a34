/*
 * Resets chart slot three of the multi-market screen when run. The cached series is always
 * emptied, but the redraw with no points needs thirdQuote for its previous-price axis titles.
 */
package com.syterix.mobile.trader.tv.activity;

import java.util.ArrayList;

class ThirdChartClearTask implements Runnable
{

    ThirdChartClearTask(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void run()
    {
        activity.thirdSeries.clear();
        ArrayList arraylist = new ArrayList<>();
        // Without a quote yet, the chart keeps its last picture although its series is already
        // empty.
        if (activity.thirdQuote != null)
        {
            activity.thirdChart.show(activity.new ChartData(arraylist, activity.formatAxisLabels(activity.thirdQuote.getPrevPrice(), activity.normalizeSpan(activity.thirdQuote.getPrevPrice(), 0.0D))));
        }
    }

    final ManyMarketActivity activity;
}
