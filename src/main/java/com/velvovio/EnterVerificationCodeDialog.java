package com.velvovio;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 输入短信验证码：服务器验证通过后记下手机号，调用方handler收到6进入支付，否则收到5显示原因
 */
public class EnterVerificationCodeDialog extends Dialog implements View.OnClickListener, Runnable {
	private Activity activity;
	private Handler callbackHandler;
	private EditText editText;
	private String code;

	public EnterVerificationCodeDialog(Activity activity, Handler handler) {
		super(activity);
		this.activity = activity;
		this.callbackHandler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceTool.GetResourceId(activity, "linkpay_enter_phonenumber_dialog", "layout"));
		setTitle(ResourceTool.GetResourceId(activity, "linkpay_prompt", "string"));
		// Back cannot close it; only the cancel button does.
		setCancelable(false);
		((TextView) findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_message_textview", "id"))).setText(ResourceTool.GetResourceId(activity, "linkpay_enter_verificationcode_msg", "string"));
		editText = (EditText) findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_edittext", "id"));
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_determine_button", "id")).setOnClickListener(this);
		findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_cancle_button", "id")).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == ResourceTool.GetResourceId(activity, "linkpay_dialog_cancle_button", "id")) {
			dismiss();
			return;
		}
		// The code is trimmed before it is sent.
		code = editText.getText().toString().trim();
		// The check is a network call, so it runs on a new thread. The dialog stays open until the
		// check succeeds.
		new Thread(this).start();
	}

	public void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "checkRandomC");
			// The phone number sent is PaymentActivity.payment_playerid, not input from this
			// dialog.
			json.put("mobile", PaymentActivity.payment_playerid);
			json.put("random", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String errorStr;
		try {
			JSONObject result = new JSONObject(new JSONTokener(HttpUtil.sendHttpEncodeMsg(json)));
			// A result of 0 means the code was accepted.
			if (result.getInt("result") == 0) {
				// The phone number and the current SIM subscriber id are saved together before
				// dismissing.
				DataTool.setShareData(activity, PaymentActivity.PAYMENT_PLAYERID, PaymentActivity.payment_playerid);
				DataTool.setShareData(activity, PaymentActivity.PAYMENT_PLAYERSI, PhoneBaseUtil.getSubscriberId(activity));
				dismiss();
				// Message 6 tells the caller to continue to payment.
				callbackHandler.sendEmptyMessage(6);
				return;
			}
			errorStr = result.getString("desc");
		} catch (JSONException e) {
			// A malformed response or a missing field uses the generic request-error text.
			errorStr = activity.getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_request_exception", "string"));
		}
		Bundle bd = new Bundle();
		bd.putString("errorStr", errorStr);
		// Message 5 carries the reason under "errorStr". The dialog stays open for another try.
		Message msg = callbackHandler.obtainMessage(5);
		msg.setData(bd);
		callbackHandler.sendMessage(msg);
	}
}
