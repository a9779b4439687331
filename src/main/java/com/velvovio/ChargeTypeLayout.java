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

	protected int flag = 1;

	int selectedIndex = 0;
	boolean checkedDefault = true;

	Activity activity;
	ChargeTypeAdapter adapter;
	Button nextButton;
	private View rootView;
	ProgressDialog progressDialog;

	String statusText;
	private String payFlags;

	public ChargeTypeLayout(Activity actvity, String check, Bundle extras) {
		super(actvity);
		this.activity = actvity;
		this.payFlags = check;
		this.extras = extras;
		rootView = LayoutInflater.from(this.activity).inflate(
				ResourceTool.GetResourceId(this.activity,
						"linkpay_charge_type", "layout"), this);
		rootView.findViewById(ResourceTool
				.GetResourceId(this.activity, "second_activity_listview", "id"));

		// each '0' digit in payFlags enables one charge type
		if ("0".equals(this.payFlags.substring(4, 5))) {
			Map map1 = new HashMap();
			map1.put("payfalg", 1);
			map1.put("IsCheck", true);
			this.payItems.add(map1);
		}
		if ("0".equals(this.payFlags.substring(3, 4))) {
			Map map1 = new HashMap();
			map1.put("payfalg", 2);
			map1.put("IsCheck", false);

			this.payItems.add(map1);
		}
		if ("0".equals(this.payFlags.substring(2, 3))) {
			Map map1 = new HashMap();
			map1.put("payfalg", 3);
			map1.put("IsCheck", false);
			this.payItems.add(map1);
		}
		if ("0".equals(this.payFlags.substring(1, 2))) {
			Map map1 = new HashMap();
			map1.put("payfalg", 4);
			map1.put("IsCheck", false);
			this.payItems.add(map1);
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
