/*
 * A single shared instance keeps the context passed to init and starts one LooperThread on the
 * first call. Later init calls only replace the stored context.
 */
package com.syterix.mobile.trader.tv.app;

import android.content.Context;

/**
 * Keeps the application context and runs the connection's own message loop.
 */
public class ConnectionManager {
	private static final ConnectionManager INSTANCE = new ConnectionManager();
	private Context context;
	private LooperThread looperThread;

	public static ConnectionManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		if (looperThread == null) {
			looperThread = new LooperThread(this);
			looperThread.start();
		}
	}
}
