package com.syterix.mobile.trader.tv.activity;

import java.util.ArrayList;

class FirstStockDialogTask implements Runnable
{

    FirstStockDialogTask(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void run()
    {
        activity.firstItems.clear();
        ArrayList arraylist = new ArrayList<>();
        if (activity.firstStock != null)
        {
            activity.firstDialog.show(activity.new StockListContent(arraylist, activity.buildLabels(activity.firstStock.getBaseValue(), ManyMarketActivity.access$4700(activity, activity.firstStock.getBaseValue(), 0.0D))));
        }
    }

    final ManyMarketActivity activity;
}
