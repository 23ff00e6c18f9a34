package com.syterix.mobile.trader.tv.fragment.market;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles the market-data batch: the realtime data's first record is merged into the quote, the
 * minute list is drawn and the rows are filled, then the minute pushes are subscribed.
 */
class ResultHandler extends AsyncCallback {
    final TimeFragment fragment;

    ResultHandler(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void postResult(Map<String, Object> results) {
        super.postResult(results);
        if (results != null) {
            LinkedTreeMap response;
            if (results.containsKey(ExchangeApi.realTimeDataCmd)) {
                // Each command is parsed in its own try block, so a bad realtime payload does not
                // stop the chart update below.
                try {
                    // The list is nested two levels deep, under "result" inside "result", unlike
                    // the price payload.
                    response = (LinkedTreeMap) ((LinkedTreeMap) results.get(ExchangeApi.realTimeDataCmd)).get("result");
                    if (response != null && response.containsKey("result")) {
                        ArrayList realTimeList = (ArrayList) response.get("result");
                        this.fragment.applyFirst(realTimeList);
                    }
                } catch (Exception e) {
                }
            }
            if (results.containsKey(ExchangeApi.stockPriceCmd)) {
                try {
                    response = (LinkedTreeMap) results.get(ExchangeApi.stockPriceCmd);
                    if (response != null && response.containsKey("result")) {
                        LinkedTreeMap quote = (LinkedTreeMap) response.get("result");
                        this.fragment.showMinuteList(quote);
                    }
                } catch (Exception e2) {
                }
            }
            // The best sell and buy levels fill the order book rows, and the order list, a JSON
            // string, the latest-trade rows.
            try {
                response = (LinkedTreeMap) ((LinkedTreeMap) results.get(ExchangeApi.sellGroupTopPath)).get("result");
                this.fragment.updateLayout(this.fragment.sellLayout, (ArrayList) response.get("result"));
            } catch (Exception e3) {
            }
            try {
                response = (LinkedTreeMap) ((LinkedTreeMap) results.get(ExchangeApi.buyGroupTopPath)).get("result");
                this.fragment.updateLayout(this.fragment.buyLayout, (ArrayList) response.get("result"));
            } catch (Exception e4) {
            }
            try {
                response = (LinkedTreeMap) ((LinkedTreeMap) results.get(ExchangeApi.orderListCmd)).get("result");
                this.fragment.showItems(this.fragment.jsonParser.fromJson(response.get("result").toString(), ArrayList.class));
            } catch (Exception e5) {
            }
            // Runs whenever results is non-null, even if every payload failed to parse. A null
            // results does not schedule another request.
            this.fragment.subscribeMinutes();
        }
    }

    @Override
    public void postError(int code, String reason) {
        // Errors are only passed on, and no further price request is made.
        super.postError(code, reason);
    }
}
