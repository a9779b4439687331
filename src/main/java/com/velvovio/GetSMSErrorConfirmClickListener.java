package com.velvovio;

import android.content.DialogInterface;

/**
 * 错误提示框：确定后返回支付结果
 */
final class GetSMSErrorConfirmClickListener implements DialogInterface.OnClickListener {
	private GetSMSErrorLayout layout;

	GetSMSErrorConfirmClickListener(GetSMSErrorLayout layout) {
		this.layout = layout;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Reuses the result-return dismiss handling for this prompt.
		new PaymentResultDismissListener(layout.activity).onDismiss(dialog);
	}
}
