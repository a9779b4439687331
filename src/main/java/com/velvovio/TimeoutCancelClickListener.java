package com.velvovio;

import android.content.DialogInterface;

/**
 * 超时提示框：取消，继续等待
 */
final class TimeoutCancelClickListener implements DialogInterface.OnClickListener {
	TimeoutCancelClickListener(ChinaunicomSMSPaymentLatyout layout) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; the send result can still arrive afterwards.
		dialog.dismiss();
	}
}
