package com.cyrerel.utils.ui;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Utils {

	public static String getIMSI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Can return null, for example when no SIM is present.
		return telephonyManager.getSubscriberId();
	}
}
