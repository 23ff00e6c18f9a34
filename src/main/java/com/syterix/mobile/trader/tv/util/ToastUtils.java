/*
 * Entry point for the app's toasts. showToast and showAutoToast only queue work on a handler bound
 * to the main looper, so the Toast is touched on the main thread. cancelToast acts at once on the
 * static toast that AutoToastTask fills. It doesn't reach the separate toast held by
 * MainToastHandler; showToast with empty text cancels that one.
 */
package com.syterix.mobile.trader.tv.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 自定义样式的toast
 */
public class ToastUtils {

	/**
	 * Package-private so that AutoToastTask can create and reuse it.
	 */
	static Toast toast;
	/**
	 * Built when the class loads and bound to the main looper, whatever thread first uses the
	 * class.
	 */
	private static Handler handler = new MainToastHandler(
			Looper.getMainLooper());

	public static final int MSG_CANCEL = 0;

	public static final int MSG_SHOW = 1;

	public static final int MSG_SHOW_FOREGROUND = -1;

	/**
	 * Null or empty text sends MSG_CANCEL whatever showtype is. Otherwise showtype becomes
	 * msg.what, and codes other than the three constants fall to the handler's default branch.
	 */
	public static void showToast(String text, int showtype) {
		if (TextUtils.isEmpty(text)) {
			handler.sendEmptyMessage(MSG_CANCEL);
		} else {
			Message msg = handler.obtainMessage();
			msg.obj = text;
			msg.what = showtype;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 短时间的自定义提示
	 */
	public static void showAutoToast(Context context, Object message) {
		// The task keeps the given context until the main looper runs it.
		handler.post(new AutoToastTask(context, message));
	}

	public static void cancelToast() {
		// Runs on the caller's thread, not through the handler, and leaves the field set.
		if (toast != null) {
			toast.cancel();
		}
	}

}
