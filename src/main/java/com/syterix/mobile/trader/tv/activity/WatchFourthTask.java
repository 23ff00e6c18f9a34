/*
 * Lets the multi-market screen's fourth-slot watch be queued on a Handler or executor; the
 * activity is fixed at construction.
 */
package com.syterix.mobile.trader.tv.activity;

/**
 * Runnable that calls watchFourth on the thread that runs it.
 */
class WatchFourthTask implements Runnable {
    final ManyMarketActivity activity;

    WatchFourthTask(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchFourth();
    }
}
