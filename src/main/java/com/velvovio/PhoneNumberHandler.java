package com.velvovio;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 输入手机号对话框的消息：1 关闭对话框，2 显示服务器应答
 */
final class PhoneNumberHandler extends Handler {
	private EnterPhoneNumberDialog dialog;

	PhoneNumberHandler(EnterPhoneNumberDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other what value is ignored.
		if (msg.what == 1) {
			dialog.dismiss();
		} else if (msg.what == 2) {
			dialog.progressDialog.dismiss();
			// msg.obj must be the server's reply as a String.
			Toast.makeText(dialog.activity, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
