/*
 * Lets the multi-market screen's second-slot watch be queued on a Handler or executor; the
 * activity is fixed at construction.
 */
package com.syterix.mobile.trader.tv.activity;

/**
 * Runnable that calls watchSecond on the thread that runs it.
 */
class WatchSecondTask implements Runnable {
    final ManyMarketActivity activity;

    WatchSecondTask(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchSecond();
    }
}
