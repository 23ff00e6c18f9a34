/*
 * Turns the trading-time status entry of a response into the text shown in the activity's
 * descText. The entry's "success" flag and the status code prefix in its "desc" pick one of
 * several fixed texts. Some codes also call checkUnlistedStatus, and every failure path redraws
 * the current stock's quote.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;

import java.util.Map;

class StockStatusTextUpdater implements Runnable {
    final TradingStatusCallback callback;
    private final Map data;

    StockStatusTextUpdater(TradingStatusCallback callback, Map data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        LinkedTreeMap<String, String> trade = null;
        try {
            trade = (LinkedTreeMap<String, String>) data.get(ExchangeApi.transactionTimeKey);
        } catch (Exception e) {

        }
        if (trade != null) {
            // String.valueOf turns a missing value into "null", so message is never null. A
            // missing success flag matches neither branch and leaves the text unchanged.
            String success = String.valueOf(trade.get("success"));
            String message = String.valueOf(trade.get("desc"));
            // on failure the description starts with a status code such as "0004:"
            if (success.equals("false") && message != null
                    && message.contains(":")) {

                // Codes are tested in this order, so a desc that holds both "0001:" and "0004:"
                // takes the 0001 branch.
                if (!message.contains("0001:") && !message.contains("0003:")) {
                    if (message.contains("0004:")) {
                        this.callback.activity.descText.setText("\u5f85\u5f00\u76d8");

                    } else if (message.contains("0005:")) {
                        this.callback.activity.descText.setText("\u5348\u95f4\u505c\u5e02");

                    } else if (message.contains("0006:")) {
                        this.callback.activity.descText.setText("\u5df2\u6536\u76d8");

                    } else if (message.contains("0007:")) {
                        this.callback.activity.descText.setText("\u672a\u5f00\u76d8");

                    } else {
                        // Any unmatched code, including 0002, 0008 and 0009, ends with the same
                        // text as a successful response; those three call checkUnlistedStatus
                        // first.
                        if (message.contains("0002:")) {
                            this.callback.activity.checkUnlistedStatus("\u505c\u724c");
                        } else if (message.contains("0008:") || message
                                .contains("0009:")) {
                            this.callback.activity.checkUnlistedStatus("\u4e34\u65f6\u505c\u724c");
                        }
                        this.callback.activity.descText.setText("\u4ea4\u6613\u4e2d");
                    }
                } else {
                    this.callback.activity.descText.setText("\u5e73\u53f0\u505c\u5e02\u4e2d");
                }

                this.callback.activity.showQuote(this.callback.activity.currentStock);
            } else if (success.equals("true")) {
                this.callback.activity.descText.setText("\u4ea4\u6613\u4e2d");
            }
        }
    }
}
