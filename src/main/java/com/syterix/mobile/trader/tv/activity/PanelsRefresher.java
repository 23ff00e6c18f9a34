/*
 * Redraws the four quote panels by passing the activity's current first to fourth quotes to
 * showQuotes in one Runnable.
 */
package com.syterix.mobile.trader.tv.activity;

class PanelsRefresher implements Runnable {
    final ManyMarketActivity activity;
    PanelsRefresher(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showQuotes(activity.firstQuote,
                activity.secondQuote,
                activity.thirdQuote,
                activity.fourthQuote);
    }
}
