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
                String s1 = bundle.getString("Min");
                if (!TextUtils.isEmpty(s1))
                    activity.applyMinuteJson(s1);
            }
            if (bundle.containsKey("Day"))
            {
                String s2 = bundle.getString("Day");
                if (!TextUtils.isEmpty(s2))
                    activity.applyQuoteJson(s2);
            }
        }
    }

    final ManyMarketActivity activity;
}
