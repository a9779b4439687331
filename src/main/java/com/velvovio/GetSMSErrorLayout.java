/*
 * Shows the screen used when an SMS payment's result couldn't be obtained, with buttons to try
 * again and to exit. getResult queries ConsumeRecordService for the record matching
 * PaymentActivity.smspaymentid and reports through resultHandler. It sends message 0 after 5 s on
 * each retry path, 3 for paid or success, and 1 with a text for a failure, which also sets
 * PaymentActivity's shared result fields. Unlike the SMS payment layout, these retries keep no
 * count, so they continue as long as the state stays paying or the reply is unusable.
 */
package com.velvovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ScrollView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GetSMSErrorLayout extends ScrollView {
	Activity activity;
	ProgressDialog progressDialog;
	private Bundle payArgs;
	Runnable resultPollTask = new ResultPollRunnable(this);

	private Handler resultHandler = new ResultMessageHandler(this);

	public GetSMSErrorLayout(Activity activity, Bundle args) {
		super(activity);
		this.activity = activity;
		this.payArgs = args;
		progressDialog = new ProgressDialog(this.activity);
		LayoutInflater.from(this.activity).inflate(ResourceTool.GetResourceId(this.activity, "linkpay_getsmsresult_error", "layout"), this);
		((Button) findViewById(ResourceTool.GetResourceId(this.activity, "linkpay_getsmsresult_error_again_button", "id"))).setOnClickListener(new GetSMSErrorAgainClickListener(this));
		((Button) findViewById(ResourceTool.GetResourceId(this.activity, "linkpay_getsmsresult_error_exit_button", "id"))).setOnClickListener(new GetSMSErrorExitClickListener(this));
	}

	/**
	 * The positive button goes to ExitConfirmClickListener and the negative one to
	 * ExitCancelClickListener; the dialog is skipped when the activity is finishing.
	 */
	static void showExitDialog(GetSMSErrorLayout layout) {
		AlertDialog.Builder builder = new AlertDialog.Builder(layout.activity);
		builder.setTitle(ResourceTool.GetResourceId(layout.activity, "linkpay_prompt", "string"));
		builder.setMessage(ResourceTool.GetResourceId(layout.activity, "linkpay_sms_exit_getresult_dialog_message", "string"));
		builder.setPositiveButton(ResourceTool.GetResourceId(layout.activity, "linkpay_exit", "string"), new ExitConfirmClickListener(layout));
		builder.setNegativeButton(ResourceTool.GetResourceId(layout.activity, "linkpay_cancel", "string"), new ExitCancelClickListener(layout));
		AlertDialog alertDialog = builder.create();
		if (!layout.activity.isFinishing()) {
			alertDialog.show();
		}
	}

	/**
	 * paystate is compared with localized string resources, so the server's values must match the
	 * app's texts for the current locale.
	 */
	public void getResult() {
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "ConsumeRecordService");
			json.put("softcode", payArgs.getString("softcode"));
			json.put("keys", payArgs.getString("keys"));
			json.put("customer", payArgs.getString("customer"));
			json.put("searchtype", "3");
			json.put("paymentid", PaymentActivity.smspaymentid);
		} catch (JSONException e) {
			e.printStackTrace();
			resultHandler.sendEmptyMessageDelayed(0, 5000);
		}
		String result = HttpUtil.sendHttpEncodeMsg(json);
		JSONTokener jsonTokener = new JSONTokener(result);
		try {
			JSONObject jsonOb = new JSONObject(jsonTokener);
			int ret = jsonOb.getInt("result");
			if (ret == 0) {
				String list = jsonOb.getString("list");
				List<Map<String, Object>> listmap = JsonUtil.getList(list);
				// Only the first record counts; an empty list (not yet stored) polls again below.
				Map<String, Object> map = listmap.get(0);
				String paystate = String.valueOf(map.get("paystate"));
				if (getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_paying", "string")).equals(paystate)) {
					resultHandler.sendEmptyMessageDelayed(0, 5000);
				} else if (getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_payed", "string")).equals(paystate) || (getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_success", "string")).equals(paystate))) {
					resultHandler.sendEmptyMessage(3);
				} else {
					String message = getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_faild", "string"));
					PaymentActivity.paymentResult = 1;
					PaymentActivity.errorstr = message;
					PaymentActivity.smsoperationresult = "1";
					Message msg = resultHandler.obtainMessage(1, message);
					resultHandler.sendMessage(msg);
				}
			} else {
				// A non-zero result retries exactly like a parse failure or an empty list, with no
				// limit.
				resultHandler.sendEmptyMessageDelayed(0, 5000);
			}
		} catch (JSONException | IndexOutOfBoundsException e) {
			resultHandler.sendEmptyMessageDelayed(0, 5000);
		}
	}

	/**
	 * The dialog is created first and shown only if the activity isn't finishing; its confirm
	 * button goes to GetSMSErrorConfirmClickListener.
	 */
	protected void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceTool.GetResourceId(activity, "linkpay_error", "string"));
		builder.setMessage(message);
		builder.setPositiveButton(ResourceTool.GetResourceId(activity, "linkpay_confirm_char", "string"), new GetSMSErrorConfirmClickListener(this));
		AlertDialog alertDialog = builder.create();
		if (!activity.isFinishing()) {
			alertDialog.show();
		}
	}
}
