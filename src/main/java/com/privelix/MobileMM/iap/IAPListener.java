/*
 * Turns SMS purchase SDK callbacks into app actions. The init result is posted to the IAPHandler
 * as message 10000. Each billing result goes to the shared passport delegate as either a completed
 * transaction or a failed purchase. On success, when the static isPostPayResult flag is set, the
 * stored order serial, trade ID and pay code are POSTed to a result URL. setCooOrderSerial must be
 * called before billing finishes, or the literal "null" is sent as the order serial.
 */
package com.privelix.MobileMM.iap;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.privelix.delegate.IPassportDelegate;

import java.io.IOException;
import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;

public class IAPListener implements OnSMSPurchaseListener{
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private String cooOrderSerial;

	/**
	 * Static, so the delegate set through any one listener instance is the one every instance
	 * notifies.
	 */
	public static IPassportDelegate ippDelegate = null;
	
	public static boolean isPostPayResult = false;
	
	private BuyMoneySelectActivity context;
	
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}
	
	/** 
	 * 设置Passport回调接口，当支付结束的时候通过Delegate通知
	 */
	public void setPassportDelegate(IPassportDelegate del) {
		ippDelegate = del;
	}
	/**
	 * 初始化完成的通知，把初始化结果发给iapHandler
	 */
	@Override
	public void onInitFinish(int initResult) {
		Log.d(TAG, "Init finish, status code = " + initResult);
		System.out.println("=================================  onInitFinish");
		
		// The message carries what 10000, and its obj is a readable reason string built from the
		// SDK's status code.
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + SMSPurchase.getReason(initResult);
		msg.obj = result;
		msg.sendToTarget();
	}

	/**
	 * 计费结果返回，支付成功和失败都会回调此函数。
	 */
	@Override
	public void onBillingFinish(int statusCode, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + statusCode);

		String result = "订购结果：订购成功";
		
		// The code treats 1001 and 1214 as success and every other code as failure, which also
		// replaces the result text with the SDK's reason.
		switch (statusCode) {
			case 1001:
			case 1214:
				// The delegate is told of success with a null argument before the pay data is
				// read, so it is notified even when arg1 is null.
				if(ippDelegate!=null)
					ippDelegate.onCompleteTransaction(null);
				if (null != arg1) {
					String payCode = (String)arg1.get("Paycode");
					if (null != payCode) {
						// Blank values are left out of the result text, but the POST below still
						// sends them as they are.
						if (payCode.trim().length() != 0) {
							result += ",Paycode:" + payCode;
						}
					}
					String tradeID = (String)arg1.get("TradeID");
					if (null != tradeID) {
						if (tradeID.trim().length() != 0) {
							result += ",tradeid:" + tradeID;
						}
					}
					
					Log.e("支付成功的", "OrderSerial:" + cooOrderSerial);
					Log.e("支付成功的", "tradeID:" + tradeID);
					Log.e("支付成功的", "paycode:" + payCode);
					
					if(isPostPayResult){
						// The system property mm.payresult.url overrides the default endpoint,
						// e.g. with OrderSerial A1 the request is
						// url?OrderSerial=A1&tradeID=T9&paycode=P3.
						final String url = System.getProperty("mm.payresult.url", "http://pay2.example/pay/mMQueryServlet");

						StringBuffer dataValue = new StringBuffer();
						dataValue.append(url);
						dataValue.append("?OrderSerial=");
						dataValue.append(cooOrderSerial);
						dataValue.append("&tradeID=");
						dataValue.append(tradeID);
						dataValue.append("&paycode=");
						dataValue.append(payCode);
						
						HttpClient client = new HttpClient();
						PostMethod postMethod = new PostMethod(dataValue.toString());	
						Log.e("支付成功的","dataValue:"+dataValue);
						try {
							// executeMethod blocks this callback's thread until the server
							// answers; failures are only printed, and the response is neither read
							// nor retried.
							client.executeMethod(postMethod);
						} catch (HttpException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
				}
				break;
			default:
				
				result = "订购结果：" + SMSPurchase.getReason(statusCode);
				if(ippDelegate!=null)
					ippDelegate.onProductPurchaseFailed(null);
				break;
		}
		// The final text is only printed to stdout and goes to no handler or delegate.
		System.out.println(result);
	}
	
	public String getCooOrderSerial() {
		return cooOrderSerial;
	}

	public void setCooOrderSerial(String cooOrderSerial) {
		this.cooOrderSerial = cooOrderSerial;
	}
}
