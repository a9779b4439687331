/*
 * Applies fetch results on the thread that created it, which is the main thread because it is a
 * field of the activity. Message 0 binds the list, 1 shows an exit dialog with the "errorStr" text
 * from the message data, and 2 dismisses the wait dialog. Other codes are ignored.
 */
package com.velvovio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 获取充值记录
 */
final class RecordsHandler extends Handler {
	private RecordsConsumptionActivity activity;

	RecordsHandler(RecordsConsumptionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);	
		switch(msg.what){
		case 0:	
			activity.initAdapter();
			break;
		case 1:
			//弹出错误提示
			Bundle b = msg.getData();
			UiFunctions.exitDialog(activity, b.getString("errorStr"), null);
			break;
		case 2:
			activity.progressDialog.dismiss();
			break;
		}
	} 
	
}
