/*
 * Lets the multi-market screen's first-slot watch be queued on a Handler or executor; the activity
 * is fixed at construction.
 */
package com.syterix.mobile.trader.tv.activity;

/**
 * Runnable that calls watchFirst on the thread that runs it.
 */
class WatchFirstTask implements Runnable {
    final ManyMarketActivity activity;

    WatchFirstTask(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchFirst();
    }
}
