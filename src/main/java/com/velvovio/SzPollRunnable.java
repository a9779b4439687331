package com.velvovio;

/**
 * 神州付轮询线程：查询当前神州付界面的支付结果
 */
final class SzPollRunnable implements Runnable {
	private PaymentActivity activity;

	SzPollRunnable(PaymentActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// Queries whichever shenZhouFuLayout the activity holds when this runs.
		activity.shenZhouFuLayout.getResult();
	}
}
