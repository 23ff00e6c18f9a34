package com.syterix.mobile.trader.tv.fragment.market;

import com.a.a.b.s;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

class TimeSnapshotTask implements Runnable {
    final TimeFragment fragment;
    private final s point;

    TimeSnapshotTask(TimeFragment fragment, s map) {
        this.fragment = fragment;
        this.point = map;
    }

    @Override
    public void run() {
        if (point != null && point.containsKey("list")) {
            List<s<Object>> list = null;
            try {
                list = (ArrayList<s<Object>>) point.get("list");
            } catch (Exception ignored) {
            }
            if (list != null) {
                fragment.points.clear();
                for (s<Object> item : list) {
                    TradeData quote = new TradeData(item);

                    if (quote.getVolume() == -1) {
                        continue;
                    }

                    // This uses getTimeKey, not the getTimeSortKey that the K-line code uses.
                    long time = quote.getTimeKey();
                    fragment.points.put(time, (s) item);
                }
                fragment.chart.show(fragment.buildChartData(fragment.quote.getPrevPrice(), fragment.points));
            }
        }
    }
}
