/*
 * Registers a phone number with a gender on a worker thread behind a progress dialog. On
 * resultcode 0 it stores a UserInfo with the returned id and nickname and the device IMSI from
 * Utils.getIMSI, using the phone number as both account and mobile phone. It then welcomes the
 * user, closes the dialog and calls CyreRel.loginSucceed(), so the new account is logged in at
 * once. Other outcomes toast the server message or a network error.
 */
package com.cyrerel.tasks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyrerel.beans.UserInfo;
import com.cyrerel.config.Urls;
import com.cyrerel.sdk.control.CyreRel;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.common.PreferenceUtil;
import com.cyrerel.utils.ui.DialogUtil;
import com.cyrerel.utils.ui.Utils;

import org.json.JSONObject;

public class UserRegisterTask extends AsyncTask<String, String, String> {

	private ProgressDialog mProgressDialog;
	private String mPhone;
	private String mGender;
	private String mNickname;
	private Dialog mDialog;

	public UserRegisterTask(Dialog dialog, String phone, String gender) {
		mDialog = dialog;
		mPhone = phone;
		mGender = gender;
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
			String result = HttpConnect.getHttpString(Urls
					.getUserRegisterUrl(mPhone, mGender,
							mDialog.getContext()));

			JSONObject json = new JSONObject(result);
			JSONObject data = json.getJSONObject("result");
			// Only resultcode 0 counts as success, and a missing code defaults to 1; userId and
			// nickName come from the top-level object, and a missing userId is saved as 0.
			int resultcode = data.optInt("resultcode", 1);
			if (resultcode == 0) {
				int userId = json.optInt("userId", 0);
				mNickname = json.optString("nickName", "");
				PreferenceUtil.saveUserInfo(
						mDialog.getContext(),
						new UserInfo(userId, mPhone, mNickname, Utils.getIMSI(mDialog.getContext()), mPhone));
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
		try {
			mProgressDialog.dismiss();
		} catch (Exception e) {

		}
		if (TextUtils.isEmpty(result)) {
			DialogUtil.toast(mDialog.getContext(), "网络异常, 请稍候再试");
		} else if (result.equals("true")) {
			DialogUtil.toast(mDialog.getContext(), mNickname + ", 欢迎您注册爱游戏社区");
			mDialog.dismiss();
			CyreRel.loginSucceed();
		} else {
			DialogUtil.toast(mDialog.getContext(), result);
		}
	}

}
