/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryUserTotalAccount uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class UserTotalAccountCallback extends AsyncCallback {
    UserTotalAccountCallback(AsyncCallback callback) {
        super(callback);
    }
}
