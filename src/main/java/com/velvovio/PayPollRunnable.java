package com.velvovio;

/**
 * 查询短信支付结果的线程
 */
final class PayPollRunnable implements Runnable {
	private ChinaunicomSMSPaymentLatyout layout;

	PayPollRunnable(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	public final void run() {
		// Started on a new thread for every message 2.
		layout.getResult();
	}
}
