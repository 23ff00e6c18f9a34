/*
 * Parses a pushed JSON array and takes the "content" map of its last element. That map is queued
 * at the head of activity.pendingUpdates only when its stockCode matches the first panel's quote.
 * Parse or cast failures and empty arrays drop the push silently.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

class PushedQuoteLoader implements Runnable {
    private final String json;

    final ManyMarketActivity activity;
    PushedQuoteLoader(ManyMarketActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        List<LinkedTreeMap<String, Object>> list = null;
        try{
            list = activity.gson.fromJson(json, ArrayList.class);
        }catch(Exception e){

        }
        if(list == null) {
            return;
        }
        if(list.size() > 0) {
            LinkedTreeMap<String, Object> t = null;
            try{
                // Only the last array element is used; earlier ones are ignored.
                t = (LinkedTreeMap<String, Object>)list.get(list.size()-1).get("content");
            }catch(Exception e){

            }
            if(t == null) {
                return;
            }
            if(!t.get("stockCode").equals(activity.firstQuote.getStockCode()) ) {
                return;
            }

            // Inserting at index 0 keeps the newest update first.
            activity.pendingUpdates.insertElementAt(t, 0);
        }
    }
}
