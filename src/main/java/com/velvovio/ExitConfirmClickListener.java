package com.velvovio;

import android.content.DialogInterface;

/**
 * 退出提示框：退出并返回支付结果
 */
final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	private GetSMSErrorLayout layout;

	ExitConfirmClickListener(GetSMSErrorLayout layout) {
		this.layout = layout;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Reuses the result-return dismiss handling for this prompt.
		new PaymentResultDismissListener(layout.activity).onDismiss(dialog);
	}
}
