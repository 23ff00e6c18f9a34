/*
 * Rebuilds the first chart's series from a payload whose "list" entry holds per-tick maps, then
 * redraws the first chart. The chart's baseline is the first quote's previous price. The Runnable
 * writes activity.firstSeries, which the activity also reads.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

class FirstPanelUpdater implements Runnable {
    private final LinkedTreeMap payload;

    final ManyMarketActivity activity;
    FirstPanelUpdater(ManyMarketActivity activity, LinkedTreeMap payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        if(payload == null || !payload.containsKey("list")) {
            return;
        }
        List<LinkedTreeMap<String, Object>> list = null;
        // A missing list, or one of another type, ends the run quietly and leaves the old series
        // and chart as they were.
        try{
            list = (ArrayList<LinkedTreeMap<String, Object>>)payload.get("list");
        }catch(Exception e){

        }
        if(list == null) {
            return;
        }
        // The series is replaced, not merged; ticks whose volume is -1 are left out.
        activity.firstSeries.clear();
        for(LinkedTreeMap<String, Object> item : list) {
            TradeData t = new TradeData(item);
            if(t.getVolume() != -1) {
                activity.firstSeries.put(t.getTimeKey(), item);
            }
        }
        // buildChartData gets the first quote's previous price as the reference for the rebuilt
        // series.
        activity.firstChart.show(activity.buildChartData(activity.firstQuote.getPrevPrice(), activity.firstSeries));
    }
}
