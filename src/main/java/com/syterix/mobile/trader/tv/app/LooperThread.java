/*
 * Thread whose run prepares a Looper for itself and then blocks in Looper.loop until that looper
 * is quit.
 */
package com.syterix.mobile.trader.tv.app;

import android.os.Looper;

/**
 * A thread that runs its own message loop.
 */
class LooperThread extends Thread {
	final ConnectionManager manager;

	LooperThread(ConnectionManager manager) {
		this.manager = manager;
	}

	/*
	 * {inheritDoc}
	 */
	@Override
	public void run() {
		Looper.prepare();

		Looper.loop();
	}

};
