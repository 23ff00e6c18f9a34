/*
 * Runnable that, when run, paints the captured layout with the bg_color_tv color resource, looked
 * up through the given activity's resources; it holds no other state.
 */
package com.syterix.mobile.trader.tv.activity;

import android.widget.LinearLayout;

import com.syterix.mobile.trader.tv.R;

class BackgroundColorSetter implements Runnable {
    final StockActivity activity;
    private final LinearLayout layout;

    BackgroundColorSetter(StockActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setBackgroundColor(activity.getResources().getColor(R.color.bg_color_tv));
    }
}
