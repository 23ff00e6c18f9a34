/*
 * Callback for the day-price query: a result is wrapped in a KLineSnapshotTask posted on the
 * fragment's handler, and errors go to the base class unchanged.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

import java.util.Map;

class KLineCallback extends AsyncCallback {
    final KLineFragment fragment;

    KLineCallback(KLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void postResult(Map<String, Object> dataObj) {
        fragment.handler.post(new KLineSnapshotTask(this, dataObj));
    }

    @Override
    public void postError(int code, String message) {
        super.postError(code, message);
    }
}
