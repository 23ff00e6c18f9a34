package com.syterix.mobile.trader.tv.activity;

class StockDetailLoader implements Runnable {
    final StockActivity activity;
    private final String code;

    StockDetailLoader(StockActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // Runs requestDayKLine for the captured code on whichever thread executes this.
        this.activity.requestDayKLine(this.code);
    }
}
