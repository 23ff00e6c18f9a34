/*
 * Resets chart slot four of the multi-market screen when run. The cached series is always emptied,
 * but the redraw with no points needs fourthQuote for its previous-price axis titles.
 */
package com.syterix.mobile.trader.tv.activity;

import java.util.ArrayList;

class FourthChartClearTask implements Runnable
{

    FourthChartClearTask(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void run()
    {
        activity.fourthSeries.clear();
        ArrayList arraylist = new ArrayList<>();
        // Without a quote yet, the chart keeps its last picture although its series is already
        // empty.
        if (activity.fourthQuote != null)
        {
            activity.fourthChart.show(activity.new ChartData(arraylist, activity.formatAxisLabels(activity.fourthQuote.getPrevPrice(), activity.normalizeSpan(activity.fourthQuote.getPrevPrice(), 0.0D))));
        }
    }

    final ManyMarketActivity activity;
}
