package com.syterix.mobile.trader.tv.activity;

import java.util.ArrayList;

class ThirdStockDialogTask implements Runnable
{

    ThirdStockDialogTask(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void run()
    {
        activity.thirdItems.clear();
        ArrayList arraylist = new ArrayList<>();
        if (activity.thirdStock != null)
        {
            activity.thirdDialog.show(activity.new StockListContent(arraylist, activity.buildLabels(activity.thirdStock.getBaseValue(), ManyMarketActivity.access$4700(activity, activity.thirdStock.getBaseValue(), 0.0D))));
        }
    }

    final ManyMarketActivity activity;
}
