package com.velvovio;

import android.view.View;

/**
 * 重新获取支付结果
 */
final class GetSMSErrorAgainClickListener implements View.OnClickListener {
	private GetSMSErrorLayout layout;

	GetSMSErrorAgainClickListener(GetSMSErrorLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		// Shows the wait dialog first, then reruns the result poll on a new thread.
		UiFunctions.startWaitDialog(layout.getResources().getString(ResourceTool.GetResourceId(layout.activity, "linkpay_waiting_SMS_pay", "string")), layout.progressDialog, layout.activity);
		new Thread(layout.resultPollTask).start();
	}
}
