/*
 * Parses a JSON array of pushed messages and merges each element's "content" fields into the
 * existing entries for its stock code in itemMap and pushedItems. It then calls sortItems on
 * itemMap's values and redraws the current page from sortedItems, once for the whole batch.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;

class MainMessagesLoader implements Runnable {
    final MainActivity activity;
    private final String json;

    MainMessagesLoader(MainActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        List<LinkedTreeMap> list = null;
        try {
            list = activity.jsonParser.fromJson(json, ArrayList.class);
        } catch (Exception e) {

        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LinkedTreeMap item = null;
                try {
                    item = (LinkedTreeMap<String, String>) list.get(i).get("content");
                } catch (Exception e) {

                }
                if (item != null) {
                    TradeData trade = new TradeData(item);

                    // Codes not already in a map are ignored, so a message never adds a new entry;
                    // incoming fields replace stored ones key by key.
                    if (activity.itemMap.containsKey(trade.getStockCode())) {
                        activity.itemMap.get(trade.getStockCode()).putAll(item);
                    }

                    if (activity.pushedItems.containsKey(trade.getStockCode())) {
                        activity.pushedItems.get(trade.getStockCode()).putAll(item);
                    }
                }
            }

            // The re-sort and redraw run for any non-empty array, even when no message matched.
            activity.sortItems(activity.itemMap.values());
            activity.marketAdapter.setPage(activity.sortedItems, activity.currentPage);
        }
    }
}
