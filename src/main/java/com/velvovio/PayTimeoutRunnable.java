package com.velvovio;

/**
 * 短信发送超时：仍未收到发送结果时弹出超时提示框
 */
final class PayTimeoutRunnable implements Runnable {
	private ChinaunicomSMSPaymentLatyout layout;

	PayTimeoutRunnable(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	public final void run() {
		// If the send result arrived within the wait, this does nothing.
		if (!layout.smsSent) {
			PaymentActivity.IsTimeOut = true;
			layout.progressDialog.dismiss();
			ChinaunicomSMSPaymentLatyout.showTimeoutDialog(layout);
		}
	}
}
