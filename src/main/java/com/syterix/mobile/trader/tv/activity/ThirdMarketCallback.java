/*
 * Same flow as the other market callbacks, here for the third panel of ManyMarketActivity. A
 * non-null map is split by command key: the quote list goes to applyThird and the minute data to
 * postThirdUpdate. Each section is parsed in its own try block, so a failure in one leaves the
 * other applied. postError and postResult both call the base implementation first and then hide
 * the loading indicator.
 */
package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;

import java.util.ArrayList;
import java.util.Map;

class ThirdMarketCallback extends AsyncCallback
{

    ThirdMarketCallback(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void postError(int code, String message)
    {
        super.postError(code, message);
        activity.hideLoading();
    }

    @Override
    public void postResult(Map<String, Object> map)
    {
        super.postResult(map);
        activity.hideLoading();
        // A null map skips both the parsing and the subscriptions below.
        if (map != null)
        {
            if (map.containsKey(ExchangeApi.realTimeDataCmd))
            {
                try
                {
                    LinkedTreeMap realTimeData = (LinkedTreeMap)((LinkedTreeMap)map.get(ExchangeApi.realTimeDataCmd)).get("result");
                    if (realTimeData != null && realTimeData.containsKey("result"))
                    {
                        ArrayList arraylist = (ArrayList)realTimeData.get("result");
                        activity.applyThird(arraylist);
                    }
                }
                catch (Exception exception) { }
            }
            if (map.containsKey(ExchangeApi.stockPriceCmd))
            {
                try
                {
                    LinkedTreeMap stockPrice = (LinkedTreeMap)map.get(ExchangeApi.stockPriceCmd);
                    if (stockPrice != null && stockPrice.containsKey("result"))
                    {
                        LinkedTreeMap minuteData = (LinkedTreeMap)stockPrice.get("result");
                        activity.postThirdUpdate(minuteData);
                    }
                }
                catch (Exception exception1) { }
            }
            // Parsing runs before subscribing, so the initial data is applied before live updates
            // for this panel are requested, even if neither section parsed.
            activity.subscribeThird();
            activity.subscribeThirdMinutes();
            activity.hideLoading();
        }
    }

    final ManyMarketActivity activity;
}
