/*
 * Static hub for process-wide state: the context, keys, socket URL, token and channel id, plus one
 * lazily created EngineWrapper that all engine calls go through. init stores its values and then
 * calls ensureSetup, which makes one throttled connection attempt on its first call. The directory
 * helpers also go through ensureSetup, so the first path lookup can start that attempt too. The
 * class also gives shared-preferences access to a "global" file, Gson conversion, and text
 * encryption through the native SZCQJni calls.
 */
package com.syterix.mobile.trader.tv.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.syterix.mobile.trader.tv.sdk.engine.BaseRequest;
import com.syterix.mobile.trader.tv.sdk.engine.ContextHolder;
import com.syterix.mobile.trader.tv.sdk.engine.EngineWrapper;
import com.syterix.mobile.trader.tv.sdk.engine.FileUtil;

import java.util.HashMap;
import java.util.Map;

public class AppHelper {
	private static Context context = null;
	private static EngineWrapper engine = null;
	private static boolean initialized = false;
	private static long lastTick = 0;
	private static boolean running = false ;
	private static String token = "";
	private static String socketUrl = "";
	private static String channelId ;

	private static String desKey = "";
	private static String appKey = "";

	public static void init(String key, String desKey, String socketUrl, Context context) {
		AppHelper.setContext(context);
		AppHelper.appKey = key;
		AppHelper.desKey = desKey;
		AppHelper.socketUrl = socketUrl;
		// All values are stored before ensureSetup runs, because it may start the first connection
		// attempt.
		AppHelper.ensureSetup();
	}

	/**
	 * 保存token
	 * 
	 * @param tokenStr
	 */
	public static void setToken(String tokenStr) {
		AppHelper.token = tokenStr;
	}

	/**
	 * 获取token
	 * 
	 * @return
	 */
	public static String getToken() {
		return AppHelper.token;
	}

	public static boolean isDebugMode() {
		return false;
	}

	public static boolean isReady() {
		// This creates the engine through getEngine if none exists yet.
		return getEngine().isConnected();
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getAndroidId() {
		return Settings.Secure.getString(AppHelper.getContext().getContentResolver(),
			Settings.Secure.ANDROID_ID);
	}

	public static String getPlatform() {
		return "Android";
	}

	public static String getSessionId() {
		return null;
	}

	public static void addListener(String listenerId, AsyncCallback callback) {
		BaseRequest.registerListener(listenerId, callback);
	}

	public static Context getContext() {
		return AppHelper.context;
	}

	public static void setContext(Context context) {
		AppHelper.context = context;
	}

	public static String getPref(String key) {
		// A context must already be set through init or setContext; otherwise getContext() is null
		// and this throws. An absent key returns null.
		SharedPreferences prefs = AppHelper.getContext().getSharedPreferences("global",
			Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}

	public static void putPref(String key, String value) {
		SharedPreferences prefs = AppHelper.getContext().getSharedPreferences("global",
			Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// commit writes synchronously and returns only after the value is stored, unlike apply.
		edit.commit();
	}

	public static EngineWrapper getEngine() {
		if (engine == null) {
			engine = new EngineWrapper();
		}
		return engine;
	}

	public static String getDataDir() {
		PackageManager manager = AppHelper.getContext().getPackageManager();
		String name = AppHelper.getContext().getPackageName();
		String dataDir = null;
		try {
			PackageInfo info = manager.getPackageInfo(name, 0);
			dataDir = info.applicationInfo.dataDir;
		}
		catch (Exception e) {
			// On a failed lookup getRootDir still concatenates, producing a path that starts with
			// "null/".
			dataDir = null;
		}
		return dataDir;
	}

	public static String getRootDir() {
		// Given a data dir of /data/data/pkg, this gives /data/data/pkg/0/. Because it calls
		// ensureSetup, the first path request may trigger the engine connection.
		return getDataDir() + "/" + AppHelper.ensureSetup() + "/";
	}

	public static String getDataPath() {
		return getRootDir() + "DATA/";
	}

	public static String getCachePath() {
		return getRootDir() + "CACHE/";
	}

	public static String getMediaPath() {
		return getRootDir() + "MEDIA/";
	}

	public static void createDirs() {
		// The root is made before its DATA, CACHE and MEDIA subfolders.
		FileUtil.makeDirectory(getRootDir());
		FileUtil.makeDirectory(getDataPath());
		FileUtil.makeDirectory(getCachePath());
		FileUtil.makeDirectory(getMediaPath());
	}

	public static void throttleEngine() {
		long tick = System.currentTimeMillis();
		long delta = tick - lastTick;
		// This allows at most one ensureConnected call per 2000 ms; calls inside the window are
		// dropped, not queued. lastTick starts at 0, so the first call always passes; a call at t
		// runs, t+1500 is skipped, and t+2500 runs.
		if (delta > 2000) {
			lastTick = tick;
			getEngine().ensureConnected();
		}
	}

	public static void startEngine() {
		getEngine().reconnect();
	}

	public static void stopEngine() {
		getEngine().disconnect();
	}

	public static void refreshEngine() {
		getEngine().checkin();
	}

	public static Object fromJson(String jsonString, Class c) {
		Object rtn = null;
		try {
			Gson gson = new Gson();
			rtn = gson.fromJson(jsonString, c);
		}
		catch (Exception e) {
		}
		return rtn;
	}

	public static String toJson(Object o) {
		String rtn = null;
		try {
			Gson gson = new Gson();
			rtn = gson.toJson(o);
		}
		catch (Exception e) {
		}
		return rtn;
	}

	public static String toNumberString(Object o) {
		String rtn = "";
		if (o != null) {
			double n = 0;
			try {
				n = Double.parseDouble(o.toString());
			}
			catch (NumberFormatException e) {
				return o.toString();
			}
			// The cast truncates toward zero: "3.9" gives "3" and "-2.7" gives "-2". Non-numeric
			// text is returned unchanged, null gives "", and values beyond int range clamp to
			// Integer.MAX_VALUE or MIN_VALUE.
			int i = (int) n;
			rtn = new String() + i;
		}
		return rtn;
	}

	public static Map<String, Object> buildMap(Object... kvs) {
		Map<String, Object> map = new HashMap<String, Object>();
		String k = null;
		// Arguments alternate key then value: buildMap("a", 1, "b", 2) gives {a=1, b=2}. A
		// trailing key with no value is dropped, a later duplicate key overwrites the earlier one,
		// and a non-String in a key slot throws ClassCastException. A null key leaves k null, so
		// the next item is read as the key.
		for (Object item : kvs) {
			if (k == null) {
				k = (String) item;
			}
			else {
				map.put(k, item);
				k = null;
			}
		}
		return map;
	}

	public static void addEngineListener(String event, AsyncCallback callback) {
		getEngine().getEngine().addListener(event, callback);
	}

	public static void submitRequest(ApiRequest req) {
		getEngine().getEngine().sendRequest(req);
	}

	public static String encryptText(String text) {
		return SZCQJni.Encrypt(text);
	}

	public static String decryptText(String text) {
		return SZCQJni.Decrypt(text);
	}

	/**
	 * 设置 socket地址
	 * 
	 * @param url
	 */
	public static void setSocketUrl(String url) {
		AppHelper.socketUrl = url;
	}

	/**
	 * 获取 socket地址
	 * 
	 * @return
	 */
	public static String getSocketUrl() {
		return AppHelper.socketUrl;
	}

	/**
	 * 获取 渠道 标识
	 * 
	 * @return
	 */
	public static String getChannelId() {
		return AppHelper.channelId;
	}

	/**
	 * 设置 渠道 标识
	 * 
	 * @param channelId
	 */
	public static void setChannelId(String channelId) {
		AppHelper.channelId = channelId;
	}

	public static Context getAppContext() {
		return ContextHolder.getInstance().getContext();
	}

	public static void setAppContext(Context context) {
		ContextHolder.getInstance().init(context);
	}

	/**
	 * 首次调用时启动引擎，返回根目录名
	 */
	public static String ensureSetup() {
		if (!initialized) {
			// The flag is set before throttleEngine, so later calls never retry it even if that
			// first attempt fails.
			initialized = true;
			throttleEngine();
		}
		return "0";
	}

	public static void setRunning(boolean isRunning) {
		running = isRunning;
	}


	public static boolean isRunning() {
		return running;
	}

	public static void shutdownEngine() {
		// This destroys the ContextHolder, not the EngineWrapper; stopEngine is the call that
		// disconnects the wrapper.
		ContextHolder.getInstance().destroy();
	}
}
