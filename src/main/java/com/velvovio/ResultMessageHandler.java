package com.velvovio;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 获取短信结果出错界面的消息：0 再次查询，1 失败提示，3 支付成功
 */
final class ResultMessageHandler extends Handler {
	private GetSMSErrorLayout layout;

	ResultMessageHandler(GetSMSErrorLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Each 0 starts a new query thread.
			new Thread(layout.resultPollTask).start();
			break;
		case 1:
			layout.progressDialog.dismiss();
			layout.showErrorDialog((String) msg.obj);
			break;
		case 3:
			layout.progressDialog.dismiss();
			// These are the same success steps as PayMessageHandler case 3: results are set before
			// the broadcast.
			PaymentActivity.paymentResult = 0;
			PaymentActivity.smsoperationresult = "0";
			layout.activity.sendBroadcast(new Intent("remove_shenzhoufu_view"));
			break;
		}
	}
}
