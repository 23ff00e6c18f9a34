/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryChgPctPrice uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class ChgPctPriceCallback extends AsyncCallback {
    ChgPctPriceCallback(AsyncCallback callback) {
        super(callback);
    }
}
