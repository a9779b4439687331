/*
 * Fetches the DES key for the channel, then starts the payment-request task chosen by the first
 * execute argument. onPreExecute creates and shows the static
 * CustProgressDialog.custProgressDialog. On success that dialog is left open for the chained
 * GetPlamPayUrlTask or GetAlipayRequestTask to dismiss; on failure it is dismissed here and a
 * toast is shown. The key reaches the next task only through the desKey field that doInBackground
 * sets.
 */
package com.cyrerel.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cyrerel.config.Urls;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.ui.DialogUtil;
import com.cyrerel.widgets.CustProgressDialog;

import org.json.JSONObject;

public class GetEncryptKeyTask extends AsyncTask<String, String, String>{

	private ProgressDialog mProgressDialog;
	private Context mContext;
	private String desKey;
	private String amount;
	private int gameUserId;
	private String fromer;
	private String gameId;
	private String gameGlod;
	private String unitGame;
	/**
	 * Payment type taken from params[0]; only "PlamPay" and "AliPay" start a follow-up task.
	 */
	String checkType="";
	
	public GetEncryptKeyTask(Context mcontext,String mGameId,int mGameUserId,String moneynum,String glodnum,String unitname,String channel) {
		mContext = mcontext;
		gameId = mGameId;
		amount=moneynum;
		unitGame=unitname;
		fromer=channel;
		gameGlod=glodnum;
		gameUserId=mGameUserId;
		Log.d("fromer===amount", fromer+":"+moneynum);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
           CustProgressDialog.custProgressDialog= new CustProgressDialog(mContext);
			CustProgressDialog.custProgressDialog.show();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected String doInBackground(String... params) {
		// execute() must be given at least one argument, since this read sits outside the try.
		checkType=params[0];
		String result = null;
		try {
			String temp;
			temp = HttpConnect.getHttpString(Urls.getEncryptKey(fromer));
			// A null or malformed response throws here, and the catch leaves result null.
			JSONObject json = new JSONObject(temp);
			JSONObject jResult = json.getJSONObject("result");
			if (jResult.optString("resultcode").equals("0")) {
				desKey=json.optString("desKey", "");
				result = "true";
			} else {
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
			Log.d("result",result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(TextUtils.isEmpty(result)){
			CustProgressDialog.custProgressDialog.dismiss();
			DialogUtil.toast(mContext,"网络异常,请稍候再试");
		}else{
			// On success the shared dialog stays shown, because the next task's onPostExecute is
			// what dismisses it.
			if(result.equals("true")){
				if("PlamPay".equals(checkType)){
					Log.d("掌中付密钥","掌中付密钥");
					new GetPlamPayUrlTask(mContext, gameId, gameUserId, desKey, amount, gameGlod,fromer).execute("");
				}else if("AliPay".equals(checkType)){
					Log.d("支付宝密钥","支付宝密钥");
					new GetAlipayRequestTask(mContext, gameId, gameUserId, desKey, amount, gameGlod,unitGame,fromer).execute("");
				}
			}else{
				CustProgressDialog.custProgressDialog.dismiss();
				DialogUtil.toast(mContext, result);
			}
		}
	}

}
