/*
 * Hands the caller's callback to AsyncCallback unchanged; used by queryStopAll.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class StopAllCallback extends AsyncCallback {
    StopAllCallback(AsyncCallback callback) {
        super(callback);
    }
}
