/*
 * Static holders for device IDs and the MAC address, returned as char arrays. Helpers post URLs to
 * mainHandler, and a setter copies SDK flags into the IAPHandler and IAPListener statics.
 */
package com.privelix.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privelix.MobileMM.iap.IAPListener;
import com.privelix.iap.IAPHandler;

public class Util {

	/**
	 * Must be assigned before either URL helper runs, because they call sendMessage on it with no
	 * null check.
	 */
	public static Handler mainHandler;
	/**
	 * The IDs start empty, so the getters return zero-length arrays until they are assigned.
	 */
	public static String m_strDeviceIDOld = new String();
	public static String m_strDeviceID = new String();
	public static String m_strMacAddr = new String();

	public static char[] getUUID() {
		return m_strDeviceID.toCharArray();
	}

	public static char[] GetOldUDID() {
		return m_strDeviceIDOld.toCharArray();
	}

	public static char[] getMacAddr() {
		System.out.println("getMacAddr : "  + m_strMacAddr);
		return m_strMacAddr.toCharArray();
	}

	public static void ASynBrowUrl(String url) {
		Message msg = Message.obtain();
		Log.e("JF", "ASynBrowUrl");
		msg = Message.obtain();
		// what 11 here and 12 in ASynBrowUrlWebView tell mainHandler which of the two URL requests
		// it received.
		msg.what = 11;
		msg.obj = url;
		mainHandler.sendMessage(msg);
	}
	
	public static void ASynBrowUrlWebView(String url){
		Message msg = Message.obtain();
		Log.e("JF", "ASynBrowUrlWebView");
		msg = Message.obtain();
		msg.what = 12;
		msg.obj = url;
		mainHandler.sendMessage(msg);

	}

	public static void setSystemFlag(int sdkType, boolean isPostPayResult) {
		System.out.println("setPurchaseSDK :" + sdkType + ",isPostPayResult=" +  isPostPayResult);
		IAPHandler.sdkType = sdkType;
		IAPHandler.isPostPayResult = isPostPayResult;
		// IAPListener keeps its own copy of the flag and reads only that copy when deciding
		// whether to POST the pay result.
		IAPListener.isPostPayResult = isPostPayResult;
		
	}
	
}
