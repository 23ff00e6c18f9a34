/*
 * Shows a custom toast, centred vertically and stretched across the screen, with the message text.
 * It runs as a Runnable on the main-looper handler of ToastUtils. Nothing is shown if the given
 * context is null, if either of two named startup activities is on top, or if no running process
 * with this package's name is in the foreground. The Toast instance is kept in the static
 * ToastUtils.toast, which ToastUtils.cancelToast also uses.
 */
package com.syterix.mobile.trader.tv.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.app.AppHelper;

import java.util.List;

class AutoToastTask implements Runnable {
	private final Context context;

	private final Object message;

	AutoToastTask(Context context, Object message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		// A null context ends the task at once, before any system service is queried.
		if (context != null) {
			
			ActivityManager am = (ActivityManager) AppHelper.getContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			// The list holds the top task at most, so only its top activity is checked; a null or
			// empty list skips the startup-screen check.
			List<RunningTaskInfo> rti = am.getRunningTasks(1);// 获得最上层的activity
			if (rti != null && rti.size() > 0) {
				// Either class name on top means the message is dropped, not delayed.
				if ("com.syterix.mobile.trader.ui.activity.AppStartActivity"
						.equals(rti.get(0).topActivity.getClassName())
						|| "com.syterix.mobile.trader.ui.activity.WelComeActivity"
								.equals(rti.get(0).topActivity.getClassName())) {
					return;
				}
			}

			am = (ActivityManager) AppHelper.getAppContext()
					.getSystemService(Context.ACTIVITY_SERVICE);

			String packagename = AppHelper.getAppContext().getPackageName();
			// appProcesses是当前正在运行的所有的进程的列表
			List<RunningAppProcessInfo> appProcesses = am
					.getRunningAppProcesses();
			if (appProcesses != null && appProcesses.size() > 0) {
				// The loop stops at the first entry whose name equals the package name and is
				// foreground; entries that match by name at lower importance are passed over.
				for (RunningAppProcessInfo appProcess : appProcesses) {
					// A background process shows nothing.
					if (appProcess.processName.equals(packagename)
							&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) // 只能获取在前台运行的，在后台运行的不能获取
					{
						
						LayoutInflater inflater = (LayoutInflater) context
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// Inflated with no parent, because the Toast takes the view as its own.
						View layout = inflater.inflate(R.layout.toast_auto,
								null);
						((TextView) layout.findViewById(R.id.tv_toast_auto_content))
								.setText(String.valueOf(message));

						// The lock is the context object passed in, so only calls that share that
						// object wait for each other.
						synchronized (context) {
							// The first call creates the Toast and later calls reuse it, changing
							// only its view, so it keeps the Context from that first call.
							if (ToastUtils.toast == null) {
								ToastUtils.toast = new Toast(context);
							}
							// FILL_HORIZONTAL widens the toast to the screen width; the offsets of
							// 0 keep it at the vertical centre.
							ToastUtils.toast.setGravity(Gravity.CENTER_VERTICAL
									| Gravity.FILL_HORIZONTAL, 0, 0);
							ToastUtils.toast.setView(layout);
							// No duration is set here, so the Toast keeps its current duration; a
							// new Toast starts with the short one.
							ToastUtils.toast.show();
						}
						break;
					}
				}
			}
		}
	}
}
