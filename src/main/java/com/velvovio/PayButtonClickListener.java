package com.velvovio;

import android.view.View;

/**
 * 支付按钮：向服务器取短信号码及内容（线程中）
 */
final class PayButtonClickListener implements View.OnClickListener, Runnable {
	private ChinaunicomSMSPaymentLatyout layout;

	PayButtonClickListener(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	/**
	 * The wait dialog is shown on the UI thread first. smsPayment then runs on a new thread so its
	 * request does not block the UI.
	 */
	public final void onClick(View v) {
		UiFunctions.startWaitDialog(layout.getResources().getString(ResourceTool.GetResourceId(layout.activity, "linkpay_waiting_detail_a", "string")), layout.progressDialog, layout.activity);
		new Thread(this).start();
	}

	public final void run() {
		layout.smsPayment();
	}
}
