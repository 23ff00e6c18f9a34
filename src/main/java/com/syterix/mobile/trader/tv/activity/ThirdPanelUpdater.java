/*
 * Rebuilds the third chart's series from a payload whose "list" entry holds per-tick maps, then
 * redraws the third chart against the third quote's previous price. The Runnable writes
 * activity.thirdSeries, which the activity also reads.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

class ThirdPanelUpdater implements Runnable {
    private final LinkedTreeMap payload;

    final ManyMarketActivity activity;
    ThirdPanelUpdater(ManyMarketActivity activity, LinkedTreeMap payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        if(payload == null || !payload.containsKey("list")) {
            return;
        }
        List<LinkedTreeMap<String, Object>> list = null;
        try{
            // A missing list, or one of another type, ends the run quietly and leaves the old
            // series and chart as they were.
            list = (ArrayList<LinkedTreeMap<String, Object>>)payload.get("list");
        }catch(Exception e){

        }
        if(list == null) {
            return;
        }
        // The series is replaced, not merged; ticks whose volume is -1 are left out.
        activity.thirdSeries.clear();
        for(LinkedTreeMap<String, Object> item : list) {
            TradeData t = new TradeData(item);
            if(t.getVolume() != -1) {
                activity.thirdSeries.put(t.getTimeKey(), item);
            }
        }
        // The chart is redrawn only when thirdQuote is set; otherwise the series is refreshed but
        // the chart stays as it was.
        if(activity.thirdQuote != null){
            activity.thirdChart.show(activity.buildChartData(activity.thirdQuote.getPrevPrice(), activity.thirdSeries));
        }

    }
}
