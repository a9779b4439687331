package com.velvovio;

import android.view.View;

final class CancelPhoneClickListener implements View.OnClickListener {
	private EnterPhoneNumberDialog dialog;

	CancelPhoneClickListener(EnterPhoneNumberDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Only closes the dialog. No number is saved or sent.
	 */
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
