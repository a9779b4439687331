package com.privelix.passport;

import android.content.Context;

/**
 * 平台支付接口
 */
public abstract class IWYDPurchase {

	protected Context context;

	public IWYDPurchase(Context ct) {
		context = ct;
	}

	/**
	 * Receives the "Purchase" section that PPHandler extracts.
	 */
	public abstract void initSDK(String strInfo);

	public abstract void startPurchase(String strInfo);
}
