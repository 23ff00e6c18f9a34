/*
 * Stand-in for Umeng's online-config SDK, which can't be had here. updateOnlineConfig stands for
 * the fetch from the config service: it copies the parameters that the run gives as system
 * properties "online.<name>" into the app's preferences file
 * onlineconfig_agent_online_setting_<package>; getConfigParams reads that file.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;

public class OnlineConfigAgent {
    private static final String PREFIX = "online.";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("onlineconfig_agent_online_setting_" + context.getPackageName(),
                Context.MODE_PRIVATE);
    }

    public void updateOnlineConfig(Context context) {
        SharedPreferences.Editor editor = settings(context).edit();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                editor.putString(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        editor.commit();
    }

    /**
     * This stub ignores the flag, whereas the online-config agent turns on its log output when
     * debug mode is set.
     */
    public void setDebugMode(boolean debug) {
    }

    public String getConfigParams(Context context, String name) {
        return settings(context).getString(name, "");
    }
}
