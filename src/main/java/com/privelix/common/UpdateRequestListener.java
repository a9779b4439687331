/*
 * Weibo request callback that shows a toast for each result and, on success, calls the native
 * success hook if a pointer is registered. Each method calls Looper.prepare so a Toast can be made
 * on the calling thread, which therefore must not already have a Looper.
 */
package com.privelix.common;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

class UpdateRequestListener implements RequestListener {
	
	/**
	 * The handler sets this to the what code of the message it is dispatching.
	 */
	public int messageWhat = Common.init;		
	
	//发送微博成功后回调的本地指针
	public static int m_cppSendWeiboCallBackPointer = 0;
	/**
	 * Static and set by the handler; it is the Toast context, so it must be non-null before any
	 * callback.
	 */
	public static Activity  activity;
	@Override
	public void onComplete(String response) {
		Log.i("UpdateRequestListener","onComplete  "+ response);
		Looper.prepare();
		Toast.makeText(activity, "发送微博成功！", Toast.LENGTH_LONG).show();
		SinaWeiboNaitveCallBack sinacallback = new  SinaWeiboNaitveCallBack();
		// 0 means no native callback was registered, so the native method is skipped.
		if(m_cppSendWeiboCallBackPointer != 0)
		{
			sinacallback.sendWeiboSucess(m_cppSendWeiboCallBackPointer);
		}
		Looper.loop();
	}

	@Override
	public void onIOException(IOException e) {
		Looper.prepare();
		Log.i("UpdateRequestListener","onIOException  "+ e.getMessage());
		Toast.makeText(activity, "发送微博失败！"+e.getMessage(), Toast.LENGTH_LONG).show();
		Looper.loop();
		}

	
	@Override
	public void onError(WeiboException e) {
		Looper.prepare();
		Log.i("UpdateRequestListener","onError  "+ e.getMessage());
		Toast.makeText(activity, "发送微博失败！"+e.getMessage(), Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
