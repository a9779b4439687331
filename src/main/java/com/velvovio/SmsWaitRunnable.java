package com.velvovio;

/**
 * 等待短信发送结果，30秒后仍未发出即超时
 */
final class SmsWaitRunnable implements Runnable {
	private ChinaunicomSMSPaymentLatyout layout;

	SmsWaitRunnable(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	public final void run() {
		// timeoutTask fires 30000 ms later and checks smsSent itself.
		layout.handler.postDelayed(layout.timeoutTask, 30000);
	}
}
