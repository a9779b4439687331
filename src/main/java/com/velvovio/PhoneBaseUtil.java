package com.velvovio;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneBaseUtil {

	/**
	 * SIM卡的IMSI
	 */
	public static String getSubscriberId(Context context) {
		// Needs the phone-state permission. Returns null when no SIM is available.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}
}
