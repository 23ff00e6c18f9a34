/*
 * Runnable posted by showSnapshot that starts the fragment's market data query on its handler.
 */
package com.syterix.mobile.trader.tv.fragment.market;

class TimeRefreshTask implements Runnable {
    final TimeFragment fragment;

    TimeRefreshTask(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.queryMarketData();
    }
}
