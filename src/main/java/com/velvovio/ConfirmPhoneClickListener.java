package com.velvovio;

import android.view.View;
import android.widget.EditText;

/**
 * 确定手机号：在线程中发往服务器
 */
final class ConfirmPhoneClickListener implements View.OnClickListener {
	private EnterPhoneNumberDialog dialog;
	private EditText editText;

	ConfirmPhoneClickListener(EnterPhoneNumberDialog dialog, EditText editText) {
		this.dialog = dialog;
		this.editText = editText;
	}

	public final void onClick(View v) {
		dialog.mobile = editText.getText().toString().trim();
		// The wait dialog is shown before the request thread starts.
		UiFunctions.startWaitDialog(dialog.activity.getResources().getString(ResourceTool.GetResourceId(dialog.activity, "linkpay_waiting_detail_a", "string")), dialog.progressDialog, dialog.activity);
		// The network call runs on a new thread and reads the dialog.mobile value set above.
		new Thread(new PhoneNumberDialogRunnable(dialog)).start();
	}
}
