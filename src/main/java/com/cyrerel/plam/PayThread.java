/*
 * Runs issuePay with the stored order URL on its own thread and keeps the reply in the shared
 * m_result. It then posts message 0 for a non-blank reply or 1 otherwise, and the handler releases
 * the service either way.
 */
package com.cyrerel.plam;

import android.os.RemoteException;
import android.util.Log;

class PayThread extends Thread {
	final PlamServiceConnection connection;

	PayThread(PlamServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		PlamPayGalriFen.m_result = null;
		try {
			PlamPayGalriFen.m_result = PlamPayGalriFen.mService.issuePay(PlamPayGalriFen.orderUrl);
			Log.d("m_result1", PlamPayGalriFen.m_result + "");
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (PlamPayGalriFen.m_result != null) {
			if (PlamPayGalriFen.m_result.trim().length() != 0) {
				connection.handler.sendEmptyMessage(0);
				return;
			}

		}
		// 没有结果也要释放服务、关闭进度框
		connection.handler.sendEmptyMessage(1);
	}

}
