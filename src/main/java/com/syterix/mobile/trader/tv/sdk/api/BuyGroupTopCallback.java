/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryBuyGroupTop uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class BuyGroupTopCallback extends AsyncCallback {
    BuyGroupTopCallback(AsyncCallback callback) {
        super(callback);
    }
}
