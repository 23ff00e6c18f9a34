/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryWeekStockPrice uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class WeekStockPriceCallback extends AsyncCallback {
    WeekStockPriceCallback(AsyncCallback callback) {
        super(callback);
    }
}
