package com.velvovio;

/**
 * 查询神州付支付结果的线程
 */
final class ShenZhouFuPollRunnable implements Runnable {
	private ShenZhouFuLayout layout;

	ShenZhouFuPollRunnable(ShenZhouFuLayout layout) {
		this.layout = layout;
	}

	public final void run() {
		// Runs off the UI thread.
		layout.getResult();
	}
}
