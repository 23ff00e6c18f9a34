/*
 * onDestroy queues a CancelTask on the main-thread handler, so the cancel runs after onDestroy has
 * returned rather than inside it. pendingTask is package-private, which lets CancelTask in the
 * same package reach it.
 */
package com.syterix.mobile.trader.tv.base;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.TimerTask;

/**
 * Base of the app's fragments: a handler on the main thread, the JSON mapper, and a pending task
 * that is cancelled once the fragment is destroyed.
 */
public class BaseFragment extends Fragment {
	public Handler handler = new Handler(Looper.getMainLooper());
	public Gson jsonParser = new Gson();
	TimerTask pendingTask;

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.post(new CancelTask(this));
	}
}
