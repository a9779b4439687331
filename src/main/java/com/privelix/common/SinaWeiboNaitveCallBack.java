/*
 * Native hooks that report Weibo send results to a registered native callback pointer.
 */
package com.privelix.common;

public class SinaWeiboNaitveCallBack {
	
	//发送微博回调，
	public native void sendWeiboSucess(int m_cppSendWeiboCallBackPointer);
	public native void sendWeiboFail(int m_cppSendWeiboCallBackPointer);
}
