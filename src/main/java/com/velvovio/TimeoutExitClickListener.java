package com.velvovio;

import android.content.DialogInterface;

/**
 * 超时提示框：退出并返回支付结果
 */
final class TimeoutExitClickListener implements DialogInterface.OnClickListener {
	private ChinaunicomSMSPaymentLatyout layout;

	TimeoutExitClickListener(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Same exit as the error dialog's confirm button.
		layout.exitTask.run();
	}
}
