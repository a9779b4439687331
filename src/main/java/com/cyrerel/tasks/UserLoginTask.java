/*
 * Logs a user in on a worker thread with the account, the value held in mClipher and the IMSI,
 * showing a progress dialog meanwhile. On resultcode 0 it saves the returned user id, nickname and
 * mobile phone, together with the account and IMSI, through PreferenceUtil. The UI thread then
 * greets the user, closes the dialog and calls CyreRel.loginSucceed(). Otherwise it toasts the
 * server message, or a network error when the result is null or empty.
 */
package com.cyrerel.tasks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cyrerel.beans.UserInfo;
import com.cyrerel.config.Urls;
import com.cyrerel.sdk.control.CyreRel;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.common.PreferenceUtil;
import com.cyrerel.utils.ui.DialogUtil;

import org.json.JSONObject;

/**
 * 用户登录
 */
public class UserLoginTask extends AsyncTask<String, String, String> {

	private ProgressDialog mProgressDialog;
	private String mAccount;
	private String mClipher;
	private String mImsi;
	private String mNickname;
	private Dialog mDialog;

	public UserLoginTask(Dialog dialog, String account, String clipher,
			String imsi) {
		mDialog = dialog;
		mAccount = account;
		mClipher = clipher;
		mImsi = imsi;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			mProgressDialog = DialogUtil.getProgressDialog(mDialog.getContext(),
					"数据读取中, 请稍候...");
			mProgressDialog.show();
		} catch (Exception e) {

		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String result = HttpConnect.getHttpString(Urls.getLoginUrl(
					mDialog.getContext(), mAccount, mClipher, mImsi));

			JSONObject json = new JSONObject(result);
			JSONObject data = json.getJSONObject("result");
			// userId, nickName and mobilephone are read from the top-level object, not from
			// result; a missing resultcode defaults to 1 and counts as failure.
			int resultcode = data.optInt("resultcode", 1);
			if (resultcode == 0) {
				int userId = json.optInt("userId", 0);
				mNickname = json.optString("nickName", "");
				String mobilephone = json.optString("mobilephone", "");
				PreferenceUtil.saveUserInfo(mDialog.getContext(),
						new UserInfo(userId, mAccount, mNickname, mImsi,
								mobilephone));
				result = "true";
			} else {
				result = data.optString("resultmsg", "");
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.d("=======", result + "");
		try {
			mProgressDialog.dismiss();
		} catch (Exception e) {

		}
		if (TextUtils.isEmpty(result)) {
			DialogUtil.toast(mDialog.getContext(), "网络异常，请检查网络");
		} else if (result.equals("true")) {
			// mNickname is written in doInBackground and read here; AsyncTask makes the worker's
			// writes visible to onPostExecute.
			DialogUtil.toast(mDialog.getContext(), mNickname + ", 欢迎回来");
			mDialog.dismiss();
			CyreRel.loginSucceed();
		} else {
			DialogUtil.toast(mDialog.getContext(), result);
		}
	}

}
