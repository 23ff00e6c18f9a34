/*
 * Handles an entrust query response for MainActivity after the base handling. It scans the
 * "result" list and, for each record whose stop way is 1, 2 or 3, sets status -3 on the matching
 * entry in both itemMap and pushedItems, keyed by stock code. When the activity is active, the
 * visible page is then redrawn from sortedItems.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.util.TradeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接口处理
 */
class MainEntrustCallback extends AsyncCallback {
    final MainActivity activity;

    MainEntrustCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void postResult(Map<String, Object> data) {
        super.postResult(data);
        if (data != null) {
            if (data.containsKey("result")) {
                List<LinkedTreeMap<String, String>> list = null;
                try {
                    // A non-list value fails the cast and is swallowed; a null or empty list ends
                    // handling with no redraw.
                    list = (ArrayList<LinkedTreeMap<String, String>>) data.get("result");
                } catch (Exception e) {

                }
                if (list == null || list.size() == 0) {
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    TradeData trade = new TradeData((LinkedTreeMap) list.get(i));
                    if (trade.getStopWay() == 1L
                            || trade.getStopWay() == 3L
                            || trade.getStopWay() == 2L) {

                        // Codes absent from a map are skipped, so only entries already loaded are
                        // marked; other stop way values leave entries untouched.
                        if (activity.itemMap.containsKey(trade.getStockCode())) {
                            activity.itemMap.get(trade.getStockCode())
                                    .setStockStatus(-3L);
                        }

                        if (activity.pushedItems.containsKey(trade.getStockCode())) {
                            activity.pushedItems.get(trade.getStockCode())
                                    .setStockStatus(-3L);
                        }
                    }
                }

                // The adapter refreshes only while the activity is active, on the page shown.
                if (activity.isActive) {
                    // sortedItems is passed as it stands, with no re-sort in this method, so a
                    // changed status shows in place.
                    activity.marketAdapter.setPage(activity.sortedItems, activity.currentPage);
                }
            }
        }
    }

    @Override
    public void postError(int code, String message) {
        super.postError(code, message);
    }
}
