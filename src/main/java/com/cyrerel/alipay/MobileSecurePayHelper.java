package com.cyrerel.alipay;

import android.content.Context;
import android.content.Intent;

import securepay.SecurePay;

/**
 * 检测安全支付服务是否已安装
 */
public class MobileSecurePayHelper {
	private Context mContext;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	/**
	 * True when at least one service answers an intent with the SecurePay action.
	 */
	public boolean detectMobile_sp() {
		return !mContext.getPackageManager()
				.queryIntentServices(new Intent(SecurePay.class.getName()), 0).isEmpty();
	}
}
