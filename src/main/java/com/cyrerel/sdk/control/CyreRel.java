package com.cyrerel.sdk.control;

import com.cyrerel.beans.UserInfo;
import com.cyrerel.utils.common.PreferenceUtil;

/**
 * 登录状态：登录或注册成功后记下当前用户
 */
public class CyreRel {
	private static int mGameUserId;

	public static int getGameUserId() {
		return mGameUserId;
	}

	// 登录成功的用户已保存，SD卡上的副本不需要Context
	public static void loginSucceed() {
		UserInfo user = PreferenceUtil.getUserInfoFromSD(null);
		// A missing saved user resets the id to 0 rather than keeping the old one.
		mGameUserId = user == null ? 0 : user.getUserID();
	}
}
