package com.velvovio;

import android.view.View;

/**
 * 联通短信支付界面事件处理类
 */
final class SmsPaymentClickListener implements View.OnClickListener {

	/**
	 * 联通短信支付界面
	 */
	private ChinaunicomSMSPaymentLatyout layout = null;

	/**
	 * Every click on a bound view only calls sendSMS on the given layout.
	 */
	SmsPaymentClickListener(ChinaunicomSMSPaymentLatyout layout) {
		this.layout = layout;
	}

	/**
	 * 响应点击事件
	 */
	public final void onClick(View v) {
		layout.sendSMS();
	}
}
