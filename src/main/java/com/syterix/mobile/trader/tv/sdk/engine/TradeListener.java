/*
 * Forwards the first argument of a socket trade event, cast to String, to dispatchMessage, which
 * hands it to the listener registered for trade.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import io.socket.emitter.Emitter;

class TradeListener implements Emitter.Listener {
	final MessageEngine engine;

	TradeListener(MessageEngine engine) {
		this.engine = engine;
	}

	@Override
	public void call(Object... args) {
		if (args.length>0) {
			this.engine.dispatchMessage("trade",(String) args[0]);
		}
	}
}
