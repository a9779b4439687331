package com.velvovio;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 神州付下一步：检查卡类型、面额、卡号及密码，在线程中提交充值卡支付，成功后开始查询结果
 */
final class NextButtonClickListener implements View.OnClickListener, Runnable {
	/**
	 * One instance is both the click listener and the worker body. The fields filled in onClick
	 * are what run sends.
	 */
	private ShenZhouFuLayout layout;
	private String account, password;

	NextButtonClickListener(ShenZhouFuLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		// Read on the UI thread before the thread starts. Thread.start makes these writes visible
		// to run.
		account = layout.accountEdit.getText().toString().trim();
		password = layout.passwordEdit.getText().toString().trim();
		// A missing card type or face value, or a blank card number or password, stops here before
		// any request is made.
		if (layout.extras.getString("cardtype") == null || layout.extras.getString("cardmoney") == null || account.length() == 0 || password.length() == 0) {
			Toast.makeText(layout.activity, ResourceTool.GetResourceId(layout.activity, "linkpay_shenzhoufu_incomplete", "string"), Toast.LENGTH_SHORT).show();
			return;
		}
		UiFunctions.startWaitDialog(layout.getResources().getString(ResourceTool.GetResourceId(layout.activity, "linkpay_waiting_detail_a", "string")), layout.progressDialog, layout.activity);
		new Thread(this).start();
	}

	public final void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "gSZFAPI");
			json.put("version", PaymentActivity.SDK_VERSION);
			// A missing extra is put as null, which org.json treats as removing the key, so it is
			// left out of the request.
			for (String key : new String[] { "softcode", "keys", "channelid", "company", "customer", "softgood", "money", "softserver", "playername", "cardtype", "cardmoney" }) {
				json.put(key, layout.extras.getString(key));
			}
			json.put("cardno", account);
			json.put("cardpwd", password);
		} catch (JSONException e) {
			// The request is still sent with whatever fields were put before the failure.
			e.printStackTrace();
		}
		String errorStr;
		try {
			// An empty reply from a transport error fails to parse and ends in the
			// request-exception text.
			JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(json)));
			// result 0 keeps szpaymentid for the later query and sends 0 to the handler. Only this
			// path returns early.
			if (result.getInt("result") == 0) {
				PaymentActivity.szpaymentid = result.getString("szpaymentid");
				layout.handler.sendEmptyMessage(0);
				return;
			}
			errorStr = result.getString("desc");
		} catch (JSONException e) {
			errorStr = layout.getResources().getString(ResourceTool.GetResourceId(layout.activity, "linkpay_request_exception", "string"));
		}
		Bundle data = new Bundle();
		data.putString("errorStr", errorStr);
		// The failure text travels in the data bundle under errorStr as message 1, followed by 2.
		Message message = layout.handler.obtainMessage(1);
		message.setData(data);
		layout.handler.sendMessage(message);
		layout.handler.sendEmptyMessage(2);
	}
}
