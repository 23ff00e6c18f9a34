/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryTransactionTime uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class TransactionTimeCallback extends AsyncCallback {
    TransactionTimeCallback(AsyncCallback callback) {
        super(callback);
    }
}
