package com.syterix.mobile.trader.tv.fragment.market;

import com.a.a.b.s;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.OpenApi;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles a combined response that may hold the WeiChe data and the stock price, then asks for the
 * next price.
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
            s response;
            if (results.containsKey(OpenApi.WeiCheDataCmd)) {
                // Each command is parsed in its own try block, so a bad WeiChe payload does not
                // stop the price update below.
                try {
                    // The list is nested two levels deep, under "result" inside "result", unlike
                    // the price payload.
                    response = (s) ((s) results.get(OpenApi.WeiCheDataCmd)).get("result");
                    if (response != null && response.containsKey("result")) {
                        ArrayList weicheList = (ArrayList) response.get("result");
                        this.fragment.applyFirst(weicheList);
                    }
                } catch (Exception e) {
                }
            }
            if (results.containsKey(OpenApi.stockPriceCmd)) {
                try {
                    response = (s) results.get(OpenApi.stockPriceCmd);
                    if (response != null && response.containsKey("result")) {
                        s quote = (s) response.get("result");
                        this.fragment.onQuoteUpdate(quote);
                    }
                } catch (Exception e2) {
                }
            }
            // Runs whenever results is non-null, even if both payloads failed to parse. A null
            // results does not schedule another request.
            this.fragment.requestPrice();
        }
    }

    @Override
    public void postError(int code, String reason) {
        // Errors are only passed on, and no further price request is made.
        super.postError(code, reason);
    }
}
