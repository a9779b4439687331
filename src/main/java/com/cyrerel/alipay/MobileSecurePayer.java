package com.cyrerel.alipay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import securepay.SecurePay;

/**
 * 把签名后的订单交给安全支付服务，支付结果字符串以what发回handler
 */
public class MobileSecurePayer {

	public boolean pay(final String info, final Handler handler, final int what,
			final Context context) {
		// Returns only whether binding started. The pay result arrives later through the handler.
		return context.bindService(new Intent(SecurePay.class.getName()),
				new ServiceConnection() {
					@Override
					public void onServiceConnected(ComponentName name, final IBinder service) {
						final ServiceConnection connection = this;
						// The remote pay call runs on a new thread. The service is unbound before
						// the result is posted.
						new Thread() {
							@Override
							public void run() {
								String result = SecurePay.Stub.asInterface(service).pay(info);
								context.unbindService(connection);
								handler.sendMessage(handler.obtainMessage(what, result));
							}
						}.start();
					}

					@Override
					public void onServiceDisconnected(ComponentName name) {
					}
				}, Context.BIND_AUTO_CREATE);
	}
}
