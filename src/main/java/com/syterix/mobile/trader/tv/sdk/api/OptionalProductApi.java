/*
 * Static helpers for the optional-product endpoints: a paged query, an add, and a remove by ciid.
 * Each one builds a parameter map and sends one asynchronous request. It wraps the caller's
 * callback in its own callback class before handing it to BaseRequest.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.engine.BaseRequest;

import java.util.HashMap;

public class OptionalProductApi {
    public static void queryPageInfo(int numberPerPage, int pageNumber, AsyncCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Page size and page number are boxed into the keys the endpoint expects, countPerPages
        // and pageNumbers.
        paramsMap.put("countPerPages", Integer.valueOf(numberPerPage));
        paramsMap.put("pageNumbers", Integer.valueOf(pageNumber));
        BaseRequest.requestAsync("$/exchange/api/optionalProduct/queryPageInfo", paramsMap, new PageInfoCallback(callback));
    }

    public static void addOptionalProduct(String ciid, String code, String codeShort, AsyncCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ciid", ciid);
        paramsMap.put("issueCode", code);
        paramsMap.put("issueShort", codeShort);
        BaseRequest.requestAsync("$/exchange/api/optionalProduct/add", paramsMap, new AddProductCallback(callback));
    }

    public static void removeOptionalProduct(String ciid, AsyncCallback callback) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ciid", ciid);
        BaseRequest.requestAsync("$/exchange/api/optionalProduct/removeByCiid", paramsMap, new RemoveProductCallback(callback));
    }
}
