package com.velvovio;

import android.content.Intent;
import android.view.View;

/**
 * 确认界面事件处理类
 */
final class ConfirmOrderClickListener implements View.OnClickListener {

	private ConfirmOrderLayou layout;

	ConfirmOrderClickListener(ConfirmOrderLayou layout) {
		this.layout = layout;
	}

	/**
	 * 响应点击事件
	 */
	public final void onClick(View v) {

		// Clicks do nothing until chargeTextSet is true, so the view cannot be removed before its
		// charge text is shown.
		if (layout.chargeTextSet) {
			layout.updateViewOrientation(false);
			Intent i = new Intent();
			i.setAction("remove_confirmorder_view");
			layout.activity.sendBroadcast(i);
		}
	}
}
