/*
 * Parent fragment for one stock: it creates a TimeFragment and a KLineFragment, gives both its own
 * arguments, and adds them to the ll_time and ll_kline containers.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.base.BaseFragment;

public class StockFragment extends BaseFragment implements View.OnClickListener {
    /**
     * TimeFragment.buildChartData keeps only the latest this many intraday points.
     */
    public static final int MAX_POINTS = 240;
    public static final int STATE_UNLISTED = -1;
    public static final int STATE_HALT = -2;
    public static final int STATE_SUSPENDED = -3;

    // trading status labels
    public static final String STATUS_UNLISTED = "\u672a\u4e0a\u5e02";
    public static final String STATUS_TEMP_HALT = "\u4e34\u65f6\u505c\u724c";
    public static final String STATUS_HALT = "\u505c\u724c";
    public static final String STATUS_PAUSED = "\u6682\u505c\u4ea4\u6613";

    TimeFragment timeFragment;
    KLineFragment klineFragment;

    /**
     * Hosts the intraday chart and the day K-line of one stock; both children get this fragment's
     * arguments, with the stock as JSON under "nihao".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock, container, false);
        // Children are added only on first creation; after a restore the child fragment manager
        // brings them back, and timeFragment and klineFragment are not assigned here.
        if (savedInstanceState == null) {
            timeFragment = new TimeFragment();
            timeFragment.setArguments(getArguments());
            klineFragment = new KLineFragment();
            klineFragment.setArguments(getArguments());
            // Both adds go in one transaction, so the two children are committed together.
            getChildFragmentManager().beginTransaction().add(R.id.ll_time, timeFragment)
                    .add(R.id.ll_kline, klineFragment).commit();
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
