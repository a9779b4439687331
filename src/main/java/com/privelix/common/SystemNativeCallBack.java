/*
 * Static native entry points for passing lifecycle events and device settings to native code;
 * calling one before its library is loaded throws UnsatisfiedLinkError.
 */
package com.privelix.common;

public class SystemNativeCallBack {

	public static native void nativeOnStart();
	public static native void nativeOnStop();
	public static native void nativeSetSimOperator(int simOperator);
	public static native void nativeSetAppId(int appid);
	public static native void nativeEndLoading();
	public static native void nativeSetIsCanSendSMS(int isCanSendSMS);
}
