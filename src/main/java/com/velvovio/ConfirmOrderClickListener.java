/*
 * Handles the confirm step for two screens; the constructor used decides which one. Built with a
 * ChargeTypeLayout, a click sends message 2 for the CHINAUNICOMSMSFLAG payment type and 6 for any
 * other, and a dialog cancel sends 9. Built with a ConfirmOrderLayou, a click clears chargeTextSet
 * when it is set and broadcasts remove_confirmorder_view.
 */
package com.velvovio;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * 确认界面事件处理类
 */
final class ConfirmOrderClickListener implements View.OnClickListener, DialogInterface.OnCancelListener {

	private ConfirmOrderLayou layout;

	//资费界面：下一步及其确认框
	private ChargeTypeLayout chargeTypeLayout;

	ConfirmOrderClickListener(ConfirmOrderLayou layout) {
		this.layout = layout;
	}

	ConfirmOrderClickListener(ChargeTypeLayout layout) {
		this.chargeTypeLayout = layout;
	}

	//确认框按返回键与取消相同
	public final void onCancel(DialogInterface dialog) {
		// Needs the ChargeTypeLayout constructor, since only that one sets chargeTypeLayout.
		chargeTypeLayout.handler.sendEmptyMessage(9);
	}

	/**
	 * 响应点击事件
	 */
	public final void onClick(View v) {
		//联通短信先验证sim卡，其他支付方式直接进入
		if (chargeTypeLayout != null) {
			chargeTypeLayout.handler.sendEmptyMessage(chargeTypeLayout.flag == PaymentActivity.CHINAUNICOMSMSFLAG ? 2 : 6);
			return;
		}

		if (layout.chargeTextSet) {
			ConfirmOrderLayou.resetChargeTextSet(layout, false);
			Intent i = new Intent();
			i.setAction("remove_confirmorder_view");
			layout.activity.sendBroadcast(i);
		}
	}
}
