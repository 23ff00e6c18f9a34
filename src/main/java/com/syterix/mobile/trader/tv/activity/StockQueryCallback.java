package com.syterix.mobile.trader.tv.activity;

import com.a.a.b.s;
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

    /**
     * Each known key in the response is handled on its own. A malformed section is skipped without
     * affecting the others.
     */
    @Override
    public void postResult(Map<String, Object> data) {
        super.postResult(data);

        // This runs before the null check, so even a null response clears the loading state.
        activity.hideLoading();

        if (data != null) {

            // The payload is nested twice: the outer entry's "result" holds a map whose own
            // "result" is the list.
            if (data.containsKey(ExchangeApi.buyGroupTopPath)) {
                try {
                    s grid = (s) data.get(ExchangeApi.buyGroupTopPath);
                    grid = (s) grid.get("result");

                    if (grid != null && grid.containsKey("result")) {
                        ArrayList<s<String>> list = (ArrayList<s<String>>) grid
                                .get("result");
                        activity.applyItems(activity.minuteList, list);
                    }

                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.sellGroupTopPath)) {
                try {
                    s grid = (s) data.get(ExchangeApi.sellGroupTopPath);
                    grid = (s) grid.get("result");

                    if (grid != null && grid.containsKey("result")) {
                        ArrayList<s<String>> list = (ArrayList<s<String>>) grid
                                .get("result");
                        activity.applyItems(activity.dayList, list);
                    }

                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.orderListCmd)) {
                try {
                    s grid = (s) data.get(ExchangeApi.orderListCmd);
                    grid = (s) grid.get("result");
                    if (grid != null && grid.containsKey("result")) {
                        // The order list arrives as a JSON string, so it is parsed instead of
                        // cast.
                        String content = grid.get("result").toString();
                        List<s<String>> list = activity.jsonParser.a(content, ArrayList.class);

                        // If parsing yields null, this call throws, and the catch skips applyList.
                        list.size();
                        activity.applyList(list);
                    }

                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.realTimeDataCmd)) {
                try {
                    s grid = (s) data.get(ExchangeApi.realTimeDataCmd);
                    grid = (s) grid.get("result");

                    if (grid != null && grid.containsKey("result")) {
                        ArrayList<s<String>> result = (ArrayList<s<String>>) grid
                                .get("result");

                        activity.applyPushList(result);
                    }
                } catch (Exception e) {

                }
            }

            if (data.containsKey(ExchangeApi.stockPriceCmd)) {
                try {
                    s grid = (s) data.get(ExchangeApi.stockPriceCmd);
                    // Unlike the other sections, the price result sits only one level deep.
                    if (grid != null && grid.containsKey("result")) {
                        s<String> result = (s<String>) grid.get("result");
                        activity.applyResult(result);
                    }
                } catch (Exception e) {

                }
            }

            // Summary, items and header refresh after every non-null response, even when no
            // section matched.
            activity.updateSummary();
            activity.refreshItems();
            activity.refreshHeader();
        }
    }

    /**
     * The loading state is cleared on the error path as well as on success.
     */
    @Override
    public void postError(int code, String message) {
        super.postError(code, message);

        activity.hideLoading();
    }
}
