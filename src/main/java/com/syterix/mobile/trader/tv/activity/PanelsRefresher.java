package com.syterix.mobile.trader.tv.activity;

class PanelsRefresher implements Runnable {
    final ManyMarketActivity activity;
    PanelsRefresher(ManyMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showData(activity.firstPanel,
                activity.secondPanel,
                activity.thirdPanel,
                activity.fourthPanel);
    }
}
