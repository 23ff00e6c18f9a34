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
    public int compare(Object arg0, Object arg1) {
        return compareQuotes((LinkedTreeMap<String, Object>)arg0, (LinkedTreeMap<String, Object>)arg1);
    }

    public int compareQuotes(LinkedTreeMap<String, Object> s1, LinkedTreeMap<String, Object> s2){
        TradeData t1 = new TradeData(s1);
        TradeData t2 = new TradeData(s2);
        return  t1.getTimeKey() > t2.getTimeKey() ? 1 : t1.getTimeKey()==t2.getTimeKey() ? 0 : -1;
    }
}
