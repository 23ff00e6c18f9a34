/*
 * Endless background loop that formats the current time with the activity's df and sends it as
 * message code 100 to the activity's handler once a second, until the thread is interrupted.
 */
package com.syterix.mobile.trader.tv.activity;

import android.os.Message;

import java.util.Date;

class ClockTicker implements Runnable {
    final StockActivity activity;

    ClockTicker(StockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                String timeText = activity.df.format(new Date());

                Message msg = activity.handler.obtainMessage(100, timeText);
                activity.handler.sendMessage(msg);

                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Breaking here is the only way out of the loop; an interrupt during sleep ends
                // the ticker.
                break;
            }
        }
    }
}
