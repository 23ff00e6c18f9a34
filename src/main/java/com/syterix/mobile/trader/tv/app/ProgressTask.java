/*
 * Runnable queued by AsyncCallback.postProgress; on the main thread it passes the progress value
 * and message to the owner's parent callback.
 */
package com.syterix.mobile.trader.tv.app;

class ProgressTask implements Runnable {
	final AsyncCallback owner;
	
	private final int progress;
	private final String message;
	
	ProgressTask(AsyncCallback owner, int progress, String message) {
		this.owner = owner;
		this.progress = progress;
		this.message = message;
	}
	
	/*
	 * {inheritDoc}
	 */
	@Override
	public void run() {
		owner.parent.postProgress(progress, message);
	}
}
