/*
 * Dispatches messages pushed from the engine by their type field. For cycle messages, each entry
 * of content is serialized back to JSON and rebroadcast on its own, restricted to receivers
 * holding the given permission. push and broadcast messages are serialized whole and passed to
 * handlePushMessage, with the flag true for push and false for broadcast. Messages missing type or
 * content, or carrying any other type, are dropped.
 */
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
            // String.valueOf lets a non-string type value still match by its text form.
            String type = String.valueOf(map.get("type"));
            if ("cycle".equals(type))
            {
                Map content = (Map)map.get("content");
                if (content != null)
                {
                    Iterator iterator = content.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        String pushType = String.valueOf(iterator.next());
                        String json = activity.jsonParser.toJson(content.get(pushType));
                        if (!TextUtils.isEmpty(json))
                        {
                            // The entry key names both the action and the extra. For a key such as
                            // Min, the action is the package name followed by :Min, and the JSON
                            // travels in an extra also named Min.
                            Intent intent = new Intent((new StringBuilder(String.valueOf(activity.getPackageName()))).append(":").append(pushType).toString());
                            intent.putExtra(pushType, json);
                            activity.sendBroadcast(intent, "com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST");
                        }
                    }
                }
            } else
            if ("push".equals(type))
            {
                Map content = (Map)map.get("content");
                if (content != null)
                    activity.handlePushMessage(activity.jsonParser.toJson(content), true);
            } else
            if ("broadcast".equals(type))
            {
                Map content = (Map)map.get("content");
                if (content != null)
                    activity.handlePushMessage(activity.jsonParser.toJson(content), false);
            }
        }
    }

    final MainActivity activity;
}
