/*
 * Lets the multi-market screen's third-slot watch be queued on a Handler or executor; the activity
 * is fixed at construction.
 */
package com.syterix.mobile.trader.tv.activity;

/**
 * Runnable that calls watchThird on the thread that runs it.
 */
class WatchThirdTask implements Runnable {
    final ManyMarketActivity activity;

    WatchThirdTask(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchThird();
    }
}
