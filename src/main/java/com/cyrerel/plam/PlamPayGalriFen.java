/*
 * Starts a payment: setOrderUrl stores the order, then PlamPay checks support, shows a progress
 * dialog and binds the payment service. PlamServiceConnection then runs PayThread, whose message
 * makes PlamResultHandler release the service and report m_result. All of this state is static and
 * shared by those classes, so a second call before the handler runs overwrites the context, dialog
 * and result.
 */
package com.cyrerel.plam;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Spinner;

import com.cyrerel.utils.ui.DialogUtil;
import com.mrseven.payment.MobileSecurePayHelper;
import com.mrseven.payment.PayApiIFC;

public class PlamPayGalriFen {

	static ProgressDialog progressDialog;
	static Context mContext;
	static String orderUrl;
	static Integer lock = 0;
	static PayApiIFC mService = null;
	static String m_result;
	private Spinner spinner;
	public static ServiceConnection mPayApiConnection = new PlamServiceConnection();

	public static void PlamPay(Context context) {
		mContext = context;
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(mContext);
		// When the helper reports no support, the method returns without any message.
		boolean plamPaySupportedFlag = mspHelper.detectMobile_sp();
		Log.d("orderUrl", orderUrl + "");
		if (plamPaySupportedFlag) {
			if (!TextUtils.isEmpty(orderUrl) & plamPaySupportedFlag) {
				progressDialog = ProgressDialog.show(mContext, "Loading...",
						"Please wait...", true, false);
				m_result = null;
				mContext.bindService(new Intent("com.mrseven.payment.PayApiIFC"),
						mPayApiConnection, Context.BIND_AUTO_CREATE);
				mContext.startService(new Intent("com.mrseven.payment.PayApiIFC"));
			} else{
				DialogUtil.toast(mContext, "订单号为空");
			}
		}
	}

	public static String getOrderUrl() {
		return orderUrl;
	}

	public static void setOrderUrl(String orderUrl) {
		PlamPayGalriFen.orderUrl = orderUrl;
	}
}
