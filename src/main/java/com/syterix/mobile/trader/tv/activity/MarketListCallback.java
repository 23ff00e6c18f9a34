/*
 * Receives the quote list for the main screen and stores it as the activity's pendingData. It
 * hands the list to handleQuoteList and updates the page counter and header labels. An error only
 * hides the loading indicator, while a missing result key or an empty list calls refreshList
 * instead.
 */
package com.syterix.mobile.trader.tv.activity;

import android.view.View;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

import java.util.ArrayList;
import java.util.Map;

class MarketListCallback extends AsyncCallback
{

    MarketListCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void postError(int code, String message)
    {
        super.postError(code, message);
        activity.hideLoading();
    }

    @Override
    public void postResult(Map<String, Object> map)
    {
        activity.hideLoading();
        if (map != null && map.containsKey("result"))
        {
            try
            {
                // If the result is not a list, the cast exception is swallowed and pendingData
                // keeps whatever it held before.
                activity.pendingData = (ArrayList)map.get("result");
            }
            catch (Exception exception) { }
            if (activity.pendingData != null && activity.pendingData.size() != 0)
            {
                activity.handleQuoteList(activity.pendingData);
                // Rounds up to whole pages. For a pageSize of 10, 25 items give 2 + 1 = 3 pages,
                // while 20 items give exactly 2.
                if (activity.pendingData.size() % MainActivity.pageSize == 0)
                {
                    activity.totalPages = activity.pendingData.size() / MainActivity.pageSize;
                } else
                {
                    activity.totalPages = activity.pendingData.size() / MainActivity.pageSize + 1;
                }
                activity.countLabel.setText("\u54C1\u79CD\u884C\u60C5");
                activity.pageLabel.setText(new StringBuilder(String.valueOf(activity.currentPage)).append("/").append(activity.totalPages).toString());
                // The multi-stock button is shown only when at least two items are listed.
                if (activity.pendingData.size() < 2)
                {
                    activity.multiStockButton.setVisibility(View.GONE);
                } else
                {
                    activity.multiStockButton.setVisibility(View.VISIBLE);
                }
            } else
            {
                activity.refreshList();
            }
        } else
        {
            activity.refreshList();
        }
    }

    final MainActivity activity;
}
