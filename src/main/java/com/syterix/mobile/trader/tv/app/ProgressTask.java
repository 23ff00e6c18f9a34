package com.syterix.mobile.trader.tv.app;

class ProgressTask implements Runnable {
	final AsyncCallback owner;
	
	private final int code;
	private final String message;
	
	ProgressTask(AsyncCallback owner, int code, String message) {
		this.owner = owner;
		this.code = code;
		this.message = message;
	}
	
	/*
	 * {inheritDoc}
	 */
	@Override
	public void run() {
		owner.parent.postProgress(code, message);
	}
}
