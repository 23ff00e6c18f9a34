/*
 * Orders raw K-line point maps ascending by their TradeData time sort key, for
 * KLineFragment.sortPoints.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class KLineTimeComparator implements Comparator {
    final KLineFragment fragment;

    KLineTimeComparator(KLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator casts both arguments; anything that isn't a LinkedTreeMap throws
        // ClassCastException.
        return comparePoints((LinkedTreeMap<String, Object>) o1, (LinkedTreeMap<String, Object>) o2);
    }

    public int comparePoints(LinkedTreeMap<String, Object> point1, LinkedTreeMap<String, Object> point2) {
        // Two new TradeData wrappers are built on every comparison; equal keys compare as 0, so
        // Collections.sort keeps such points in their original order.
        TradeData first = new TradeData(point1);
        TradeData second = new TradeData(point2);

        if (first.getTimeSortKey() > second.getTimeSortKey()) {
            return 1;
        } else if (first.getTimeSortKey() == second.getTimeSortKey()) {
            return 0;
        } else {
            return -1;
        }
    }
}
