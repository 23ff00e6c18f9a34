package com.syterix.mobile.trader.tv.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;

import java.util.ArrayList;
import java.util.Map;

class SecondMarketCallback extends AsyncCallback
{

    SecondMarketCallback(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void postError(int i, String s)
    {
        super.postError(i, s);
        activity.hideLoading();
    }

    @Override
    public void postResult(Map<String, Object> map)
    {
        super.postResult(map);
        activity.hideLoading();
        if (map != null)
        {
            if (map.containsKey(ExchangeApi.realTimeDataCmd))
            {
                try
                {
                    LinkedTreeMap s1 = (LinkedTreeMap)((LinkedTreeMap)map.get(ExchangeApi.realTimeDataCmd)).get("result");
                    if (s1 != null && s1.containsKey("result"))
                    {
                        ArrayList arraylist = (ArrayList)s1.get("result");
                        activity.applySecond(arraylist);
                    }
                }
                catch (Exception exception) { }
            }
            if (map.containsKey(ExchangeApi.stockPriceCmd))
            {
                try
                {
                    LinkedTreeMap s2 = (LinkedTreeMap)map.get(ExchangeApi.stockPriceCmd);
                    if (s2 != null && s2.containsKey("result"))
                    {
                        LinkedTreeMap s4 = (LinkedTreeMap)s2.get("result");
                        activity.postSecondUpdate(s4);
                    }
                }
                catch (Exception exception1) { }
            }
            activity.subscribeSecond();
            activity.subscribeSecondMinutes();
        }
    }

    final ManyMarketActivity activity;
}
