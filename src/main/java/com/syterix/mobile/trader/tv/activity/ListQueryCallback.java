package com.syterix.mobile.trader.tv.activity;

import com.syterix.mobile.trader.tv.app.AsyncCallback;

import java.util.Map;

/**
 * 接口处理
 */
class ListQueryCallback extends AsyncCallback {
    final StockActivity activity;

    ListQueryCallback(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void postResult(Map<String, Object> data) {
        // Unlike postError, this skips super.postResult. All result handling runs later on
        // the activity's handler.
        activity.handler.post(new ListUpdateRunnable(this, data));
    }

    @Override
    public void postError(int code, String message) {
        super.postError(code, message);

        activity.hideLoading();
    }
}
