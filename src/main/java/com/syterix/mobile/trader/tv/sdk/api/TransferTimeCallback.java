/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryTransferTime uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class TransferTimeCallback extends AsyncCallback {
    TransferTimeCallback(AsyncCallback callback) {
        super(callback);
    }
}
