/*
 * Receives broadcasts carrying pushed market data for ManyMarketActivity. A non-empty Min extra is
 * passed on as minute JSON and a non-empty Day extra as quote JSON. When both arrive in one intent
 * they are applied in that order. An intent without extras is ignored.
 */
package com.syterix.mobile.trader.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

class MarketSignalReceiver extends BroadcastReceiver
{

    MarketSignalReceiver(ManyMarketActivity manymarketactivity)
    {
        activity = manymarketactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("Min"))
            {
                String json = bundle.getString("Min");
                if (!TextUtils.isEmpty(json))
                    activity.applyMinuteJson(json);
            }
            if (bundle.containsKey("Day"))
            {
                String json = bundle.getString("Day");
                if (!TextUtils.isEmpty(json))
                    activity.applyQuoteJson(json);
            }
        }
    }

    final ManyMarketActivity activity;
}
