package com.syterix.mobile.trader.tv.activity;

/**
 * Runnable that calls watchThird on the thread that runs it.
 */
class ManyMarketETask implements Runnable {
    final ManyMarketActivity activity;

    ManyMarketETask(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchThird();
    }
}
