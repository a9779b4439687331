package com.branovex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class EgameDeviceUtils {

	private static Context mContext;

	/**
	 * Must be called before getImis, which reads the stored context.
	 */
	public static void init(Context context) {
		mContext = context;
	}

	/** SIM卡的IMSI */
	public static String getImis() {
		return ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
				.getSubscriberId();
	}
}
