/*
 * Passes the caller's callback to AsyncCallback, adding nothing; querySellGroupTop uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class SellGroupTopCallback extends AsyncCallback {
    SellGroupTopCallback(AsyncCallback callback) {
        super(callback);
    }
}
