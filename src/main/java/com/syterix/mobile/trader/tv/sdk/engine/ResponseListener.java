/*
 * Passes the first argument of a socket response event, cast to String, to dispatchMessage as a
 * response; an event with no arguments is ignored.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import io.socket.emitter.Emitter;

class ResponseListener implements Emitter.Listener {
	final MessageEngine engine;

	ResponseListener(MessageEngine engine) {
		this.engine = engine;
	}

	@Override
	public void call(Object... args) {
		if (args.length>0) {
			this.engine.dispatchMessage("response",(String) args[0]);
		}
	}
}
