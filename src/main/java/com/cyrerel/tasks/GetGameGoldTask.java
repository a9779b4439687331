/*
 * Looks up the game gold balance of the current game user and toasts it. The user id is read from
 * CyreRel when the task is built. doInBackground fetches JSON from the URL built by
 * getGameNumByGameUserId and takes its gameGold field. onPostExecute closes the progress dialog
 * and toasts either the value or a network error.
 */
package com.cyrerel.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cyrerel.sdk.control.CyreRel;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.common.L;
import com.cyrerel.utils.ui.DialogUtil;

import org.json.JSONObject;

public class GetGameGoldTask extends AsyncTask<String, String, String>{

	private ProgressDialog mProgressDialog;
	private Context mContext;
	private String gameGold;
	private String gameUserId;
	
	public GetGameGoldTask(Context contex) {
		mContext = contex;
		gameUserId=CyreRel.getGameUserId()+"";
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			mProgressDialog = DialogUtil.getProgressDialog(mContext,"获取订单地址信息，请稍候...");
			mProgressDialog.show();
		} catch (Exception e) {
		}		
	}
	
	@Override
	protected String doInBackground(String... params) {
		String result=null;
		try {
			String temp;
			Log.d("22222", "2222222");
			temp = HttpConnect.getHttpString(getGameNumByGameUserId(gameUserId));
			if (temp != null) {
				JSONObject json = new JSONObject(temp);
				// No result code is checked here; a missing gameGold gives an empty string, which
				// onPostExecute treats like a network failure.
				gameGold = json.optString("gameGold", "");
				result = gameGold;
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
			e.printStackTrace();
		}
		
		if(TextUtils.isEmpty(result)){
			DialogUtil.toast(mContext, "网络异常,请稍候再试");
		}else{
			DialogUtil.toast(mContext,result);
		}
	}
	
	public static String getGameNumByGameUserId(String gameUserId){
		// The base comes from the system property cyrerel.gold.url, falling back to a built-in
		// default, and the id is appended without encoding.
		String url= System.getProperty("cyrerel.gold.url", "http://203.0.113.10/payments") + "/BSDK/action/getGameNumByGameUserId.json?gameUserId="+gameUserId;
		L.d("getGameNumByGameUserId:", url);
		return url;
	}
}
