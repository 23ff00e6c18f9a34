/*
 * Receives the stock screen's trading status reply. A non-null result that contains the
 * transaction-time key goes, together with this callback, to a StockStatusTextUpdater posted on
 * the activity's handler. On error the base handler runs first and then the loading indicator is
 * hidden.
 */
package com.syterix.mobile.trader.tv.activity;

import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;

import java.util.Map;

class TradingStatusCallback extends AsyncCallback {
    final StockActivity activity;

    TradingStatusCallback(StockActivity activity) {
        this.activity = activity;
    }

    /**
     * Only responses carrying the transaction-time key are acted on. The update is posted to
     * the activity's handler instead of being applied on the callback thread.
     */
    @Override
    public void postResult(Map<String, Object> data) {
        // The base class sees every response, including a null one, before the filters below run.
        super.postResult(data);
        if (data != null) {
            if (data.containsKey(ExchangeApi.transactionTimeKey)) {
                activity.handler.post(new StockStatusTextUpdater(this, data));
            }
        }
    }

    @Override
    public void postError(int code, String message) {
        super.postError(code, message);

        activity.hideLoading();
    }
}
