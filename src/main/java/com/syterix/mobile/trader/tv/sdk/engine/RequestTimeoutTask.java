/*
 * Fails a sent request with code -2 after 25 seconds if no reply has removed it from
 * pendingRequests. Because the remove is atomic, only one of the reply and the timeout can act, so
 * the request is handled once.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import com.syterix.mobile.trader.tv.app.ApiRequest;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;

import java.util.TimerTask;

class RequestTimeoutTask extends TimerTask {
	final MessageEngine engine;
	private final ApiRequest request;

	RequestTimeoutTask(MessageEngine engine, ApiRequest request) {
		this.engine = engine;
		this.request = request;
	}

	@Override
	public void run() {
		if (MessageEngine.pendingRequests.remove(this.request.getTick()) != null) {
			this.request.handleError(
					ErrorCodeCache.getInstance().getErrorText(400034), -2);
		}
	}
}
