package com.syterix.mobile.trader.tv.activity;

import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class RiseRatioComparator implements Comparator
{

    RiseRatioComparator(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareItems((TradeData)obj, (TradeData)obj1);
    }

    public int compareItems(TradeData tradedata1, TradeData tradedata2)
    {
        double d = Double.NEGATIVE_INFINITY;
        double d1 = tradedata1.getRiseRatio();
        double d2 = tradedata2.getRiseRatio();
        // Items flagged with -3 rank below every other item
        if (tradedata1.getVolume() == -3L || tradedata1.getStockStatus() == -3L)
            d1 = Double.NEGATIVE_INFINITY;
        if (tradedata2.getVolume() != -3L && tradedata2.getStockStatus() != -3L)
            d = d2;
        if (d1 > d)
            return -1;
        if (d1 == d)
        {
            if (tradedata1.getTotalVolume() > tradedata2.getTotalVolume())
                return -1;
            if (tradedata1.getTotalVolume() == tradedata2.getTotalVolume())
                return 0;
            return 1;
        }
        return 1;
    }

    final MainActivity activity;
}
