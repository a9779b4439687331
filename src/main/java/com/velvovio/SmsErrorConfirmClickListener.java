package com.velvovio;

import android.content.DialogInterface;

/**
 * 错误提示框：确定后返回支付结果
 */
final class SmsErrorConfirmClickListener implements DialogInterface.OnClickListener {
	private ChinaunicomSMSPaymentLatyout layout;

	SmsErrorConfirmClickListener(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// exitTask runs on the dialog's thread; no new thread is started.
		layout.exitTask.run();
	}
}
