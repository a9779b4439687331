/*
 * Stand-in for the hand-pay app's service (outside pay app, not here), bound by the action
 * "com.mrseven.payment.PayApiIFC" (declared in the manifest): billing, every order stays unpaid.
 */
package com.mrseven.payment;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayApiService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new PayApiIFC.Stub() {
			@Override
			public String issuePay(String orderUrl) {
				return "1";
			}
		};
	}
}
