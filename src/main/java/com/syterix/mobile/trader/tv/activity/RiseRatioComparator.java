/*
 * Orders TradeData items for a descending sort by rise ratio, with ties broken by larger total
 * volume first. Equal ratio and equal volume compare as 0.
 */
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
    public int compare(Object o1, Object o2)
    {
        return compareItems((TradeData)o1, (TradeData)o2);
    }

    public int compareItems(TradeData tradedata1, TradeData tradedata2)
    {
        // The right side starts at negative infinity and takes its real ratio only when it is not
        // flagged, matching how the left side is handled.
        double rightRatio = Double.NEGATIVE_INFINITY;
        double leftRatio = tradedata1.getRiseRatio();
        // Items flagged with -3 rank below every other item
        if (tradedata1.getVolume() == -3L || tradedata1.getStockStatus() == -3L)
            leftRatio = Double.NEGATIVE_INFINITY;
        if (tradedata2.getVolume() != -3L && tradedata2.getStockStatus() != -3L)
            rightRatio = tradedata2.getRiseRatio();
        // A higher ratio returns -1 so it sorts earlier: 5.2 against 3.1 gives -1. Two flagged
        // items tie at negative infinity and fall through to the volume check.
        if (leftRatio > rightRatio)
            return -1;
        if (leftRatio == rightRatio)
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
