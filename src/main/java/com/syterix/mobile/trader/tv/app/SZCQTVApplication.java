package com.syterix.mobile.trader.tv.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.syterix.mobile.trader.tv.util.ManifestReader;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class SZCQTVApplication extends Application {

	public static String appKey = null;
	public static String desKey = null;
	public static String newVersionCode = "";
	public static String updateMode = "";
	public static String updateUrl = "";
	private static String socketUrl ;
	private static Stack<Activity> activityStack = new Stack<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		String processName = getProcessName(android.os.Process.myPid());
		// 判断app进程，
		if (processName != null && processName.equalsIgnoreCase("com.syterix.mobile.trader.tv")) {

			// 将应用的上下文对象,存入 快捷方法类AppHelper 中
			AppHelper.setAppContext(this);
			// 友盟
			OnlineConfigAgent.getInstance().updateOnlineConfig(this);
			OnlineConfigAgent.getInstance().setDebugMode(false);

			UmengUpdateAgent.setUpdateOnlyWifi(false);
			
			if (SZCQTVApplication.this.getApplicationContext() != null
					&& ManifestReader.read(SZCQTVApplication.this.getApplicationContext(), "com.syterix.mobile.trader.tv") != null) {
			
				SZCQJni.Init(ManifestReader.read(getApplicationContext(), "com.syterix.mobile.trader.tv"));
				ManifestReader.read(SZCQTVApplication.this.getApplicationContext(), "com.syterix.mobile.trader.tv");
				SZCQJni.SetEvn(true);
			}
			AppHelper.setRunning(true);
			AppHelper.setToken("");
			ConnectionManager.getInstance().init(getApplicationContext());
			ApplicationInfo appInfo = null;
			try {
				appInfo = getPackageManager()
						.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			String key = String.valueOf(appInfo.metaData.getInt("appKey"));
			String desKey = String.valueOf(appInfo.metaData.getInt("desKey"));
			SZCQTVApplication.socketUrl = appInfo.metaData.getString("socketUrl");
			AppHelper.init(key, desKey, socketUrl, getApplicationContext());
		}

	}

	/**
	 * 获取进程名
	 * 
	 * @param pid
	 * @return
	 */
	private String getProcessName(int pid) {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try {
				if (info.pid == pid) {
					return info.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	public static void exitApp() {
		if(activityStack!=null&&activityStack.size()>0){
			while(activityStack.size() > 0){
				activityStack.pop().finish();
			}
		}
		AppHelper.shutdownEngine();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
