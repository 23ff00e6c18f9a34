/*
 * Routes broadcasts that carry a "Day" or "last" string extra to the matching MainActivity
 * handler. Each intent is handled at most once. When both keys are present, "Day" wins and "last"
 * is ignored. Missing extras and null or empty values are dropped without any call.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

class DayLastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    DayLastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("Day")) {
                String body = bundle.getString("Day");
                if (!TextUtils.isEmpty(body)) {
                    activity.handleDaySignal(body);
                }
            } else if (bundle.containsKey("last")) {
                String body = bundle.getString("last");
                if (!TextUtils.isEmpty(body)) {
                    activity.handleLastSignal(body);
                }
            }
        }
    }
}
