/*
 * Forwards a tap on the error screen's exit button to GetSMSErrorLayout.showExitDialog, which asks
 * for confirmation.
 */
package com.velvovio;

import android.view.View;

final class GetSMSErrorExitClickListener implements View.OnClickListener {
	private GetSMSErrorLayout layout;

	GetSMSErrorExitClickListener(GetSMSErrorLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View v) {
		GetSMSErrorLayout.showExitDialog(layout);
	}
}
