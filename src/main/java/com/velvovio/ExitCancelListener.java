package com.velvovio;

import android.content.DialogInterface;

/**
 * 超时提示框：取消，留在本页
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(PaymentActivity activity) {
	}

	/**
	 * Only closes the prompt, so the page stays.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
