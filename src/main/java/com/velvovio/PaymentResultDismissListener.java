/*
 * Finishes the held activity when a dialog is dismissed. It returns code 1000 with the current
 * static result and error text, the same extras the back key and the success broadcast return.
 */
package com.velvovio;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 弹出提示后关闭页面
 *  
 */
final class PaymentResultDismissListener implements DialogInterface.OnDismissListener {
	
	private final Activity activity;

	PaymentResultDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		Intent it = new Intent();
		it.putExtra("result", PaymentActivity.paymentResult);
		it.putExtra("errorstr", PaymentActivity.errorstr);
		activity.setResult(1000, it);
		activity.finish();
	}

}
