/*
 * Runnable that, when run, cancels the fragment's pendingTask if one is set.
 */
package com.syterix.mobile.trader.tv.base;

class CancelTask implements Runnable {
	final BaseFragment fragment;
	
	CancelTask(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	/*
	 * {inheritDoc}
	 */
	@Override
	public void run() {
		if (fragment.pendingTask != null) {
			fragment.pendingTask.cancel();
		}
	}
}
