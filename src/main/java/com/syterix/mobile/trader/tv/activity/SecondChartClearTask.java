/*
 * Resets chart slot two of the multi-market screen when run. The cached series is always emptied,
 * but the redraw with no points needs secondQuote for its previous-price axis titles.
 */
package com.syterix.mobile.trader.tv.activity;

import java.util.ArrayList;

class SecondChartClearTask implements Runnable
{

    SecondChartClearTask(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void run()
    {
        activity.secondSeries.clear();
        ArrayList arraylist = new ArrayList<>();
        // Without a quote yet, the chart keeps its last picture although its series is already
        // empty.
        if (activity.secondQuote != null)
        {
            activity.secondChart.show(activity.new ChartData(arraylist, activity.formatAxisLabels(activity.secondQuote.getPrevPrice(), activity.normalizeSpan(activity.secondQuote.getPrevPrice(), 0.0D))));
        }
    }

    final ManyMarketActivity activity;
}
