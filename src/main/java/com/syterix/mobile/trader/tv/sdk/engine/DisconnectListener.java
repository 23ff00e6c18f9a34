/*
 * On socket disconnect, marks the engine disconnected and clears the state to empty, which lets
 * EngineWrapper.ensureConnected connect again.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import io.socket.emitter.Emitter;

class DisconnectListener implements Emitter.Listener {
	final MessageEngine engine;

	DisconnectListener(MessageEngine engine) {
		this.engine = engine;
	}

	@Override
	public void call(Object... args) {
		this.engine.connected = false;
		this.engine.setConnectionState("");
	}
}
