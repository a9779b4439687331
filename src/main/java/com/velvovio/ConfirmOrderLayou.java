/*
 * Shows the order summary before payment: account, game name, provider and amount come from the
 * pay arguments. The service phone text stays empty until setText fills it from
 * PaymentActivity.contextnumber, and chargeTextSet records whether that call has happened. The
 * next button's action lives in ConfirmOrderClickListener.
 */
package com.velvovio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmOrderLayou extends LinearLayout {
	Activity activity;
	private View contentView;
	private TextView accountIdText, gameNameText, gameProviderText, servicePhoneText, payMoneyText;
	private Button nextButton;
	private Bundle payArgs;
	boolean chargeTextSet = false;

	public ConfirmOrderLayou(Activity activity, Bundle args) {
		super(activity);
		this.activity = activity;
		this.payArgs = args;
		contentView = LayoutInflater.from(this.activity).inflate(ResourceTool.GetResourceId(this.activity, "linkpay_confirm_order", "layout"), this);
		accountIdText = (TextView) contentView.findViewById(ResourceTool.GetResourceId(this.activity, "confirm_orderlayout_charge_accountid_text", "id"));
		gameNameText = (TextView) contentView.findViewById(ResourceTool.GetResourceId(this.activity, "confirm_orderlayou_charge_game_name_text", "id"));
		gameProviderText = (TextView) contentView.findViewById(ResourceTool.GetResourceId(this.activity, "confirm_orderlayout_charge_game_provider_text", "id"));
		servicePhoneText = (TextView) contentView.findViewById(ResourceTool.GetResourceId(this.activity, "confirm_orderlayout_servicephone_text", "id"));
		payMoneyText = (TextView) contentView.findViewById(ResourceTool.GetResourceId(this.activity, "confirm_orderlayout_charge_game_paymoney_text", "id"));
		nextButton = (Button) contentView.findViewById(ResourceTool.GetResourceId(this.activity, "linkpay_confirmorder_btn_next", "id"));

		nextButton.setOnClickListener(new ConfirmOrderClickListener(this));
		accountIdText.setText(payArgs.getString("customer"));
		gameNameText.setTextColor(Color.rgb(254, 208, 110));
		gameNameText.setText(payArgs.getString("gamename"));
		gameProviderText.setTextColor(Color.rgb(254, 208, 110));
		gameProviderText.setText(payArgs.getString("company"));
		servicePhoneText.setTextColor(Color.rgb(254, 208, 110));
		// money is an integer count of hundredths, so "150" shows as 1.5 and "100" shows as 1.0; a
		// missing or non-numeric value makes Integer.valueOf throw from the constructor.
		double money = Integer.valueOf(payArgs.getString("money")) / 100.0;
		payMoneyText.setText(money + "");
	}

	// Always clears the flag, whatever value is passed.
	static void resetChargeTextSet(ConfirmOrderLayou layou, boolean set) {
		layou.chargeTextSet = false;
	}

	/**
	 * Called from message 9 in PaymentMessageHandler once the service number is known; it fills
	 * the text and marks chargeTextSet.
	 */
	protected void setText() {
		servicePhoneText.setText(PaymentActivity.contextnumber);
		chargeTextSet = true;
	}
}
