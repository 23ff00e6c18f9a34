/*
 * Hands the caller's callback to AsyncCallback unchanged; used by queryAllData.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class AllDataCallback extends AsyncCallback {
    AllDataCallback(AsyncCallback callback) {
        super(callback);
    }
}
