package com.syterix.mobile.trader.tv.activity;

import com.a.a.b.s;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情加载任务
 */
class ManyMarketQuotesLoader implements Runnable {
    /**
     * Parses a JSON array of pushed messages, merges each "content" entry into up to four
     * per-stock maps keyed by time, then redraws the views.
     */
    final ManyMarketActivity activity;
    private final String code;

    ManyMarketQuotesLoader(ManyMarketActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        List<s> list = null;
        try {
            // If parsing fails, list stays null, so the whole batch is skipped and no view is
            // redrawn.
            list = activity.jsonParser.a(code, ArrayList.class);
        } catch (Exception e) {

        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                s<String> item = null;
                try {
                    // An entry without a usable "content" value is skipped, and the rest of the
                    // batch still applies.
                    item = (s<String>) list.get(i).get("content");
                } catch (Exception e) {

                }
                if (item != null) {
                    TradeData trade = new TradeData(item);

                    // Entries whose volume reads -1 are ignored entirely.
                    if (trade.getVolume() != -1) {
                        // An entry with an existing time key is merged field by field. New values
                        // overwrite old ones, and fields absent from the new entry keep their old
                        // values.
                        long key = trade.getTimeKey();

                        // Each slot is checked on its own. An entry matching several slots is
                        // stored in each, and a first insert puts the same map object into every
                        // matching map.
                        if (activity.stockA != null) {
                            if (trade.getStockCode().equals(activity.stockA.getCode())) {
                                if (activity.mapA.containsKey(key)) {
                                    activity.mapA.get(key).putAll(item);
                                } else {
                                    activity.mapA.put(key, item);
                                }
                            }
                        }

                        if (activity.stockB != null) {
                            if (trade.getStockCode().equals(activity.stockB.getCode())) {
                                if (activity.mapB.containsKey(key)) {
                                    activity.mapB.get(key).putAll(item);
                                } else {
                                    activity.mapB.put(key, item);
                                }
                            }
                        }

                        if (activity.stockC != null) {
                            if (trade.getStockCode().equals(activity.stockC.getCode())) {
                                if (activity.mapC.containsKey(key)) {
                                    activity.mapC.get(key).putAll(item);
                                } else {
                                    activity.mapC.put(key, item);
                                }
                            }
                        }

                        if (activity.stockD != null) {
                            if (trade.getStockCode().equals(activity.stockD.getCode())) {
                                if (activity.mapD.containsKey(key)) {
                                    activity.mapD.get(key).putAll(item);
                                } else {
                                    activity.mapD.put(key, item);
                                }
                            }
                        }
                    }
                }
            }

            // This assumes stockA is set whenever a non-empty batch arrives. Slots B to D are
            // drawn only when configured.
            activity.viewA.show(activity.buildDisplayList(activity.stockA.getQuoteCode(), activity.mapA));
            if (activity.stockB != null) {
                activity.viewB.show(activity.buildDisplayList(activity.stockB.getQuoteCode(), activity.mapB));
            }
            if (activity.stockC != null) {
                activity.viewC.show(activity.buildDisplayList(activity.stockC.getQuoteCode(), activity.mapC));
            }
            if (activity.stockD != null) {
                activity.viewD.show(activity.buildDisplayList(activity.stockD.getQuoteCode(), activity.mapD));
            }
        }
    }
}
