package com.privelix.passport;

import android.content.Context;

/**
 * 平台账号接口
 */
public abstract class IWYDAccount {

	protected Context context;

	/**
	 * Subclasses read the context passed in here.
	 */
	public IWYDAccount(Context ct) {
		context = ct;
	}

	public abstract void initSDK(String strInfo);
}
