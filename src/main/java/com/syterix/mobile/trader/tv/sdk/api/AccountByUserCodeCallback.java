/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryAccountByUserCode uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class AccountByUserCodeCallback extends AsyncCallback {
    AccountByUserCodeCallback(AsyncCallback callback) {
        super(callback);
    }
}
