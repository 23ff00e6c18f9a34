/*
 * Passes the caller's callback to AsyncCallback, adding nothing; queryAssetInfoList uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class AssetInfoListCallback extends AsyncCallback {
    AssetInfoListCallback(AsyncCallback callback) {
        super(callback);
    }
}
