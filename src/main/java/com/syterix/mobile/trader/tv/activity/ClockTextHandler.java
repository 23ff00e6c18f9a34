/*
 * Shows strings handed over from other threads in the stock screen's time field; through Handler's
 * implicit no-argument constructor it runs on the looper of the thread that creates it.
 */
package com.syterix.mobile.trader.tv.activity;

import android.os.Handler;
import android.os.Message;

class ClockTextHandler extends Handler {
    final StockActivity activity;

    ClockTextHandler(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message's obj is cast to String and shown in timeText, whatever its what code.
        this.activity.timeText.setText((String) msg.obj);
    }
}
