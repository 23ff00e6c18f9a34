/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryMinuteStockPrice uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class MinuteStockPriceCallback extends AsyncCallback {
    MinuteStockPriceCallback(AsyncCallback callback) {
        super(callback);
    }
}
