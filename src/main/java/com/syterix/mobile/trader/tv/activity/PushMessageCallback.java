package com.syterix.mobile.trader.tv.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.engine.EngineWrapper;

import java.util.Iterator;
import java.util.Map;

class PushMessageCallback extends AsyncCallback
{

    PushMessageCallback(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void forwardResult(Map<String, Object> map)
    {
        if (map != null && map.containsKey("type") && map.containsKey("content"))
        {
            EngineWrapper.log("xz", (new StringBuilder("~~\u63A8\u9001\u6765\u7684msg~~\uFF1A")).append(map.toString()).toString());
            String s = String.valueOf(map.get("type"));
            if ("cycle".equals(s))
            {
                Map map1 = (Map)map.get("content");
                if (map1 != null)
                {
                    Iterator iterator = map1.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        Object obj = iterator.next();
                        String s1 = String.valueOf(obj);
                        String s2 = activity.jsonParser.toJson(map1.get(s1));
                        if (!TextUtils.isEmpty(s2))
                        {
                            Intent intent = new Intent((new StringBuilder(String.valueOf(activity.getPackageName()))).append(":").append(s1).toString());
                            intent.putExtra(s1, s2);
                            activity.sendBroadcast(intent, "com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST");
                        }
                    }
                }
            } else
            if ("push".equals(s))
            {
                Map map2 = (Map)map.get("content");
                if (map2 != null)
                    activity.handlePushMessage(activity.jsonParser.toJson(map2), true);
            } else
            if ("broadcast".equals(s))
            {
                Map map3 = (Map)map.get("content");
                if (map3 != null)
                    activity.handlePushMessage(activity.jsonParser.toJson(map3), false);
            }
        }
    }

    final MainActivity activity;
}
