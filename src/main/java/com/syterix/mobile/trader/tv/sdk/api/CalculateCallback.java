/*
 * Hands the caller's callback to AsyncCallback unchanged; used by calculateWantToBuy.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class CalculateCallback extends AsyncCallback {
    CalculateCallback(AsyncCallback callback) {
        super(callback);
    }
}
