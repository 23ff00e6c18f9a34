/*
 * Handles ToastUtils' message codes on the main looper with a Toast of its own, separate from
 * ToastUtils.toast. MSG_SHOW creates that toast on first use, places it near the bottom, and shows
 * msg.obj as text. MSG_SHOW_FOREGROUND only reuses a toast that already exists. MSG_CANCEL hides
 * the toast and drops it. Both show paths first check that a process with this package's name is
 * in the foreground.
 */
package com.syterix.mobile.trader.tv.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.app.AppHelper;

import java.util.List;

class MainToastHandler extends Handler {

	/**
	 * Touched only on the handler's looper thread. MSG_SHOW creates it, MSG_SHOW_FOREGROUND only
	 * reuses it, and MSG_CANCEL releases it.
	 */
	private Toast toast = null;

	MainToastHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ToastUtils.MSG_CANCEL:
			if (toast != null) {
				toast.cancel();
			}
			// Cleared so the next MSG_SHOW builds and inflates a new toast.
			toast = null;
			break;

		case ToastUtils.MSG_SHOW:
			ActivityManager am = (ActivityManager) AppHelper.getAppContext()
					.getSystemService(Context.ACTIVITY_SERVICE);

			String packagename = AppHelper.getAppContext().getPackageName();
			List<RunningAppProcessInfo> appProcesses = am
					.getRunningAppProcesses();
			if (appProcesses != null && appProcesses.size() > 0) {
				for (RunningAppProcessInfo appProcess : appProcesses) {
					// The toast shows only while this app's process is foreground.
					if (appProcess.processName.equals(packagename)
							&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						// The view is inflated once per toast; later messages only replace the
						// text in tvMsg.
						if (toast == null) {
							toast = new Toast(AppHelper.getAppContext());
							View view = LayoutInflater.from(
									AppHelper.getAppContext()).inflate(
									R.layout.widget_diy_toast, null);
							toast.setView(view);
							// Placed 300 pixels up from the bottom edge, centred across.
							toast.setGravity(Gravity.BOTTOM
									| Gravity.CENTER_HORIZONTAL, 0, 300);
						}
						((TextView) toast.getView().findViewById(R.id.tvMsg))
								.setText(String.valueOf(msg.obj));
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
						// Leaves only the process loop; the break below leaves the switch.
						break;
					}
				}
			}
			break;

		// Does nothing when no toast exists yet, that is before any MSG_SHOW or after MSG_CANCEL.
		case ToastUtils.MSG_SHOW_FOREGROUND:
			if (toast != null) {
				am = (ActivityManager) AppHelper.getAppContext()
						.getSystemService(Context.ACTIVITY_SERVICE);
				packagename = AppHelper.getAppContext().getPackageName();
				appProcesses = am.getRunningAppProcesses();
				if (appProcesses != null && appProcesses.size() > 0) {
					for (RunningAppProcessInfo appProcess : appProcesses) {
						if (appProcess.processName.equals(packagename)
								&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							((TextView) toast.getView().findViewById(R.id.tvMsg))
									.setText(String.valueOf(msg.obj));
							toast.setDuration(Toast.LENGTH_LONG);
							toast.show();
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}
}
