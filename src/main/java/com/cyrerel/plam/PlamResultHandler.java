/*
 * Handles either message from PayThread the same way: it unbinds and stops the payment service and
 * closes the progress dialog. It then shows a success toast for result "0", a failure toast for
 * "1", and nothing for any other or missing result.
 */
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
			// Set to null so the field no longer holds a dismissed dialog.
			PlamPayGalriFen.progressDialog = null;
		}
		Log.d("m_result2", PlamPayGalriFen.m_result + "");
		if ("0".equals(PlamPayGalriFen.m_result)) {
			Toast.makeText(PlamPayGalriFen.mContext, "充值成功！", Toast.LENGTH_SHORT).show();
		} else if ("1".equals(PlamPayGalriFen.m_result)) {
			Toast.makeText(PlamPayGalriFen.mContext, "充值失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
