/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryRealTimeData uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class RealTimeDataCallback extends AsyncCallback {
    RealTimeDataCallback(AsyncCallback callback) {
        super(callback);
    }
}
