package com.velvovio;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 充值成功界面，按钮返回支付结果并关闭页面
 */
public class ChargeSuccessLayout extends LinearLayout implements View.OnClickListener {
	private Activity activity;

	public ChargeSuccessLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(ResourceTool.GetResourceId(activity, "linkpay_charge_success", "layout"), this);
		findViewById(ResourceTool.GetResourceId(activity, "linkpay_charge_success_button", "id")).setOnClickListener(this);
	}

	public void onClick(View v) {
		// The receiver registered for "remove_chargesuccess_view" closes the page. This view does
		// not finish the activity itself.
		activity.sendBroadcast(new Intent("remove_chargesuccess_view"));
	}
}
