package com.velvovio;

/**
 * 返回支付结果并关闭页面
 */
final class PayExitRunnable implements Runnable {
	private ChinaunicomSMSPaymentLatyout layout;

	PayExitRunnable(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	public final void run() {
		// Passes null because no dialog is being dismissed; only the result path is reused.
		new PaymentResultDismissListener(layout.activity).onDismiss(null);
	}
}
