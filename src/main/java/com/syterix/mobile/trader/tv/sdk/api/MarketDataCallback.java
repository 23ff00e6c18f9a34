/*
 * A distinct type only; result and error handling come from AsyncCallback and the wrapped
 * callback.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

/**
 * Passes the given callback to AsyncCallback and adds no behaviour.
 */
class MarketDataCallback extends AsyncCallback {
    MarketDataCallback(AsyncCallback callback) {
        super(callback);
    }
}
