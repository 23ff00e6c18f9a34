/*
 * Shows the day K-line of the stock whose JSON arrives under the "nihao" argument. onCreateView
 * parses it into quote and posts a KLineLoader, which calls ExchangeApi.queryDayStockPrice with a
 * KLineCallback; the result becomes a KLineSnapshotTask that replaces points, while addPoint posts
 * a KLineDataUpdater that merges single points. Both key points by the time sort key and draw
 * through sortPoints.
 */
package com.syterix.mobile.trader.tv.fragment.market;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.base.BaseFragment;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;
import com.syterix.mobile.trader.tv.util.TradeData;
import com.syterix.mobile.trader.tv.widget.ChatKLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Displays a K-line chart for a stock.
 */
public class KLineFragment extends BaseFragment {
    private View rootView;

    ChatKLine chart;
    private StockFragment stockFragment;
    TradeData quote;
    Map<Long, LinkedTreeMap<String, Object>> points;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        stockFragment = (StockFragment) getParentFragment();
        
        // The view and points survive view recreation; a kept rootView is detached from its old
        // parent before it is returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_k_line, null);
            chart = (ChatKLine) rootView.findViewById(R.id.sbvData);
            points = new ConcurrentHashMap<>();
        } else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }

        // Quote passed in the arguments as JSON
        Bundle arguments = getArguments();
        // Without the argument quote stays unset and nothing is requested; with it, every view
        // creation sends a new request.
        if (arguments != null && arguments.containsKey("nihao")) {
            String json = arguments.getString("nihao");
            quote = new TradeData(jsonParser.fromJson(json, LinkedTreeMap.class));
            requestData(quote.getStockCode());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public Bitmap getBitmap() {
        if (chart != null) {
            return chart.getBitmap();
        }
        return null;
    }

    public void addPoint(LinkedTreeMap<String, Object> newPoint) {
        handler.post(new KLineDataUpdater(this, newPoint));
    }

    private void requestData(String stockCode) {
        handler.post(new KLineLoader(this, stockCode));
    }

    final void queryDayPrices(String stockCode) {
        ExchangeApi.queryDayStockPrice(stockCode, new KLineCallback(this));
    }

    /**
     * Copies the map's values and sorts the copy ascending by time sort key; the map itself is
     * left as is.
     */
    public List<LinkedTreeMap<String, Object>> sortPoints(Map<Long, LinkedTreeMap<String, Object>> map) {
        List<LinkedTreeMap<String, Object>> result = new ArrayList<>();
        result.addAll(map.values());

        Collections.sort(result, new KLineTimeComparator(this));
        return result;
    }
}
