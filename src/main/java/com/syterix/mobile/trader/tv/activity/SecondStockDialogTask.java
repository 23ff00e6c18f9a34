package com.syterix.mobile.trader.tv.activity;

import java.util.ArrayList;

class SecondStockDialogTask implements Runnable
{

    SecondStockDialogTask(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void run()
    {
        activity.secondItems.clear();
        ArrayList arraylist = new ArrayList<>();
        if (activity.secondStock != null)
        {
            activity.secondDialog.show(activity.new StockListContent(arraylist, activity.buildLabels(activity.secondStock.getBaseValue(), ManyMarketActivity.access$4700(activity, activity.secondStock.getBaseValue(), 0.0D))));
        }
    }

    final ManyMarketActivity activity;
}
