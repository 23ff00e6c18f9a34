/*
 * Any result or error handling comes entirely from AsyncCallback and the callback handed to it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

/**
 * Wraps the caller's callback for the page info batch; overrides nothing.
 */
class EntrustPageInfoCallback extends AsyncCallback {
    EntrustPageInfoCallback(AsyncCallback callback) {
        super(callback);
    }
}
