package com.syterix.mobile.trader.tv.fragment.market;

import android.view.View;

import com.syterix.mobile.trader.tv.base.BaseFragment;

public class StockFragment extends BaseFragment implements View.OnClickListener {
    /**
     * TimeFragment.buildChartData keeps only the latest 240 points.
     */
    public static final int MAX_POINTS = 240;
    public static final int CODE_MINUS_ONE = -1;
    public static final int CODE_MINUS_TWO = -2;
    public static final int CODE_MINUS_THREE = -3;

    // trading status labels
    public static final String TEXT_STATUS_1 = "\u672a\u4e0a\u5e02";
    public static final String TEXT_STATUS_2 = "\u4e34\u65f6\u505c\u724c";
    public static final String TEXT_STATUS_3 = "\u505c\u724c";
    public static final String TEXT_STATUS_4 = "\u6682\u505c\u4ea4\u6613";

    @Override
    public void onClick(View v) {

    }
}
