/*
 * Receives pushed market data in intent extras and routes each non-empty message string to the
 * matching StockActivity update method, keyed by extra name.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

class StockBroadcastReceiver extends BroadcastReceiver {
    final StockActivity activity;

    StockBroadcastReceiver(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // An empty "Min" message is skipped; any "Day", "entrust" or "Order" extra in the same
            // intent is still handled.
            if (extras.containsKey("Min")) {
                String message = extras.getString("Min");
                if (!TextUtils.isEmpty(message)) {
                    activity.updateTickList(message);
                }
            }
            // Only one of "Day", "entrust" and "Order" is handled per intent, checked in that
            // order. For example, an intent with both "Day" and "Order" runs only
            // updateQuoteFromList. A "Day" extra that is present but empty still blocks the other
            // two.
            if (extras.containsKey("Day")) {
                String message = extras.getString("Day");
                if (!TextUtils.isEmpty(message)) {
                    activity.updateQuoteFromList(message);
                }
            } else if (extras.containsKey("entrust")) {
                String message = extras.getString("entrust");
                if (!TextUtils.isEmpty(message)) {
                    activity.updateDepthBook(message);
                }
            } else if (extras.containsKey("Order")) {
                String message = extras.getString("Order");
                if (!TextUtils.isEmpty(message)) {
                    activity.updateLatestRecord(message);
                }
            }
        }
    }
}
