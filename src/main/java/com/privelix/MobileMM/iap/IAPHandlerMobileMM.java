/*
 * Keeps the shared state of the SMS purchase flow in one lazily created instance plus static
 * fields: the current and main activities, the appid and appkey, the SDK object and the result
 * listener. InitSDK records the main activity and URL and, if needed, fills iapInfo with
 * HttpGetJSON; BuyMoneySelectActivity reads iapInfo. InitPurchase passes appid and appkey to
 * SMSPurchase and creates mListener. order then hands a pay code and WYDPurchase's order serial to
 * smsOrder, so InitPurchase must run before order.
 */
package com.privelix.MobileMM.iap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privelix.passport.impl.WYDPurchase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import mm.sms.purchasesdk.SMSPurchase;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAPHandlerMobileMM {

	public static Activity activity; // 当前actiivy
	public static Activity activityMain; // 当前MainActiivy
	public Intent intent;
	public String urlStr; // url
	public boolean isOpenUrl = true; //----- 是否已经获取到URL
	public static IAPListener mListener;
	public static SMSPurchase purchase;
	public static String appid;
	public static String appkey;
	public static String channelID = null;
	public ProgressDialog processDia; // 等待对话框
	public ArrayList timerArrayList = new ArrayList();
	public int index;
	public HashMap<String, String> extInfo = new HashMap<String, String>();
	public JSONArray jsonArray;
	public JSONObject jsonObj;
	public ArrayList arrayList = new ArrayList();
	/**
	 * Stays null until HttpGetJSON parses a response body; later calls to InitSDK skip the fetch
	 * once it is set.
	 */
	public JSONObject iapInfo = null;
	public JSONObject iapInfo2 = null;
	public long SmsReceiverTime0 = 0;
	public long SmsReceiverTime = 0;

	/** The instance.*/
	private static IAPHandlerMobileMM instance = null;
	/** Private constructor.*/
	private IAPHandlerMobileMM() {}

	/** @return the instance.*/
    public static IAPHandlerMobileMM getInstance(){
        if(instance == null){
        	instance = new IAPHandlerMobileMM();
        	//   从计费信息中获取appid和appkey
        	try {
        		// appid and appkey are read only when the instance is first created. A missing key
        		// leaves its field unchanged, and text that is not a JSON object leaves both
        		// fields as they were.
        		JSONObject job = new JSONObject(WYDPurchase.strIapInfo);
				if(job.has("appkey")) {
					appkey = job.getString("appkey");
				}
				if(job.has("appid")) {
					appid = job.getString("appid");
				}				
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        return instance;
    }

	public void SetContext(Object param) {
		// param must be an Activity, or the cast throws ClassCastException.
		activity = (Activity) param;
	}

	public void GoBackToMainContext() {
		// Restores the activity that InitSDK saved, undoing any SetContext calls from later
		// screens.
		activity = activityMain;
	}

	public Activity GetContext() {
		return activity;
	}

	public void InitSDK(Object param, String url) {
		this.SetContext(param);
		// The first context given to InitSDK becomes the main activity that GoBackToMainContext
		// returns to.
		activityMain = activity;
		Log.e("JF", "ZZZ: InitSDK 1" + url);
		urlStr = url;
		if (iapInfo == null) {
			this.showProcessDia();
			try
			{
				this.HttpGetJSON();
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			this.cancelProcessDia();
		}
	}

	public void InitPurchase(Context ctx, IAPHandler handler) {
		mListener = new IAPListener(ctx, handler);
		purchase = SMSPurchase.getInstance();
		try {

			purchase.setAppInfo(appid, appkey);
			System.out.println("rrrrrrrrrrrrrrrrrrrrrrrrrrrrrr  appid="+appid);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从urlStr获取商品信息(PayExplain, propList)存入iapInfo; 获取成功时isOpenUrl为true
	 */
	public void HttpGetJSON() throws JSONException {
		// Cleared first, so an IOException or a body that is not JSON leaves it false. The body is
		// parsed whatever the status, but isOpenUrl becomes true only for 200. A parse failure
		// throws to the caller and leaves iapInfo unchanged.
		isOpenUrl = false;
		GetMethod getMethod = new GetMethod(urlStr);
		try {
			int status = new HttpClient().executeMethod(getMethod);
			iapInfo = new JSONObject(getMethod.getResponseBodyAsString());
			isOpenUrl = status == 200;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void ShowMoneySelectActivity() {
		Log.e("JF", "IAPHandlerMobileMM activity :" + activity+"className="+BuyMoneySelectActivity.class.getName());
		intent = new Intent(activity, BuyMoneySelectActivity.class);
		// CLEAR_TOP makes the picker reuse an existing instance instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public void showProcessDia() {// 等待框相关
		// The dialog is tied to whichever activity is current. cancelProcessDia needs this method
		// to have run first, because it cancels the dialog stored here.
		processDia = new ProgressDialog(activity);
		processDia.setMessage("内容读取中...");
		processDia.setIndeterminate(true);
		processDia.setCancelable(true);
		processDia.show();
	}

	public void cancelProcessDia() {
		processDia.cancel();
	}

	/**
	 * 
	 * @param ctx
	 *            当前activity
	 * @param paycode
	 *            商品计费代码 **/
	public static void order(final Context ctx,
							 String paycode) {
		try {
			String cooOrderSerial = WYDPurchase.cooOrderSerial;
			Log.e("Iap","------------ cooOrderSerial:"
					+ cooOrderSerial+",IAPHandlerMobileMM.order,mPaycode="+paycode+",mListener="+mListener+",ctx="+ctx);
			// The listener receives the same serial that smsOrder gets, so results can be tied to
			// this order.
			mListener.setCooOrderSerial(cooOrderSerial);
			purchase.smsOrder(ctx, paycode, mListener,
					cooOrderSerial);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception while ordering, including a missing listener or SDK, is reported as a
			// failed purchase when a delegate is set.
			if (IAPListener.ippDelegate != null) {
				IAPListener.ippDelegate.onProductPurchaseFailed(null);
			}
			
		}
	}
}
