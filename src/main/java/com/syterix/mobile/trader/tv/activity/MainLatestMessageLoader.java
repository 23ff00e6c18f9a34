/*
 * Parses a JSON array of pushed messages with the activity's parser and forwards only the last
 * element's "content" map to handleItemUpdate. A parse failure, an empty array or a missing
 * content does nothing.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

class MainLatestMessageLoader implements Runnable {
    final MainActivity activity;
    private final String json;

    MainLatestMessageLoader(MainActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        List<LinkedTreeMap> list = null;
        try {
            list = activity.jsonParser.fromJson(json, ArrayList.class);
        } catch (Exception e) {

        }
        if (list != null && list.size() > 0) {
            LinkedTreeMap<String, String> item = null;
            try {
                // Example: with three messages, only index 2 is used and the first two are
                // dropped.
                item = (LinkedTreeMap<String, String>) list.get(list.size() - 1).get("content");
            } catch (Exception e) {

            }
            if (item != null) {
                activity.handleItemUpdate((LinkedTreeMap) item);
            }
        }
    }
}
