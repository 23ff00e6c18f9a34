/*
 * Handles the combined query response for StockActivity: a map with one entry per request, keyed
 * by ExchangeApi path or command names. Each known section is unpacked in its own try block, so a
 * missing or malformed section is dropped without stopping the rest, and its rows go to the
 * matching fill or apply method. After the sections, the live subscriptions are started.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接口处理
 */
class StockQueryCallback extends AsyncCallback {
    final StockActivity activity;

    StockQueryCallback(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void postResult(Map<String, Object> data) {
        super.postResult(data);

        // Loading is hidden before parsing, so it clears even when data is null or every section
        // fails.
        activity.hideLoading();

        if (data != null) {

            if (data.containsKey(ExchangeApi.buyGroupTopPath)) {
                try {
                    LinkedTreeMap grid = (LinkedTreeMap) data.get(ExchangeApi.buyGroupTopPath);
                    // The depth, order and real-time sections nest their payload two levels deep,
                    // a result inside a result. A null outer section fails here and is caught.
                    grid = (LinkedTreeMap) grid.get("result");

                    if (grid != null && grid.containsKey("result")) {
                        ArrayList<LinkedTreeMap<String, Object>> list = (ArrayList<LinkedTreeMap<String, Object>>) grid
                                .get("result");
                        // The buy and sell sections feed the same fillDepthRows and are told apart
                        // only by the target layout.
                        activity.fillDepthRows(activity.buyLayout, list);
                    }

                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.sellGroupTopPath)) {
                try {
                    LinkedTreeMap grid = (LinkedTreeMap) data.get(ExchangeApi.sellGroupTopPath);
                    grid = (LinkedTreeMap) grid.get("result");

                    if (grid != null && grid.containsKey("result")) {
                        ArrayList<LinkedTreeMap<String, Object>> list = (ArrayList<LinkedTreeMap<String, Object>>) grid
                                .get("result");
                        activity.fillDepthRows(activity.sellLayout, list);
                    }

                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.orderListCmd)) {
                try {
                    LinkedTreeMap grid = (LinkedTreeMap) data.get(ExchangeApi.orderListCmd);
                    grid = (LinkedTreeMap) grid.get("result");
                    if (grid != null && grid.containsKey("result")) {
                        // The order list arrives as a JSON string, so it is turned into text and
                        // parsed again with the activity's parser.
                        String content = grid.get("result").toString();
                        List<LinkedTreeMap<String, Object>> list = activity.jsonParser.fromJson(content, ArrayList.class);

                        // If parsing yields null, this call throws, and the catch skips replaceTickList.
                        list.size();
                        activity.replaceTickList(list);
                    }

                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.realTimeDataCmd)) {
                try {
                    LinkedTreeMap grid = (LinkedTreeMap) data.get(ExchangeApi.realTimeDataCmd);
                    grid = (LinkedTreeMap) grid.get("result");

                    if (grid != null && grid.containsKey("result")) {
                        ArrayList<LinkedTreeMap<String, Object>> result = (ArrayList<LinkedTreeMap<String, Object>>) grid
                                .get("result");

                        // Parsed rows go straight to the activity with no empty-list check here.
                        activity.applyLatestTick(result);
                    }
                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.stockPriceCmd)) {
                try {
                    LinkedTreeMap grid = (LinkedTreeMap) data.get(ExchangeApi.stockPriceCmd);
                    // This section nests only one level, and its result is a single map rather
                    // than a list.
                    if (grid != null && grid.containsKey("result")) {
                        LinkedTreeMap<String, Object> result = (LinkedTreeMap<String, Object>) grid.get("result");
                        activity.applyTimeList(result);
                    }
                } catch (Exception e) {

                }
            }

            // The minute, depth and order subscriptions are made after every non-null response,
            // even when no section matched.
            activity.subscribeTickUpdates();
            activity.subscribeDepth();
            activity.subscribeOrders();
        }
    }

    @Override
    public void postError(int code, String message) {
        // Loading is hidden on failure too, after the base error handling.
        super.postError(code, message);

        activity.hideLoading();
    }
}
