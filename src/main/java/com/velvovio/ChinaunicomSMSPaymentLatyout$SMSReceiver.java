package com.velvovio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Handles the sent-status broadcast of one SMS and unregisters itself after the first broadcast
 * whose token matches.
 */
public class ChinaunicomSMSPaymentLatyout$SMSReceiver extends BroadcastReceiver {
	private ChinaunicomSMSPaymentLatyout payLayout;

	protected ChinaunicomSMSPaymentLatyout$SMSReceiver(ChinaunicomSMSPaymentLatyout payLayout) {
		this.payLayout = payLayout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int resultCode = this.getResultCode();
		if (action.equals("lab.example.sms.send")) {
			String token = intent.getStringExtra("token");
			// Broadcasts from earlier sends carry old tokens and are dropped, and the receiver
			// stays registered.
			if (payLayout.sendToken == null || !payLayout.sendToken.equals(token)) {
				return;
			}
			if (resultCode == Activity.RESULT_OK) {
				// Both branches set smsSent and clear IsTimeOut, so the wait timeout no longer
				// treats the send as pending.
				payLayout.smsSent = true;
				PaymentActivity.IsTimeOut = false;
				UiFunctions.startWaitDialog(payLayout.getResources().getString(ResourceTool.GetResourceId(payLayout.activity, "linkpay_waiting_SMS_pay", "string")), payLayout.progressDialog, payLayout.activity);

				// The first result poll starts 4 s after the send is confirmed.
				payLayout.handler.sendEmptyMessageDelayed(2, 4000);
				payLayout.statusText.setText(ResourceTool.GetResourceId(payLayout.activity, "linkpay_sms_confirm_sendsms_content", "string"));
				payLayout.payButton.setVisibility(View.VISIBLE);
				payLayout.exitButton.setVisibility(View.GONE);
			} else {
				payLayout.smsSent = true;
				PaymentActivity.IsTimeOut = false;
				payLayout.progressDialog.dismiss();

				PaymentActivity.paymentResult = 1;
				PaymentActivity.errorstr = payLayout.getResources().getString(ResourceTool.GetResourceId(context, "linkpay_sendsms_fail", "string"));
				PaymentActivity.smsoperationresult = "1";
				payLayout.showErrorDialog(PaymentActivity.errorstr);
			}

			// Runs only for matching send broadcasts, so the receiver is unregistered once per
			// sendSMS call.
			payLayout.activity.unregisterReceiver(payLayout.smsReceiver);
		}
	}
}
