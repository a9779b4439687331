package com.velvovio;

import android.content.DialogInterface;

/**
 * 退出提示框：取消，留在本页
 */
final class ExitCancelClickListener implements DialogInterface.OnClickListener {
	ExitCancelClickListener(GetSMSErrorLayout layout) {
	}

	/**
	 * Only closes the prompt, so the page stays.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
