/*
 * Collects a phone number in a non-cancelable dialog and asks the getRandomC service to send a
 * verification code to it. requestVerificationCode reports the server's answer, or a parse
 * failure, to the dialog's own handler as message 2 with a text. On success it also records the
 * number in PaymentActivity.payment_playerid, sends message 8 to callbackHandler and sends message
 * 1 to its own handler. Layout, key listener and button listeners are wired in onCreate.
 */
package com.velvovio;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EnterPhoneNumberDialog extends Dialog {
	Activity activity;
	ProgressDialog progressDialog;
	Handler callbackHandler;
	/**
	 * Read by requestVerificationCode as the number to send the code to, so it must be set before
	 * that call.
	 */
	String mobile;
	Handler handler = new PhoneNumberHandler(this);

	public EnterPhoneNumberDialog(final Activity activity, Handler callbackHandler) {
		super(activity);
		this.activity = activity;
		this.callbackHandler = callbackHandler;
	}

	/**
	 * A failure while building the request returns without a network call and without any message.
	 */
	static void requestVerificationCode(EnterPhoneNumberDialog dialog) {
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "getRandomC");
			json.put("mobile", dialog.mobile);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		String result = HttpUtil.sendHttpEncodeMsg(json);
		JSONTokener jsonTokener = new JSONTokener(result);
		try {
			JSONObject jsonOb = new JSONObject(jsonTokener);
			if (jsonOb.getInt("result") != 0) {
				String errorStr = jsonOb.getString("desc");
				Message msg = dialog.handler.obtainMessage(2, errorStr);
				dialog.handler.sendMessage(msg);
			} else {
				PaymentActivity.payment_playerid = dialog.mobile;
				String message = dialog.activity.getResources().getString(ResourceTool.GetResourceId(dialog.activity, "linkpay_wait_verificationcode_sms", "string"));
				Message msg = dialog.handler.obtainMessage(2, message);
				dialog.handler.sendMessage(msg);
				// Message 8 to the callback is what opens the verification-code dialog in
				// PaymentMessageHandler.
				dialog.callbackHandler.sendEmptyMessage(8);
				dialog.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			String message = dialog.activity.getResources().getString(ResourceTool.GetResourceId(dialog.activity, "linkpay_send_sms_faild", "string"));
			Message msg = dialog.handler.obtainMessage(2, message);
			dialog.handler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceTool.GetResourceId(activity, "linkpay_enter_phonenumber_dialog", "layout"));
		this.setTitle(ResourceTool.GetResourceId(activity, "linkpay_prompt", "string"));
		// The back key and outside touches don't dismiss this dialog.
		this.setCancelable(false);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(ResourceTool.GetResourceId(activity, "linkpay_waiting_title", "string"));
		TextView content = (TextView) findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_message_textview", "id"));
		content.setText(ResourceTool.GetResourceId(activity, "linkpay_enter_phonenum_msg", "string"));
		EditText editText = (EditText) findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_edittext", "id"));
		editText.setKeyListener(new PhoneKeyListener(this));
		Button determine = (Button) findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_determine_button", "id"));
		determine.setOnClickListener(new ConfirmPhoneClickListener(this, editText));
		Button cancel = (Button) findViewById(ResourceTool.GetResourceId(activity, "linkpay_dialog_cancle_button", "id"));
		cancel.setOnClickListener(new CancelPhoneClickListener(this));
	}

}
