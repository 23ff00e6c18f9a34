/*
 * Runnable queued by AsyncCallback.postResult; on the main thread it passes the same data map to
 * the owner's parent.
 */
package com.syterix.mobile.trader.tv.app;

import java.util.Map;

class MapResultTask implements Runnable {
	final AsyncCallback owner;
	
	private final Map data;
	
	MapResultTask(AsyncCallback owner, Map data) {
		this.owner = owner;
		this.data = data;
	}
	
	/*
	 * {inheritDoc}
	 */
	@Override
	public void run() {
		owner.parent.postResult(data);
	}
}
