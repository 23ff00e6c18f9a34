/*
 * Comparator that orders raw quote maps by TradeData price, with the direction picked by which
 * LinearLayout it was built for, so one class serves both depth sides. Each call wraps both maps
 * in new TradeData objects.
 */
package com.syterix.mobile.trader.tv.activity;

import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class DirectionComparator implements Comparator {
    final StockActivity activity;
    private final LinearLayout layout;

    DirectionComparator(StockActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDirection((LinkedTreeMap<String, Object>) o1, (LinkedTreeMap<String, Object>) o2);
    }

    public int compareByDirection(LinkedTreeMap<String, Object> left, LinkedTreeMap<String, Object> right) {
        TradeData leftData = new TradeData(left);
        TradeData rightData = new TradeData(right);

        // This is an identity check: only the sell layout sorts by ascending price. Every other
        // layout sorts descending, and equal prices compare as 0.
        if (this.layout == activity.sellLayout) {

            // Example: left 10.5 and right 10.2 returns 1, so 10.5 sorts after 10.2.
            return (leftData.getPrice() < rightData.getPrice() ? -1
                    :
                    (leftData.getPrice() == rightData.getPrice() ? 0 : 1));

        } else {

            // The same pair returns -1 here, so 10.5 comes first.
            return (leftData.getPrice() < rightData.getPrice() ? 1
                    :
                    (leftData.getPrice() == rightData.getPrice() ? 0 : -1));
        }
    }
}
