package com.syterix.mobile.trader.tv.activity;

/**
 * Runnable that calls watchFirst on the thread that runs it.
 */
class ManyMarketCTask implements Runnable {
    final ManyMarketActivity activity;

    ManyMarketCTask(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchFirst();
    }
}
