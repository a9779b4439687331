/*
 * Drives one SMS payment on a scroll view. smsPayment asks the gSMSAPI service for a target
 * number, an SMS text and a payment id. sendSMS then sends a signed text to that number and hears
 * the send result through SMSReceiver. getResult polls ConsumeRecordService until the record's
 * paystate reads paying, paid or failed. Outcomes go to the handler as numbered messages, and
 * failures also set PaymentActivity's shared paymentResult, errorstr and smsoperationresult
 * fields. smsPayment must succeed first, because smsNumber, smsDetail and
 * PaymentActivity.smspaymentid, which sendSMS and getResult read, are filled only there.
 */
package com.velvovio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChinaunicomSMSPaymentLatyout extends ScrollView {
	Activity activity;
	ProgressDialog progressDialog;
	TextView statusText;
	Button payButton;
	private View contentView;
	Bundle payArgs;
	Button exitButton;
	/**
	 * Both start empty and are filled by smsPayment; sendSMS uses them as the destination number
	 * and as the start of the message body.
	 */
	private String smsNumber = "", smsDetail = "";
	Runnable timeoutTask = new PayTimeoutRunnable(this);

	Runnable exitTask = new PayExitRunnable(this);

	Runnable pollTask = new PayPollRunnable(this);

	Handler handler = new PayMessageHandler(this);
	boolean smsSent = false;
	SMSReceiver smsReceiver;
	/**
	 * A new random value for each send, stamped into the sent PendingIntent so SMSReceiver can
	 * ignore result broadcasts that carry any other token.
	 */
	String sendToken;

	/**
	 * Package of the topmost running task, read once in the constructor and mixed into the
	 * signature hash in sendSMS.
	 */
	private String topPackageName = "";

	/**
	 * Shared by every retry path in getResult and pollAgainOrGiveUp; this class only increments it
	 * and never resets it, so the limit applies to the layout's whole life.
	 */
	private int retryCount = 0;

	boolean active = true;

	public ChinaunicomSMSPaymentLatyout(final Activity activity, Bundle args) {
		super(activity);
		this.activity = activity;
		this.payArgs = args;
		progressDialog = new ProgressDialog(this.activity);
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("1060000000000000");
		sBuilder.append(payArgs.getString("channelid"));
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the top task, and list.get(0) throws if the list is
		// empty; on newer platform versions the list holds only the caller's own tasks.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		topPackageName = list.get(0).topActivity.getPackageName();
		contentView = LayoutInflater.from(this.activity).inflate(ResourceTool.GetResourceId(this.activity, "linkpay_chinaunicom_sms", "layout"), this);
		statusText = (TextView) contentView.findViewById(ResourceTool.GetResourceId(this.activity, "linkpay_chinaunicom_sms_payment_textview", "id"));
		payButton = (Button) findViewById(ResourceTool.GetResourceId(this.activity, "linkpay_chinaunicom_sms_payment_button", "id"));
		exitButton = (Button) findViewById(ResourceTool.GetResourceId(this.activity, "linkpay_chinaunicom_sms_exit_button", "id"));
		payButton.setOnClickListener(new PayButtonClickListener(this));
		exitButton.setOnClickListener(new SmsPaymentClickListener(this));
	}

	// Always marks the SMS as sent, whatever flag is passed.
	static void markSmsSent(ChinaunicomSMSPaymentLatyout layout, boolean sent) {
		layout.smsSent = true;
	}

	/**
	 * Offers exit and cancel buttons; the dialog is shown only while the activity is not
	 * finishing, because showing a dialog on a finishing activity's window can fail.
	 */
	static void showTimeoutDialog(ChinaunicomSMSPaymentLatyout layout) {
		AlertDialog.Builder builder = new AlertDialog.Builder(layout.activity);
		builder.setTitle(ResourceTool.GetResourceId(layout.activity, "linkpay_prompt", "string"));
		builder.setMessage(ResourceTool.GetResourceId(layout.activity, "linkpay_sms_timeout_dialog_message", "string"));
		builder.setPositiveButton(ResourceTool.GetResourceId(layout.activity, "linkpay_exit", "string"), new TimeoutExitClickListener(layout));
		builder.setNegativeButton(ResourceTool.GetResourceId(layout.activity, "linkpay_cancel", "string"), new TimeoutCancelClickListener(layout));
		AlertDialog alertDialog = builder.create();
		if (!layout.activity.isFinishing()) {
			alertDialog.show();
		}
	}

	/**
	 * Asks ConsumeRecordService for the record matching PaymentActivity.smspaymentid with
	 * searchtype 3, then maps its paystate to a handler message. Paying retries, paid or success
	 * sends 3, and any other state records a failure and sends 1 with the text; paystate is
	 * compared with localized string resources, so it must match the texts for the current locale.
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
			if (retryCount < 5) {
				retryCount++;
				handler.sendEmptyMessageDelayed(2, 4000);
			} else {
				handler.sendEmptyMessage(4);
			}
		}
		String result = HttpUtil.sendHttpEncodeMsg(json);
		JSONTokener jsonTokener = new JSONTokener(result);
		try {
			JSONObject jsonOb = new JSONObject(jsonTokener);
			int ret = jsonOb.getInt("result");
			if (ret == 0) {
				String list = jsonOb.getString("list");
				List<Map<String, Object>> listmap = JsonUtil.getList(list);
				// Only the first record in the list is checked; an empty list (not yet stored) is
				// polled again as a reply that can't be parsed is.
				Map<String, Object> map = listmap.get(0);
				String paystate = String.valueOf(map.get("paystate"));
				if (getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_paying", "string")).equals(paystate)) {
					pollAgainOrGiveUp();
				} else if (getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_payed", "string")).equals(paystate) || (getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_success", "string")).equals(paystate))) {
					handler.sendEmptyMessage(3);
				} else {
					String message = getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_faild", "string"));
					// The failure is written to PaymentActivity's static fields before message 1
					// is sent, so they are already set when that message is handled.
					PaymentActivity.paymentResult = 1;
					PaymentActivity.errorstr = message;
					PaymentActivity.smsoperationresult = "1";
					Message msg = handler.obtainMessage(1, message);
					handler.sendMessage(msg);
				}
			} else {
				// A non-zero result and a reply that can't be parsed both retry, and both raise
				// retryCount.
				pollAgainOrGiveUp();
			}
		} catch (JSONException | IndexOutOfBoundsException e) {
			pollAgainOrGiveUp();
		}
	}

	/** Polls again after 4 s, or sends message 4 once retryCount has reached its limit. */
	private void pollAgainOrGiveUp() {
		// Starting from 0, calls one to four each schedule message 2 after 4000 ms and raise
		// retryCount to 1, 2, 3 and 4; the fifth call finds 4 and sends message 4 at once.
		if (retryCount < 4) {
			retryCount++;
			handler.sendEmptyMessageDelayed(2, 4000);
		} else {
			handler.sendEmptyMessage(4);
		}
	}

	/**
	 * Registers SMSReceiver before sending so the send-result broadcast can't arrive unheard, then
	 * sends one text whose body ends with a time/key hash and a signature. Only after that does it
	 * show a wait dialog and start SmsWaitRunnable on a new thread.
	 */
	protected void sendSMS() {
		sendToken = UUID.randomUUID().toString();
		smsReceiver = new SMSReceiver(this);
		IntentFilter filter = new IntentFilter("lab.example.sms.send");
		activity.registerReceiver(smsReceiver, filter);
		SmsManager sManager = SmsManager.getDefault();
		Intent intentSend = new Intent("lab.example.sms.send");
		intentSend.setPackage(activity.getPackageName());
		intentSend.putExtra("token", sendToken);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its token
		// extra with the current one.
		PendingIntent send = PendingIntent.getBroadcast(activity, 0, intentSend, PendingIntent.FLAG_UPDATE_CURRENT);
		Intent intentDelivery = new Intent("lab.example.sms.delivery");
		PendingIntent delivery = PendingIntent.getBroadcast(activity, 0, intentDelivery, 0);
		String number = smsNumber;

		// The timestamp is 14 digits, year down to second, in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String sTime = formatter.format(curDate);
		try {
			String timeAndKeys = sTime + payArgs.getString("keys");
			// substring(0, 32) throws if sha1 returns fewer than 32 characters; that lands in the
			// catch below and reports message 1.
			String timeKeyHash = ResourceTool.sha1(timeAndKeys).substring(0, 32);

			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(topPackageName);
			sBuilder.append(payArgs.getString("softcode"));
			sBuilder.append(payArgs.getString("keys"));
			sBuilder.append("2");
			String appHash = ResourceTool.sha1(sBuilder.toString());
			// The first 16 characters of timeKeyHash serve as the AES key for encrypting appHash,
			// and the first 32 characters of the result become the signature.
			String keystring = timeKeyHash.substring(0, 16);
			String secretstring = AES.encryptData(keystring, appHash);
			String signature = secretstring.substring(0, 32);
			// SMS body: detail, goods suffix, time/key hash and encrypted signature
			String body = smsDetail + PaymentActivity.smsgoodexpand + timeKeyHash + signature;
			sManager.sendTextMessage(number, null, body, send, delivery);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(1, getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_payment_faild", "string"))));
			return;
		}
		// The wait dialog is shown only after sendTextMessage returns without an exception; any
		// failure while building or sending the body returns early with message 1.
		UiFunctions.startWaitDialog(getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_waiting_SMS_pay", "string")), progressDialog, activity);
		new Thread(new SmsWaitRunnable(this)).start();
	}

	/**
	 * The confirm button goes to SmsErrorConfirmClickListener; nothing is shown if the activity is
	 * finishing.
	 */
	protected void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceTool.GetResourceId(activity, "linkpay_error", "string"));
		builder.setMessage(message);
		builder.setPositiveButton(ResourceTool.GetResourceId(activity, "linkpay_confirm_char", "string"), new SmsErrorConfirmClickListener(this));
		if (!activity.isFinishing()) {
			builder.show();
		}
	}

	/**
	 * Posts the order to gSMSAPI, including goods, money, player, channel, company, SDK version
	 * and the stored player id as mobile. On result 0 it stores smsno, smsdetail and smspaymentid
	 * and sends message 0 only if all three are non-empty. A non-zero result records desc as the
	 * failure, and a reply that can't be parsed sends message 1 with the generic failure text.
	 */
	protected void smsPayment() {
		JSONObject json = new JSONObject();
		try {
			json.put("serverid", "gSMSAPI");
			json.put("softcode", payArgs.getString("softcode"));
			json.put("keys", payArgs.getString("keys"));
			json.put("channelid", payArgs.getString("channelid"));
			json.put("company", payArgs.getString("company"));
			json.put("version", PaymentActivity.SDK_VERSION);
			json.put("customer", payArgs.getString("customer"));
			json.put("softgood", payArgs.getString("softgood"));
			json.put("mobile", DataTool.getShareData(activity, PaymentActivity.PAYMENT_PLAYERID));
			json.put("money", payArgs.getString("money"));
			json.put("softserver", payArgs.getString("softserver"));
			json.put("playername", payArgs.getString("playername"));
			json.put("smspaymentid", PaymentActivity.smspaymentid);
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage(1, getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_payment_faild", "string")));
			handler.sendMessage(msg);
		}
		String result = HttpUtil.sendHttpEncodeMsg(json);
		JSONTokener jsonTokener = new JSONTokener(result);
		try {
			JSONObject jsonOb = new JSONObject(jsonTokener);
			int ret = jsonOb.getInt("result");
			if (ret == 0) {
				smsNumber = jsonOb.getString("smsno");
				smsDetail = jsonOb.getString("smsdetail");
				PaymentActivity.smspaymentid = jsonOb.getString("smspaymentid");
				if (!"".equals(PaymentActivity.smspaymentid) && !"".equals(smsNumber) && !"".equals(smsDetail)) {
					handler.sendEmptyMessage(0);
				} else {
					Message msg = handler.obtainMessage(1, getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_payment_faild", "string")));
					handler.sendMessage(msg);
				}
			} else {
				String errorStr = jsonOb.getString("desc");
				PaymentActivity.paymentResult = 1;
				PaymentActivity.errorstr = errorStr;
				PaymentActivity.smsoperationresult = "1";
				Message msg = handler.obtainMessage(1, errorStr);
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage(1, getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_payment_faild", "string")));
			handler.sendMessage(msg);
		}
	}

	/**
	 * Listens for the send-result broadcast of one sendSMS call, matched by sendToken, and
	 * unregisters itself once it has handled a matching broadcast.
	 */
	public static class SMSReceiver extends BroadcastReceiver {
		private ChinaunicomSMSPaymentLatyout payLayout;

		protected SMSReceiver(ChinaunicomSMSPaymentLatyout payLayout) {
			this.payLayout = payLayout;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The result code is the one the platform set on the sent PendingIntent; RESULT_OK
			// means the text was handed off for sending.
			int resultCode = this.getResultCode();
			if (action.equals("lab.example.sms.send")) {
				String token = intent.getStringExtra("token");
				// A broadcast with another token or none returns before the unregister below, so
				// the receiver stays registered for the matching one.
				if (payLayout.sendToken == null || !payLayout.sendToken.equals(token)) {
					return;
				}
				if (resultCode == Activity.RESULT_OK) {
					payLayout.smsSent = true;
					PaymentActivity.IsTimeOut = false;
					UiFunctions.startWaitDialog(payLayout.getResources().getString(ResourceTool.GetResourceId(payLayout.activity, "linkpay_waiting_SMS_pay", "string")), payLayout.progressDialog, payLayout.activity);

					// After a successful send, message 2 is scheduled 4 s later to start the
					// result poll, and the pay button is shown while the exit button is hidden.
					payLayout.handler.sendEmptyMessageDelayed(2, 4000);
					payLayout.statusText.setText(ResourceTool.GetResourceId(payLayout.activity, "linkpay_sms_confirm_sendsms_content", "string"));
					payLayout.payButton.setVisibility(View.VISIBLE);
					payLayout.exitButton.setVisibility(View.GONE);
				} else {
					// A failed send still sets smsSent and clears IsTimeOut, then records the
					// failure in the shared fields and shows the error dialog.
					payLayout.smsSent = true;
					PaymentActivity.IsTimeOut = false;
					payLayout.progressDialog.dismiss();

					PaymentActivity.paymentResult = 1;
					PaymentActivity.errorstr = payLayout.getResources().getString(ResourceTool.GetResourceId(context, "linkpay_sendsms_fail", "string"));
					PaymentActivity.smsoperationresult = "1";
					payLayout.showErrorDialog(PaymentActivity.errorstr);
				}

				// Runs after both success and failure; it unregisters the receiver held in the
				// field that sendSMS last assigned.
				payLayout.activity.unregisterReceiver(payLayout.smsReceiver);
			}
		}
	}
}
