/*
 * Callbacks form a chain: each post method queues a task on the main looper that calls the same
 * method on the parent. A result therefore climbs one main-thread hop per level. Without a parent,
 * posts are dropped.
 */
package com.syterix.mobile.trader.tv.app;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Hands results on to the parent callback on the main thread.
 */
public abstract class AsyncCallback {
	
	AsyncCallback parent = null;
	
	private Handler handler = new Handler(Looper.getMainLooper());
	
	public AsyncCallback() {
	}
	
	public AsyncCallback(AsyncCallback parent) {
		this.parent = parent;
	}
	
	public void postResult(Map<String, Object> data) {
		if (parent != null) {
			handler.post(new MapResultTask(this, data));
		}
	}
	
	public void postError(int errorCode, String errorMsg) {
		if (parent != null) {
			handler.post(new ErrorTask(this, errorCode, errorMsg));
		}
	}
	
	public void postProgress(int progress, String msg) {
		if (parent != null) {
			handler.post(new ProgressTask(this, progress, msg));
		}
	}
	
	public void forwardResult(Map<String, Object> data) {
		// Unlike the post methods, this walks up the chain at once on the calling thread, with no
		// handler hop.
		if (parent != null) {
			parent.forwardResult(data);
		}
	}
}
