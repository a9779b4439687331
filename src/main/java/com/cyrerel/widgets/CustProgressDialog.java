package com.cyrerel.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 支付流程共用的进度框
 */
public class CustProgressDialog extends Dialog {

	public static CustProgressDialog custProgressDialog;

	public CustProgressDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout named "progress" is looked up by name in the host app's package, not through
		// R.
		setContentView(getContext().getResources().getIdentifier("progress",
				"layout", getContext().getPackageName()));
	}
}
