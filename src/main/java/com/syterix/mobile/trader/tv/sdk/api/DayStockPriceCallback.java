/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryDayStockPrice uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class DayStockPriceCallback extends AsyncCallback {
    DayStockPriceCallback(AsyncCallback callback) {
        super(callback);
    }
}
