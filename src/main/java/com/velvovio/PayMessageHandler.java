package com.velvovio;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 联通短信支付界面的消息：0 取得短信信息待发送，1 失败提示，2 查询支付结果，3 支付成功，4 查询次数用完
 */
final class PayMessageHandler extends Handler {
	private ChinaunicomSMSPaymentLatyout layout;

	PayMessageHandler(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// SMS details are ready: the pay button is hidden and the exit button shown.
			layout.progressDialog.dismiss();
			layout.statusText.setText(ResourceTool.GetResourceId(layout.activity, "linkpay_sms_send_confirm", "string"));
			layout.payButton.setVisibility(View.GONE);
			layout.exitButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			layout.progressDialog.dismiss();
			// msg.obj must be a String.
			layout.showErrorDialog((String) msg.obj);
			break;
		case 2:
			// Each 2 starts a fresh query thread. The progress dialog is not dismissed here.
			new Thread(layout.pollTask).start();
			break;
		case 3:
			layout.progressDialog.dismiss();
			// Both static results are set before the broadcast, so its receivers already see
			// success.
			PaymentActivity.paymentResult = 0;
			PaymentActivity.smsoperationresult = "0";
			layout.activity.sendBroadcast(new Intent("remove_shenzhoufu_view"));
			break;
		case 4:
			layout.progressDialog.dismiss();
			layout.activity.sendBroadcast(new Intent("get_smsresult_error"));
			break;
		}
	}
}
