/*
 * Hands the caller's callback to AsyncCallback unchanged; used by queryOrderList.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class OrderListCallback extends AsyncCallback {
    OrderListCallback(AsyncCallback callback) {
        super(callback);
    }
}
