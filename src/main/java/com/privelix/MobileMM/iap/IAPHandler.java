package com.privelix.MobileMM.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 接收IAPListener发来的初始化结果(10000)并显示
 */
public class IAPHandler extends Handler {

	private Activity activity;

	public IAPHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored. msg.obj must be a String.
		if (msg.what == 10000) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
