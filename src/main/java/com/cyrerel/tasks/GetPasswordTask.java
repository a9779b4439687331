/*
 * Asks the server to send a password-recovery code to a phone number by SMS and reports the
 * outcome with toasts. All UI work uses the LoginDialog's context. doInBackground returns "true"
 * on result code 0, the server message otherwise, or null when the request or parsing fails.
 * onPostExecute dismisses the progress dialog and toasts according to that result.
 */
package com.cyrerel.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyrerel.config.Urls;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.ui.DialogUtil;
import com.cyrerel.widgets.LoginDialog;

import org.json.JSONObject;

public class GetPasswordTask extends AsyncTask<String, String, String>{
	private ProgressDialog mProgressDialog;
	private LoginDialog mLoginDialog;
	private String mPhone;
	
	public GetPasswordTask(LoginDialog loginDialog, String phone) {
		mLoginDialog = loginDialog;
		mPhone = phone;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mProgressDialog = DialogUtil.getProgressDialog(mLoginDialog.getContext(),"获取帐号信息，请稍候...");
			mProgressDialog.show();
		} catch (Exception e) {}
	}
	
	@Override
	protected String doInBackground(String... params) {
		String result = null;
		try {
			String temp;
			temp = HttpConnect.getHttpString(Urls.getFindPasswordUrl(mLoginDialog.getContext(), mPhone));
			// Any exception while requesting or parsing, including a null response, leaves result
			// null, which is shown as a network error.
			JSONObject json = new JSONObject(temp);
			JSONObject jResult = json.getJSONObject("result");
			if (jResult.optString("resultcode").equals("0")) {
				result = "true";
			} else {
				// An empty resultmsg also falls into the network-error branch in onPostExecute.
				result = jResult.optString("resultmsg", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			mProgressDialog.dismiss();
		} catch (Exception e) {
		}
		
		if(TextUtils.isEmpty(result)){
			DialogUtil.toast(mLoginDialog.getContext(), "网络异常, 请稍候再试");
		}else{
			if(result.equals("true")){
				DialogUtil.toast(mLoginDialog.getContext(), "验证码已经通过短信发送到您的手机, 请查收");
			}else{
				DialogUtil.toast(mLoginDialog.getContext(),result);
			}
		}
	}

}
