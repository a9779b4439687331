package com.velvovio;

import android.content.DialogInterface;

/**
 * 超时提示框：退出并返回支付结果
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private PaymentActivity activity;

	ExitConfirmListener(PaymentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Reuses the result-return dismiss handling for this prompt.
		new PaymentResultDismissListener(activity).onDismiss(dialog);
	}
}
