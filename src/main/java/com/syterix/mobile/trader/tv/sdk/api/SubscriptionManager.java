/*
 * Reference-counts market-data subscriptions, so the server sees a sub only for a stream's first
 * local user and an unsub only for its last. Each public method builds a map with a type and, for
 * per-code streams, a code list. It passes the map through update, which adjusts the counts and
 * forwards only what crosses between absent and one. resubscribeAll replays every counted key as a
 * fresh sub and leaves the counts as they are.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.engine.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionManager {
    /**
     * Shared by every caller in the process. Keys are a bare type such as push or a pair such as
     * Min^ABC, and values count local holders; a key is removed rather than kept at zero.
     */
    public static Map<String, Integer> counts = new HashMap<>();

    /**
     * Sends one sub request per counted key with no callback, so three codes under Min become
     * three separate requests; the counts are not changed.
     */
    public static void resubscribeAll() {
        HashMap<String, Object> paramsMap;
        if (!counts.isEmpty()) {
            for (String key : counts.keySet()) {
                paramsMap = new HashMap<>();
                // A key like Min^ABC is split back into type Min and a one-element list [ABC]; a
                // bare key such as push is sent with no list.
                if (key.contains("^")) {
                    String[] typeParts = key.split("\\^");
                    ArrayList<String> tempList = new ArrayList<>();
                    tempList.add(typeParts[1]);
                    paramsMap.put("type", typeParts[0]);
                    paramsMap.put("list", tempList);
                } else {
                    paramsMap.put("type", key);
                }
                BaseRequest.requestAsync("sub", paramsMap, null);
            }
        }
    }

    // Reference-counts subscriptions per type (or type^code); only the first sub and the last unsub reach the server
    private static void update(HashMap<String, Object> paramsMap, String command, AsyncCallback callback) {
        if (paramsMap != null && paramsMap.containsKey("type")) {
            String type = paramsMap.get("type").toString();
            List<String> paramList = null;
            if (paramsMap.containsKey("list")) {
                paramList = (List) paramsMap.get("list");
            }
            boolean isUnsub = command.equals("unsub");
            if (paramList == null || paramList.size() == 0) {
                // Unsubscribing a type that was never counted sends nothing; a count of 3 drops
                // silently to 2, and only a count of 1 is removed and sent.
                if (isUnsub) {
                    if (counts.containsKey(type)) {
                        if (counts.get(type) > 1) {
                            counts.put(type, counts.get(type) - 1);
                            return;
                        }
                        counts.remove(type);
                        BaseRequest.requestAsync(command, paramsMap, callback);
                    }
                } else if (counts.containsKey(type)) {
                    counts.put(type, counts.get(type) + 1);
                } else {
                    counts.put(type, 1);
                    BaseRequest.requestAsync(command, paramsMap, callback);
                }
            } else {
                // itemList gathers the codes to strip from the request: on sub, those already
                // held; on unsub, those still held by others or never counted.
                ArrayList<String> itemList = new ArrayList<>();
                // For example, sub Min [A, B] with A already at 1: A goes to 2 and is stripped, B
                // is set to 1 and stays, so the server gets Min [B].
                for (int i = 0; i < paramList.size(); i++) {
                    String code = paramList.get(i);
                    String key = type + "^" + code;
                    if (isUnsub) {
                        if (counts.containsKey(key)) {
                            if (counts.get(key) > 1) {
                                counts.put(key, counts.get(key) - 1);
                                itemList.add(code);
                            } else {
                                // The last holder of a code leaves it in the list, so its unsub is
                                // sent.
                                counts.remove(key);
                            }
                        } else {
                            itemList.add(code);
                        }
                    } else if (counts.containsKey(key)) {
                        counts.put(key, counts.get(key) + 1);
                        itemList.add(code);
                    } else {
                        // A code repeated in one call counts twice: sub Min [A, A] with A unheld
                        // sets A to 1, then 2, strips one copy and sends Min [A].
                        counts.put(key, 1);
                    }
                }
                // This changes the list the caller passed in, because the public methods hand
                // their codeList straight through. One copy is dropped for each dropped code.
                for (String item : itemList) {
                    paramList.remove(item);
                }
                // When every code was stripped, no request is made and the callback is never
                // called, so callers cannot count on it firing.
                if (paramList.size() > 0) {
                    paramsMap.put("list", paramList);
                    BaseRequest.requestAsync(command, paramsMap, callback);
                }
            }
        }
    }

    /**
     * The last-quote stream is a per-code stream with the single fixed code lastQuote, so it is
     * counted under the key last^lastQuote.
     */
    public static void subscribeLastQuote(AsyncCallback callback) {
        List<String> codeList = new ArrayList<>();
        codeList.add("lastQuote");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "last");
        paramsMap.put("list", codeList);
        update(paramsMap, "sub", callback);
    }

    public static void unsubscribeLastQuote(AsyncCallback callback) {
        List<String> codeList = new ArrayList<>();
        codeList.add("lastQuote");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "last");
        paramsMap.put("list", codeList);
        update(paramsMap, "unsub", callback);
    }

    /**
     * The push stream has no list and is counted under the bare type push, through the type-only
     * branch of update.
     */
    public static void subscribePush(AsyncCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "push");
        update(paramsMap, "sub", callback);
    }

    public static void unsubscribePush(AsyncCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "push");
        update(paramsMap, "unsub", callback);
    }

    /**
     * A null or empty list sends nothing and never calls the callback; otherwise the list is
     * passed on to update and may lose codes there.
     */
    public static void subscribeMinQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Min");
            update(paramsMap, "sub", callback);
        }
    }

    public static void subscribeFiveMinQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "5Min");
            update(paramsMap, "sub", callback);
        }
    }

    /**
     * Each code needs as many unsubs as it had subs before the server is told.
     */
    public static void unsubscribeMinQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Min");
            update(paramsMap, "unsub", callback);
        }
    }

    public static void unsubscribeFiveMinQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "5Min");
            update(paramsMap, "unsub", callback);
        }
    }

    public static void subscribeDayQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Day");
            update(paramsMap, "sub", callback);
        }
    }

    public static void unsubscribeDayQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Day");
            update(paramsMap, "unsub", callback);
        }
    }

    public static void subscribeOrders(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Order");
            update(paramsMap, "sub", callback);
        }
    }

    public static void unsubscribeOrders(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Order");
            update(paramsMap, "unsub", callback);
        }
    }

    public static void subscribeWeekQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Week");
            update(paramsMap, "sub", callback);
        }
    }

    public static void unsubscribeWeekQuotes(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "Week");
            update(paramsMap, "unsub", callback);
        }
    }

    public static void subscribeEntrust(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "entrust");
            update(paramsMap, "sub", callback);
        }
    }

    /**
     * Unsub for an entrust code is sent only when its count falls from 1; earlier calls just
     * decrement it.
     */
    public static void unsubscribeEntrust(List<String> codeList, AsyncCallback callback) {
        if (codeList != null && codeList.size() != 0) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("list", codeList);
            paramsMap.put("type", "entrust");
            update(paramsMap, "unsub", callback);
        }
    }
}
