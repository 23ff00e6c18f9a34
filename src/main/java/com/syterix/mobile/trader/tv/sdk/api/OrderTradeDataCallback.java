/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryOrderTradeData uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class OrderTradeDataCallback extends AsyncCallback {
    OrderTradeDataCallback(AsyncCallback callback) {
        super(callback);
    }
}
