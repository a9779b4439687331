/*
 * Reads a JSON configuration string, keeps its optional "iapInfo" value in a static field, and
 * hands the "url" value with the context to the IAPHandlerMobileMM singleton. The static
 * StartPurchase2 then opens that handler's money-selection screen.
 */
package com.privelix.passport.impl;

import android.content.Context;
import android.util.Log;

import com.privelix.MobileMM.iap.IAPHandlerMobileMM;
import com.privelix.passport.IWYDPurchase;

import org.json.JSONException;
import org.json.JSONObject;

public class WYDPurchase extends IWYDPurchase{

	public static String strIapInfo = "";
	public static String cooOrderSerial = "";


	public WYDPurchase(Context ct) {
		super(ct);
	}

	/**
	 * 初始化
	 * 
	 * @param strInfo
	 */
	public void initSDK(String strInfo) {
		try{		
			JSONObject jsonobj = new JSONObject(strInfo);
			// If "url" is absent, this get throws JSONException before the handler is set up, so
			// the catch below only logs it.
			Log.e("JF", "ZZZ: WYDPurchase InitSDK 1"+ (String) jsonobj.get("url"));
			if(jsonobj.has("iapInfo"))
				strIapInfo = jsonobj.getString("iapInfo");
			IAPHandlerMobileMM.getInstance().InitSDK(this.context,(String) jsonobj.get("url"));
		}catch(JSONException e){
			Log.e("IIAPHandlerMobileMM",e.getMessage(),e);
		}
	}
	/**
	 * 开始支付
	 * 
	 * @param strInfo
	 */
	public void startPurchase(String strInfo) {
	}
	public static void StartPurchase2(String strInfo) {
		Log.e("JF", "OrderSerial:" + cooOrderSerial);
		IAPHandlerMobileMM.getInstance().ShowMoneySelectActivity();
	}
}
