/*
 * Native methods through which IAPDelegate reports a purchase's success, failure or cancel.
 */
package com.privelix.iap;

public class IAPNativeCallBack {

	public static native void feeSucess(int cppDelegatePointer ,int payType,boolean isSMS);
	public static native void feeFail(int cppDelegatePointer);
	public static native void feeCancel(int cppDelegatePointer);

}
