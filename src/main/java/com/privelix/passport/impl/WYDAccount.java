package com.privelix.passport.impl;

import android.content.Context;

import com.privelix.passport.IWYDAccount;

/**
 * Every account operation here is a no-op; login always returns false, so callers must not rely on
 * any platform login flow.
 */
public class WYDAccount extends IWYDAccount{

	private boolean isLogon = false;

	public WYDAccount(Context ct) {
		super(ct);
	}

	/**
	 * 初始化SDK 游戏使用 初始化SDK 供游戏接入参数用
	 * 
	 * @param strInfo
	 */
	public void initSDK(String strInfo) {
	
	}

	/**
	 * 打开平台登录界面
	 * 
	 * @param strInfo
	 */
	public boolean login(String strInfo) {
		return false;
	}

	/**
	 * 打开平台界面 只要调用,平台就会打开模块选择框
	 * 
	 * @param strInfo
	 */
	public void enterPlatform(String strInfo) {
		
	}
	/**
	 * 检查应用更新
	 * 
	 * @param strInfo
	 */
	public void appUpdate(String strInfo) {
	}
}
