package com.privelix.handler;

import com.privelix.passport.IWYDAccount;
import com.privelix.passport.IWYDPurchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把初始化信息按JSON中的部分交给账号和支付
 */
public class PPHandler {

	private IWYDAccount account;
	private IWYDPurchase purchase;

	public PPHandler(IWYDAccount account, IWYDPurchase purchase) {
		this.account = account;
		this.purchase = purchase;
	}

	/**
	 * 初始化: "Purchase"部分交给支付的initSDK
	 * 
	 * @param strInfo
	 */
	public void initSDK(String strInfo) throws JSONException {
		// Only the "Purchase" value is passed on, and the account is not initialized here. A
		// missing key throws JSONException.
		purchase.initSDK(new JSONObject(strInfo).getString("Purchase"));
	}
}
