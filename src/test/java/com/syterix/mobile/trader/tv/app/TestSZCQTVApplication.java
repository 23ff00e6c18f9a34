/*
 * Sets up, before the real application's onCreate runs, what app startup needs under Robolectric.
 * It adds the "BC" security provider if missing and reports one running task whose top is the
 * launcher activity. It then keeps that top current by re-reporting it on every activity resume.
 * Because all of this happens before super.onCreate, the app's own startup already sees the
 * provider and the task.
 */
package com.syterix.mobile.trader.tv.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Bundle;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;
import java.util.List;

/**
 * The host's part under Robolectric, which picks this class for the manifest's application: the
 * "BC" provider that Android has and the JVM lacks, the app's running task as the system reports it
 * (started from the launcher, then topped by the resumed activity), then the app's own start.
 */
public class TestSZCQTVApplication extends SZCQTVApplication {

	@Override
	public void onCreate() {
		// Security providers are JVM-wide while Robolectric creates an application per test, so
		// the provider is added only on the first pass.
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		// Requires the manifest to declare a launcher activity; otherwise
		// getLaunchIntentForPackage returns null and this line throws.
		reportTopActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent());
		// Only resume events update the reported task; the other callbacks are empty.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				reportTopActivity(activity.getComponentName());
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

	private void reportTopActivity(ComponentName top) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		// Each report replaces the whole task list with this single task.
		shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(List.of(task));
	}
}
