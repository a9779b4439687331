/*
 * Applies ShenZhouFuLayout's status checks. Message 0 starts pollRunnable on a new thread and 1
 * shows an exit dialog. Message 2 dismisses the wait dialog. Message 3 records success in the
 * static payment state and broadcasts remove_shenzhoufu_view so the activity moves to the success
 * step.
 */
package com.velvovio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ShenZhouFuHandler extends Handler {

	private ShenZhouFuLayout layout;
	
	ShenZhouFuHandler(ShenZhouFuLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle b;
		switch(msg.what){
		case 0:
			// Each message 0 starts a fresh thread. Because getResult sends 0 with a 4000 ms
			// delay, a pending payment is checked about every four seconds.
			new Thread(layout.pollRunnable).start();
			break;
		case 1:
			//弹出错误提示
			b = msg.getData();
			UiFunctions.exitDialog(layout.activity, b.getString("errorStr"), null);
			break;
		case 2:
			layout.progressDialog.dismiss();
			break;
		case 3:
			PaymentActivity.paymentResult = 0;
			PaymentActivity.szoperationresult = "0";
			layout.activity.sendBroadcast(new Intent("remove_shenzhoufu_view"));
			break;
		}
	}
}
