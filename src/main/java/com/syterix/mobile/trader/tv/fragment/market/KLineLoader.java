/*
 * Runnable that, once the fragment's handler runs it, starts the day-price query for the stored
 * stock code.
 */
package com.syterix.mobile.trader.tv.fragment.market;

class KLineLoader implements Runnable {
    final KLineFragment fragment;
    private final String symbol;

    KLineLoader(KLineFragment fragment, String stockCode) {
        this.fragment = fragment;
        this.symbol = stockCode;
    }

    @Override
    public void run() {
        fragment.queryDayPrices(symbol);
    }
}
