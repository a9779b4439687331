package com.cyrerel.plam;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class PlamResultHandler extends Handler {
	final PlamServiceConnection connection;

	PlamResultHandler(PlamServiceConnection connection) {
		this.connection = connection;
	}
	   
	@Override
	public void handleMessage(Message msg) {
		// 释放服务
		PlamPayGalriFen.mContext.unbindService(PlamPayGalriFen.mPayApiConnection);
		PlamPayGalriFen.mContext.stopService(new Intent("com.mrseven.payment.PayApiIFC"));
		if (PlamPayGalriFen.progressDialog != null) {
			PlamPayGalriFen.progressDialog.dismiss();
			PlamPayGalriFen.progressDialog = null;
		}
		Log.d("m_result2", PlamPayGalriFen.m_result);
		if (PlamPayGalriFen.m_result.equals("0")) {
			Toast.makeText(PlamPayGalriFen.mContext, "充值成功！", 0).show();
		} else if (PlamPayGalriFen.m_result.equals("1")) {
			Toast.makeText(PlamPayGalriFen.mContext, "充值失败！", 0).show();
		}
	}
}
