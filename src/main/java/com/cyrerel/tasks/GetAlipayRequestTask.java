/*
 * Requests an Alipay order from the server and, on success, hands it to AliPayGalriFen to start
 * payment. The constructor fixes the serial number and the validate code before the task runs.
 * doInBackground sends them with the amount and user data, and stores the returned partner keys in
 * PartnerConfig's static fields. onPostExecute closes the shared CustProgressDialog opened by
 * GetEncryptKeyTask, then either starts payment or toasts the server's message. It needs the DES
 * key first, which GetEncryptKeyTask fetches before it creates this task.
 */
package com.cyrerel.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cyrerel.alipay.AliPayGalriFen;
import com.cyrerel.alipay.PartnerConfig;
import com.cyrerel.config.Urls;
import com.cyrerel.sdk.control.SecretUtilTools;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.ui.DialogUtil;
import com.cyrerel.widgets.CustProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class GetAlipayRequestTask extends AsyncTask<String, String, String>{

	private ProgressDialog mProgressDialog;
	private Context mContext;
	private String serialno;
	private String gameId;
	private String transactionId;
	private String callbackUrl;
	private String money;
	private String gameGlod;
	private String unitGame;
	private String gameUserId;
	private String fromer;
	private String desKey;
	private String resultmsg;
	private String validateCode;
	
	public GetAlipayRequestTask(Context mcontext,String mGameId,int mGameUserId,String key,String moneynum,String glodnum,String unitname,String channel) {
		mContext = mcontext;
		gameId = mGameId;
		gameGlod=glodnum;
		desKey=key;
		money=moneynum;
		fromer=channel;
		unitGame=unitname;
		gameUserId=mGameUserId+"";
		serialno=getserialno(channel);
		String code=serialno+gameUserId+fromer;
		Log.d("fromer===amount", fromer+":"+moneynum+":"+gameGlod);
		try {
			// The validate code is the MD5 of the DES encryption, under the fetched key, of
			// serialno + gameUserId + fromer. If either step throws, validateCode stays null and
			// the request is built with it.
			validateCode = SecretUtilTools.encryptForMD5(SecretUtilTools.encryptForDES(code, key));
			Log.d("验证码", validateCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		String result = null;
		try {
			String temp;
			Log.d("22222", "2222222");
			// A null response skips parsing and leaves result null, which onPostExecute reports as
			// a network error.
			temp = HttpConnect.getHttpString(Urls.grtAlipayRequest(serialno, money, gameId, gameGlod, gameUserId, fromer,validateCode));
			if (temp != null) {
				JSONObject json = new JSONObject(temp);
				JSONObject jResult = json.getJSONObject("result");
				if (jResult.optString("resultcode").equals("0")) {
					  // These static fields are overwritten on every successful reply, with empty
					  // strings for absent keys, so they hold whatever the latest request
					  // returned.
					  PartnerConfig.RSA_ALIPAY_PUBLIC=json.optString("rsaAlipayPublic", "");
					  PartnerConfig.RSA_PRIVATE=json.optString("rsaPrivate", "");
					  PartnerConfig.PARTNER = json.optString("partner", "");
					  PartnerConfig.SELLER = json.optString("seller", "");
					  callbackUrl = json.optString("callbackUrl", "");
					  transactionId= json.optString("transactionId", "");
					  Log.d("serialno", serialno);
					  Log.d("transactionId1",transactionId);
					  // The literal "true" is the success marker; any other non-empty string is
					  // the server's message to show.
					  result = "true";
				} else {
					result = jResult.optString("resultmsg", "");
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
			CustProgressDialog.custProgressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(TextUtils.isEmpty(result)){
			DialogUtil.toast(mContext,"网络异常,请稍候再试");
		}else{
			if(result.equals("true")){
				AliPayGalriFen.startAliPay(mContext,callbackUrl,money,gameGlod,unitGame,transactionId);
			}else{
				DialogUtil.toast(mContext, result);
			}
		}
	}
	
	public String getserialno(String fromer) {
		 // The cast applies to Math.random() before the multiply, so this is always 0 and the loop
		 // always draws again, ending with a value from 10 to 99.
		 int ran1=(int) Math.random()*100; 
		while(ran1<10){ 
       	 ran1=(int) (Math.random()*100); 
    	} 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date   date = new Date();   
        String str  = sdf.format(date);
        // The serial is the 17-digit millisecond timestamp plus those two digits, e.g. a timestamp
        // ending in 123 with a draw of 42 gives 19 digits ending in 12342.
        String serialno=str+ran1;
        Log.d("DEBUG", "serialno"+serialno);
        return serialno;
	}
	
}
