/*
 * Stand-in for the hand-pay app's helper (outside pay app SDK, not here): tells whether the pay
 * app's service is installed.
 */
package com.mrseven.payment;

import android.content.Context;
import android.content.Intent;

public class MobileSecurePayHelper {
	private final Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	public boolean detectMobile_sp() {
		return !context.getPackageManager().queryIntentServices(new Intent(PayApiIFC.class.getName()), 0).isEmpty();
	}
}
