package com.velvovio;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 检查随机码短信是否到达服务器：到达则记下手机号并进入短信支付（6），否则改为输入手机号（7）
 */
final class SmsPollRunnable implements Runnable {
	private PaymentActivity activity;

	SmsPollRunnable(PaymentActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "gPayCheckRandomC");
			json.put("softcode", activity.extras.getString("softcode"));
			json.put("keys", activity.extras.getString("keys"));
			json.put("random", activity.randomCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// An empty reply from a transport failure, or a missing field, throws JSONException
			// and becomes message 5.
			json = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(json)));
			// Result 0 means the server received the random code.
			if (json.getInt("result") == 0) {
				// The mobile number and the current SIM's IMSI are stored together.
				DataTool.setShareData(activity, PaymentActivity.PAYMENT_PLAYERID, json.getString("mobile"));
				DataTool.setShareData(activity, PaymentActivity.PAYMENT_PLAYERSI, PhoneBaseUtil.getSubscriberId(activity));
				activity.handler.sendEmptyMessage(6);
			} else {
				activity.handler.sendEmptyMessage(7);
			}
		} catch (JSONException e) {
			// The error text goes in the data bundle under errorStr.
			Bundle bd = new Bundle();
			bd.putString("errorStr", activity.getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_request_exception", "string")));
			Message msg = activity.handler.obtainMessage(5);
			msg.setData(bd);
			activity.handler.sendMessage(msg);
		}
	}
}
