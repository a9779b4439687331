package com.velvovio;

/**
 * 重新查询短信支付结果的线程
 */
final class ResultPollRunnable implements Runnable {
	private GetSMSErrorLayout layout;

	ResultPollRunnable(GetSMSErrorLayout layout) {
		this.layout = layout;
	}

	public final void run() {
		// Runs once per message 0 from ResultMessageHandler.
		layout.getResult();
	}
}
