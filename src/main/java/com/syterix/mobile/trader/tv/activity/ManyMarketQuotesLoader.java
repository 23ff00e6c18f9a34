/*
 * Feeds up to four side-by-side charts from one batch of pushed quotes. The JSON array is parsed
 * with the activity's gson, and each element's "content" map goes to every quote slot whose stock
 * code matches. There it is stored in that slot's series under the TradeData time key. Once the
 * batch is stored, each chart is rebuilt from its quote's previous price and its whole series, so
 * the charts show accumulated history, not just this batch.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情加载任务
 */
class ManyMarketQuotesLoader implements Runnable {
    final ManyMarketActivity activity;
    private final String json;

    ManyMarketQuotesLoader(ManyMarketActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        List<LinkedTreeMap> list = null;
        try {
            list = activity.gson.fromJson(json, ArrayList.class);
        } catch (Exception e) {

        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LinkedTreeMap<String, Object> item = null;
                try {
                    // An element without a map under "content" is skipped without stopping the
                    // batch.
                    item = (LinkedTreeMap<String, Object>) list.get(i).get("content");
                } catch (Exception e) {

                }
                if (item != null) {
                    TradeData trade = new TradeData(item);

                    // Entries whose volume is -1 are ignored entirely and never reach any series.
                    if (trade.getVolume() != -1) {
                        long key = trade.getTimeKey();

                        if (activity.firstQuote != null) {
                            // If two slots hold the same stock code, the same item is stored in
                            // both series.
                            if (trade.getStockCode().equals(activity.firstQuote.getStockCode())) {
                                // A later update for the same time key merges into the stored
                                // point field by field. A map that carries only some keys keeps
                                // the other keys from the earlier one.
                                if (activity.firstSeries.containsKey(key)) {
                                    activity.firstSeries.get(key).putAll(item);
                                } else {
                                    activity.firstSeries.put(key, item);
                                }
                            }
                        }

                        if (activity.secondQuote != null) {
                            if (trade.getStockCode().equals(activity.secondQuote.getStockCode())) {
                                if (activity.secondSeries.containsKey(key)) {
                                    activity.secondSeries.get(key).putAll(item);
                                } else {
                                    activity.secondSeries.put(key, item);
                                }
                            }
                        }

                        if (activity.thirdQuote != null) {
                            if (trade.getStockCode().equals(activity.thirdQuote.getStockCode())) {
                                if (activity.thirdSeries.containsKey(key)) {
                                    activity.thirdSeries.get(key).putAll(item);
                                } else {
                                    activity.thirdSeries.put(key, item);
                                }
                            }
                        }

                        if (activity.fourthQuote != null) {
                            if (trade.getStockCode().equals(activity.fourthQuote.getStockCode())) {
                                if (activity.fourthSeries.containsKey(key)) {
                                    activity.fourthSeries.get(key).putAll(item);
                                } else {
                                    activity.fourthSeries.put(key, item);
                                }
                            }
                        }
                    }
                }
            }

            // For a non-empty batch, the first chart is always redrawn and firstQuote is read
            // directly, so firstQuote must be set before quotes arrive. The other charts are
            // redrawn whenever their quote is set, even if no item in this batch matched them.
            activity.firstChart.show(activity.buildChartData(activity.firstQuote.getPrevPrice(), activity.firstSeries));
            if (activity.secondQuote != null) {
                activity.secondChart.show(activity.buildChartData(activity.secondQuote.getPrevPrice(), activity.secondSeries));
            }
            if (activity.thirdQuote != null) {
                activity.thirdChart.show(activity.buildChartData(activity.thirdQuote.getPrevPrice(), activity.thirdSeries));
            }
            if (activity.fourthQuote != null) {
                activity.fourthChart.show(activity.buildChartData(activity.fourthQuote.getPrevPrice(), activity.fourthSeries));
            }
        }
    }
}
