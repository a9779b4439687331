/*
 * Requests a PlamPay order URL, then asks the user to enter a four-digit code in PlamPay before
 * opening it. The constructor makes the random code, the serial number and the validate code.
 * doInBackground sends them with amount, gold and user data and keeps the returned payUrl.
 * onPostExecute dismisses the shared CustProgressDialog opened by GetEncryptKeyTask and shows the
 * code in an alert, whose OK button passes payUrl to PlamPayGalriFen and starts payment. Errors
 * are toasted.
 */
package com.cyrerel.tasks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cyrerel.config.Urls;
import com.cyrerel.plam.PlamPayGalriFen;
import com.cyrerel.sdk.control.SecretUtilTools;
import com.cyrerel.utils.common.HttpConnect;
import com.cyrerel.utils.ui.DialogUtil;
import com.cyrerel.widgets.CustProgressDialog;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class GetPlamPayUrlTask extends AsyncTask<String, String, String>{

	private ProgressDialog mProgressDialog;
	private Context mContext;
	private String gameId;
	private String gameUserId;
	private String serialno;
	private String money;
	private String randomCode;
	private String gameGlod;
	private String payUrl;
	private String fromer;
	private String msgSource;
	private String resultmsg;
	private String payChannel;
	private String desKey;
	private String validateCode;
	
	public GetPlamPayUrlTask(Context mcontext,String gameId,int gameUserId,String key,String moneynum,String glodnum,String channel) {
		mContext = mcontext;
		this.gameId = gameId;
		this.desKey=key;
		this.gameUserId=gameUserId+"";
		this.money=moneynum;
		this.fromer=channel;
		this.gameGlod=glodnum;
		// The code is made once here, so the same value is sent to the server and shown in the
		// alert.
		randomCode=getRandomCode();
		serialno=getserialno(channel);
		String code=serialno+gameUserId+fromer;
		Log.d("fromer===amount", fromer+":"+moneynum+":"+gameGlod);
		try {
			// The validate code is the MD5 of the DES encryption of serialno + gameUserId + fromer
			// under the fetched key; if either step throws, it stays null.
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
		String result=null;
		try {
			String temp;
			// A null response skips parsing and leaves result null, which is shown as a network
			// error.
			temp = HttpConnect.getHttpString(Urls.getXmobo(serialno, money, gameId,gameGlod, gameUserId, randomCode, fromer,validateCode));
			if (temp != null) {
				JSONObject json = new JSONObject(temp);
				JSONObject jResult = json.getJSONObject("result");
				if (jResult.optString("resultcode").equals("0")) {
					payUrl = json.optString("payUrl", "");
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
				// Payment starts only when the OK button is pressed; payUrl is read at that
				// moment.
				new AlertDialog.Builder(mContext).setMessage("请在掌中付的输入框中填写此验证码："+randomCode).setPositiveButton("确定", new DialogInterface.OnClickListener() {
		             @Override
		             public void onClick(DialogInterface dialoginterface, int i) {
		            	 PlamPayGalriFen.setOrderUrl(payUrl);
		         		 PlamPayGalriFen.PlamPay(mContext);
		             }
		        }).show();
			}else{
				DialogUtil.toast(mContext, result);
			}
		}
	}
	 /**
	  * 验证码的生成
	  */
	 public String getRandomCode() {
		 // nextInt(9000) gives 0 to 8999, so adding 1000 yields a four-digit code from 1000 to
		 // 9999, e.g. 0 becomes 1000.
		 int ran2 = new SecureRandom().nextInt(9000) + 1000;
		 return ran2+"";
	}

	public String getserialno(String fromer) {
		 // The cast applies to Math.random() before the multiply, so this is always 0 and the loop
		 // draws again until the value is between 10 and 99.
		 int ran1=(int) Math.random()*100; 
		while(ran1<10){ 
       	 ran1=(int) (Math.random()*100); 
    	} 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date   date = new Date();   
        String str  = sdf.format(date);
        // The serial is the 17-digit millisecond timestamp plus those two digits, 19 digits in
        // total.
        String serialno=str+ran1;
        Log.d("DEBUG", "serialno"+serialno);
        return serialno;
	}
}
