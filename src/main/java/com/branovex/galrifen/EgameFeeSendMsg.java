package com.branovex.galrifen;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

/**
 * 发送计费短信，发送结果通知EgameFee.mHandler和支付结果回调
 */
public class EgameFeeSendMsg {

	private static final String SENT_SMS_ACTION = "com.branovex.galrifen.SENT_SMS_ACTION";

	public void payBySMS(String number, final String message) {
		// The receiver is registered before sending so the sent broadcast is not missed. It
		// unregisters itself on the first result.
		EgameFee.mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				EgameFee.mContext.unregisterReceiver(this);
				EgameFeeResultListener listener = EgameFee.mEgameFeeResultListener;
				// Any result code other than RESULT_OK counts as a failure.
				if (getResultCode() == Activity.RESULT_OK) {
					EgameFee.mHandler.sendEmptyMessage(EgameFee.SMS_SENT_OK);
					// 短信内容：cpCode#gameUserId#feeMoney#imsi
					String[] fee = message.split("#");
					if (listener != null)
						listener.egameFeeSucceed(Integer.parseInt(fee[1]),
								Integer.parseInt(fee[2]), EgameFeeChannel.SMS);
				} else {
					EgameFee.mHandler.sendEmptyMessage(EgameFee.SMS_SENT_ERR);
					if (listener != null)
						listener.egameFeeFailed();
				}
			}
		}, new IntentFilter(SENT_SMS_ACTION));
		SmsManager.getDefault().sendTextMessage(number, null, message,
				PendingIntent.getBroadcast(EgameFee.mContext, 0, new Intent(SENT_SMS_ACTION), 0), null);
	}
}
