/*
 * Runnable queued by AsyncCallback.postError; on the main thread it passes the code and message to
 * the owner's parent.
 */
package com.syterix.mobile.trader.tv.app;

class ErrorTask implements Runnable {
	final AsyncCallback owner;
	
	private final int code;
	private final String message;
	
	ErrorTask(AsyncCallback owner, int code, String message) {
		this.owner = owner;
		this.code = code;
		this.message = message;
	}
	
	/*
	 * {inheritDoc}
	 */
	@Override
	public void run() {
		owner.parent.postError(code, message);
	}
}
