package com.syterix.mobile.trader.tv.fragment.market;

import com.a.a.b.s;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class KLineSnapshotTask implements Runnable {
    final KLineCallback callback;
    private final Map data;

    KLineSnapshotTask(KLineCallback callback, Map table) {
        this.callback = callback;
        this.data = table;
    }

    @Override
    public void run() {
        if (data != null && data.containsKey("list")) {
            List<s<Object>> list = null;
            try {
                list = (ArrayList<s<Object>>) data.get("list");
            } catch (Exception ignored) {
            }

            if (list != null && list.size() != 0) {

                // The axis maximum is the largest getMaxPrice in the list, starting from 0.
                double biggest = 0;
                callback.fragment.points.clear();
                for (s<Object> item : list) {
                    TradeData quote = new TradeData(item);
                    if (quote.getMaxPrice() > biggest)
                        biggest = quote.getMaxPrice();

                    long time = quote.getTimeSortKey();
                    callback.fragment.points.put(time, (s) item);
                }

                callback.fragment.chart.show(callback.fragment.sortPoints(callback.fragment.points), biggest, false, 0);
            }
        }
    }
}
