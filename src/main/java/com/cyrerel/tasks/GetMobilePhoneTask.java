/*
 * Looks up an account by the device IMSI and sends the user to login, registration or an error.
 * doInBackground maps the reply to a status string: "true" after saving the user to preferences,
 * or "commonUser" when registration is needed, with the returned phone kept in mPhone. It returns
 * "false" for other account states, "fail" for a non-zero result code, and null on errors.
 * onPostExecute dismisses the progress dialog and acts on that string, opening
 * CommonUserRegisterDialog or LoginDialog, or calling CyreRel.loginSucceed.
 */
package com.cyrerel.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cyrerel.beans.UserInfo;
import com.cyrerel.config.Urls;
import com.cyrerel.sdk.control.CyreRel;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.common.PreferenceUtil;
import com.cyrerel.utils.ui.DialogUtil;
import com.cyrerel.widgets.CommonUserRegisterDialog;
import com.cyrerel.widgets.LoginDialog;

import org.json.JSONObject;

public class GetMobilePhoneTask extends AsyncTask<String, String, String>{

	private ProgressDialog mProgressDialog;
	private Context mContext;
	private String mImsi;
	private UserInfo mUserInfo;
	private String mPhone;
	
	public GetMobilePhoneTask(Context context, String imsi) {
		mContext = context;
		mImsi = imsi;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			mProgressDialog = DialogUtil.getProgressDialog(mContext,"获取帐号信息，请稍候...");
			mProgressDialog.show();
		}catch(Exception e){}
	}
	
	@Override
	protected String doInBackground(String... params) {
		String result = null;
		try {
			String temp;
			temp = HttpConnect.getHttpString(Urls.getMobilePhone(mContext,mImsi));
			if (temp != null) {
				JSONObject json = new JSONObject(temp);
				JSONObject jResult = json.getJSONObject("result");
				if (jResult.optString("resultcode").equals("0")) {
					// A missing userId reads as 0 and counts as unregistered; a missing
					// accountStatus reads as 1 and counts as active.
					int userId=json.optInt("userId", 0);
					int accountStatus=json.optInt("accountStatus", 1);
					String mobilePhone = json.optString("mobilePhone");
					String nickname = json.optString("nickName");
					Log.d("翻查", userId+"");
					if(userId!=0){
						Log.d("翻查1", userId+"");
						//如果accountStatus为0或者1则直接登录，并进入游戏 
						if(accountStatus==1||accountStatus==0){
							mUserInfo= new UserInfo(userId, mobilePhone, nickname,mImsi,mobilePhone);
							//保存用户的信息
							PreferenceUtil.saveUserInfo(mContext, mUserInfo);
							result = "true";
							
						}else if(accountStatus==3){
							//如果accountStatus为3，则弹出注册框，所填注册电话号码为接口所返回的mobilePhone
							mPhone=mobilePhone;
							result = "commonUser";//注册普通用户
						}else{
							// Any status other than 0, 1 or 3, e.g. 2, ends up here.
							result = "false";
						}
					}else{
						Log.d("翻查2", userId+"");
						//userId为0时同样弹出注册框
						mPhone=mobilePhone;
						result = "commonUser";//注册普通用户
					}
				}else{
					Log.d("翻查", "失败");
					result ="fail";
				}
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
			// result+"" keeps the log call from receiving null.
			Log.d("result", result+"");
			mProgressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(TextUtils.isEmpty(result)){
			Log.d("网络异常", "网络异常");
			DialogUtil.toast(mContext,"网络异常,请稍候再试");
		}else{
			if(result.equals("true")){
				DialogUtil.toast(mContext,mUserInfo.getNickname()+",欢迎回来");
				CyreRel.loginSucceed();
				
			}else if(result.equals("commonUser")){
				CommonUserRegisterDialog commonUserRegisterDialog=new CommonUserRegisterDialog(mContext,mPhone);
				commonUserRegisterDialog.show();
			}else if(result.equals("false")){
				//帐号状态异常
				DialogUtil.toast(mContext,"帐号状态异常,请联系客服");
			}else if(result.equals("fail")){
				//弹出登录界面
				Log.d("弹出登录界面","弹出登录界面");
				// "fail" means the server answered with a non-zero result code, so the user is
				// sent to manual login instead.
				LoginDialog loginDialog = new LoginDialog(mContext);
				loginDialog.show();
			}
		}
	}
	
}
