/*
 * Stand-in for the Weibo SDK (outside code, not had here): the app's key and sign-in. Sign-in is a
 * plain stand-in: a dialog naming the app; "授权" hands the listener a new token valid for a day,
 * "取消" or back reports onCancel.
 */
package com.weibo.sdk.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	private static Weibo instance;
	private String appKey;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.setupConsumerConfig(appKey, redirectUrl);
		return instance;
	}

	/** redirectUrl is where a real sign-in page hands the token over; the stand-in needs none. */
	public void setupConsumerConfig(String appKey, String redirectUrl) {
		this.appKey = appKey;
	}

	public void authorize(Activity activity, final WeiboAuthListener listener) {
		new AlertDialog.Builder(activity).setTitle("新浪微博").setMessage("授权应用 " + appKey + " 访问你的微博帐号")
				.setPositiveButton("授权", (dialog, which) -> {
					Bundle values = new Bundle();
					values.putString("access_token", UUID.randomUUID().toString());
					values.putString("expires_in", "86400");
					listener.onComplete(values);
				})
				.setNegativeButton("取消", (dialog, which) -> listener.onCancel())
				.setOnCancelListener(dialog -> listener.onCancel())
				.show();
	}
}
