/*
 * Orders raw quote maps by time key ascending, wrapping each map in TradeData to read the key.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.Comparator;

class QuoteComparator implements Comparator {
    final ManyMarketActivity activity;
    QuoteComparator(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareQuotes((LinkedTreeMap<String, Object>)o1, (LinkedTreeMap<String, Object>)o2);
    }

    public int compareQuotes(LinkedTreeMap<String, Object> left, LinkedTreeMap<String, Object> right){
        TradeData t1 = new TradeData(left);
        TradeData t2 = new TradeData(right);
        // Later time keys sort after earlier ones; for example, keys 5 and 8 give -1, and equal
        // keys give 0.
        return  t1.getTimeKey() > t2.getTimeKey() ? 1 : t1.getTimeKey()==t2.getTimeKey() ? 0 : -1;
    }
}
