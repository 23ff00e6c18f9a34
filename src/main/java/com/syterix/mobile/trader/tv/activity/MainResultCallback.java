/*
 * Takes a single quote map from the response's "result" entry, applies it through handleItemUpdate
 * and then calls subscribeLastQuote. Errors go only to the base class handling.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;

import java.util.Map;

/**
 * 接口处理
 */
class MainResultCallback extends AsyncCallback {
    final MainActivity activity;

    MainResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void postResult(Map<String, Object> data) {
        // Unlike postError, this method does not call the base postResult.
        if (data != null) {
            if (data.containsKey("result")) {
                LinkedTreeMap<String, String> grid = null;
                try {
                    grid = (LinkedTreeMap<String, String>) data.get("result");
                } catch (Exception e) {

                }
                if (grid != null) {
                    activity.handleItemUpdate((LinkedTreeMap) grid);
                    // The subscription follows only a result that was read successfully, after the
                    // update has been applied.
                    SubscriptionManager.subscribeLastQuote(null);
                }
            }
        }
    }

    @Override
    public void postError(int code, String message) {
        super.postError(code, message);
    }
}
