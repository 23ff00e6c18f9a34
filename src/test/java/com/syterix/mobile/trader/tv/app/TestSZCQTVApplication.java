package com.syterix.mobile.trader.tv.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;
import java.util.List;

/**
 * The host's part under Robolectric, which picks this class for the manifest's application: the
 * "BC" provider that Android has and the JVM lacks, the running task whose top is the resumed
 * activity (as the system reports it), then the app's own start.
 */
public class TestSZCQTVApplication extends SZCQTVApplication {

	@Override
	public void onCreate() {
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
				task.topActivity = activity.getComponentName();
				shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(List.of(task));
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		super.onCreate();
	}
}
