package com.syterix.mobile.trader.tv.activity;

import com.a.a.b.s;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

class SecondPanelUpdater implements Runnable {
    private final s payload;
    final ManyMarketActivity activity;

    SecondPanelUpdater(ManyMarketActivity activity, s payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        if(payload == null || !payload.containsKey("list")) {
            return;
        }
        List<s<Object>> list = null;
        try{
            list = (ArrayList<s<Object>>)payload.get("list");
        }catch(Exception e){

        }
        if(list == null) {
            return;
        }
        activity.secondSeries.clear();
        for(s<Object> item : list) {
            TradeData t = new TradeData(item);
            if(t.getVolume() != -1) {
                activity.secondSeries.put(t.getTimeKey(), item);
            }
        }
        if(activity.secondQuote != null){
            activity.secondChart.show(activity.buildChartData(activity.secondQuote.getPrevPrice(), activity.secondSeries));
        }

    }
}
