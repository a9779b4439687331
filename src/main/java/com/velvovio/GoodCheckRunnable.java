package com.velvovio;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 检查商品信息：取得客服电话、可用支付方式及短信扩展
 */
final class GoodCheckRunnable implements Runnable {
	private PaymentActivity activity;

	GoodCheckRunnable(PaymentActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "gGoodCheck");
			// Every value comes from the activity's extras. Putting a null leaves that key out of
			// the request.
			json.put("softcode", activity.extras.getString("softcode"));
			json.put("keys", activity.extras.getString("keys"));
			json.put("customer", activity.extras.getString("customer"));
			json.put("channelid", activity.extras.getString("channelid"));
			json.put("softgood", activity.extras.getString("softgood"));
			json.put("money", activity.extras.getString("money"));
			json.put("version", PaymentActivity.SDK_VERSION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String errorStr;
		try {
			JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(json)));
			if (result.getInt("result") == 0) {
				// These are static fields, so the values stay for later screens in this process.
				PaymentActivity.contextnumber = result.getString("contextnumber");
				PaymentActivity.smsgoodexpand = result.getString("smsgoodexpand");
				activity.chargeType = result.getString("chargetype");
				// Both messages are sent only after chargeType is set, with 9 before 0.
				activity.handler.sendEmptyMessage(9);
				activity.handler.sendEmptyMessage(0);
				return;
			}
			errorStr = result.getString("desc");
		} catch (JSONException e) {
			// A malformed response or a missing field uses the generic request-error text.
			errorStr = activity.getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_request_exception", "string"));
		}
		Bundle bd = new Bundle();
		bd.putString("errorStr", errorStr);
		// Message 1 carries the failure reason under "errorStr".
		Message msg = activity.handler.obtainMessage(1);
		msg.setData(bd);
		activity.handler.sendMessage(msg);
	}
}
