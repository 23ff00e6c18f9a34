/*
 * Passes the caller's callback to AsyncCallback, adding nothing; getPlacingArticle uses it.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

class PlacingArticleCallback extends AsyncCallback {
    PlacingArticleCallback(AsyncCallback callback) {
        super(callback);
    }
}
