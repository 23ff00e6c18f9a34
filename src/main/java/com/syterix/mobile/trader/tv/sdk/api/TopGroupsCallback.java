/*
 * Hands the caller's callback to AsyncCallback unchanged; used by queryTopGroups.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class TopGroupsCallback extends AsyncCallback {
    TopGroupsCallback(AsyncCallback callback) {
        super(callback);
    }
}
