/*
 * On a successful socket connect, marks the engine connected, resets the error count and switches
 * the state to connected, which flushes queued requests, then resubscribes all subscriptions.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;

import io.socket.emitter.Emitter;

class ConnectListener implements Emitter.Listener {
	final MessageEngine engine;

	ConnectListener(MessageEngine engine) {
		this.engine = engine;
	}

	@Override
	public void call(Object... args) {
		this.engine.connected = true;
		MessageEngine.errorCount = 0;
		this.engine.setConnectionState("connected");
		SubscriptionManager.resubscribeAll();
	}
}
