package com.velvovio;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 负责检测短信是否支付成功的线程
 */
final class PayCheckRunnable implements Runnable {

	/**
	 * 资费界面
	 */
	private ChargeTypeLayout layout = null;

	/**
	 * Keeps the layout it is given; run() reads its extras, randomCode, handler and failedChecks,
	 * so the layout must outlive the thread.
	 */
	PayCheckRunnable(ChargeTypeLayout layout) {
		this.layout = layout;
	}

	/**
	 * 实现Runnable接口
	 */
	public final void run() {
		//获取应用商的唯一标识
		String softCode = layout.extras.getString("softcode");
		//获取密钥
		String keys = layout.extras.getString("keys");
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "gPayCheckRandomC");
			json.put("softcode", softCode);
			json.put("keys", keys);
			// The random value sent is the UUID that message 3 put in randomCode before sending
			// the SMS, so the server can match this check to that message.
			json.put("random", layout.randomCode);
		} catch (JSONException e) {
			e.printStackTrace();
			Bundle bd = new Bundle();
			bd.putString("errorStr", layout.getResources().getString(ResourceTool.GetResourceId(layout.activity,
					"linkpay_soft_data_error", "string")));
			Message msg = new Message();
			msg.setData(bd);
			// Message 5 makes the handler dismiss the progress dialog and show errorStr, so every
			// failure path must set that key.
			msg.what = 5;
			layout.handler.sendMessage(msg);
			return;
		}

		//向服务器发送支付结果校验请求
		String reply = HttpUtil.sendHttpEncodeMsg(json);

		// A reply that is not a JSON object ends up in the JSONException branch below.
		JSONTokener jsonParser = new JSONTokener(reply);

		try {
			json = new JSONObject(jsonParser);

			if (json.getInt("result") == 0) {
				DataTool.setShareData(layout.activity, PaymentActivity.PAYMENT_PLAYERID, json.getString("mobile"));
				DataTool.setShareData(layout.activity, PaymentActivity.PAYMENT_PLAYERSI, PhoneBaseUtil.getSubscriberId(layout.activity));
				layout.handler.sendEmptyMessage(6);
			} else {
				// Values 1 to 3 of failedChecks schedule another check through
				// message 4 after 3000 ms; the fourth failure resets it to 0 and asks for the phone
				// number (message 7).
				layout.failedChecks++;
				//循环3次
				if (layout.failedChecks < 4) {
					layout.handler.sendEmptyMessageDelayed(4, 3000);
				} else {
					layout.failedChecks = 0;
					layout.handler.sendEmptyMessage(7);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Bundle bd = new Bundle();
			bd.putString("errorStr", layout.getResources().getString(ResourceTool.GetResourceId(layout.activity,
					"linkpay_request_exception", "string")));
			Message msg = new Message();
			msg.setData(bd);
			msg.what = 5;
			layout.handler.sendMessage(msg);
		}

	}
}
