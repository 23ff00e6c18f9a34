/*
 * Handles a socket connect error: it marks the engine disconnected, clears the state only when the
 * socket is really down, and counts errors so that every fifth one in a row shows a toast.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import com.syterix.mobile.trader.tv.app.AppHelper;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.ToastUtils;

import io.socket.emitter.Emitter;

class ConnectErrorListener implements Emitter.Listener {
	final MessageEngine engine;

	ConnectErrorListener(MessageEngine engine) {
		this.engine = engine;
	}

	@Override
	public void call(Object... args) {
		this.engine.connected = false;
		if (!MessageEngine.socket.connected()) {
			this.engine.setConnectionState("");
		}
		MessageEngine.errorCount++;
		// ConnectListener resets the count on success, so five errors with no connect between them
		// show one toast and start counting from zero again.
		if (MessageEngine.errorCount >= 5) {
			MessageEngine.errorCount = 0;
			ToastUtils.showAutoToast(
					AppHelper.getAppContext(),
					ErrorCodeCache.getInstance().getErrorText(400014));
		}
	}
}
