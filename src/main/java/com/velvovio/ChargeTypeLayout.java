package com.velvovio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeTypeLayout extends RelativeLayout {

	List payItems=new ArrayList();

	protected int flag = PaymentActivity.CHINAUNICOMSMSFLAG;

	int failedChecks = 0;
	boolean checkedDefault = true;

	Activity activity;
	ChargeTypeAdapter adapter;
	Button nextButton;
	private View rootView;
	ProgressDialog progressDialog;

	String randomCode;
	private String payFlags;

	public ChargeTypeLayout(Activity actvity, String payFlags, Bundle extras) {
		super(actvity);
		this.activity = actvity;
		this.payFlags = payFlags;
		this.extras = extras;
		rootView = LayoutInflater.from(this.activity).inflate(
				ResourceTool.GetResourceId(this.activity,
						"linkpay_charge_type", "layout"), this);

		// each '0' digit in payFlags enables one charge type
		if ("0".equals(this.payFlags.substring(4, 5))) {
			Map item = new HashMap();
			item.put("payfalg", PaymentActivity.CHINAUNICOMSMSFLAG);
			item.put("IsCheck", true);
			this.payItems.add(item);
		}
		if ("0".equals(this.payFlags.substring(3, 4))) {
			Map item = new HashMap();
			item.put("payfalg", PaymentActivity.SHENZHOUFUFLAG);
			item.put("IsCheck", false);

			this.payItems.add(item);
		}
		if ("0".equals(this.payFlags.substring(2, 3))) {
			Map item = new HashMap();
			item.put("payfalg", PaymentActivity.ZHIFUBAOFLAG);
			item.put("IsCheck", false);
			this.payItems.add(item);
		}
		if ("0".equals(this.payFlags.substring(1, 2))) {
			Map item = new HashMap();
			item.put("payfalg", PaymentActivity.WOBIFALG);
			item.put("IsCheck", false);
			this.payItems.add(item);
		}
		ListView listView = (ListView) rootView.findViewById(ResourceTool
				.GetResourceId(this.activity, "second_activity_listview", "id"));
		adapter = new ChargeTypeAdapter(this, this.activity);
		listView.setAdapter(adapter);
		progressDialog = new ProgressDialog(this.activity);
		this.nextButton = ((Button) rootView.findViewById(ResourceTool
				.GetResourceId(this.activity, "second_activity_nextsetp_btn",
						"id")));

		this.nextButton
				.setOnClickListener(new ConfirmOrderClickListener(this));
	}

	Bundle extras;

	ConfirmOrderClickListener getConfirmListener() {
		return new ConfirmOrderClickListener(this);
	}

	Runnable refreshTask = new PayCheckRunnable(this);

	Handler handler = new ChargeTypeHandler(this);

	public void sendSMS(String smsBody) {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage("1065556000000000", null, smsBody, null,
				null);

	}
}
