/*
 * Routes in-app payment requests to one of two carrier billing SDKs. The three-argument
 * BuyProductIdentifier picks an SDK from the static sdkType, or from SIM operator and price when
 * sdkType is 0. It records the choice in the static payType and isSMS and then starts the payment.
 * The MM path first installs a listener that relays failure, cancel and completion to the shared
 * IAPDelegate. The ASyn methods post Messages with what codes 4 to 10 to
 * android_yzdd_1_4_egameQC.mainHandler, so the work is handled on that handler's thread. initSDK
 * configures one shared instance with the context, activity and handler.
 */
package com.privelix.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.branovex.galrifen.EgameFee;
import com.privelix.MobileMM.iap.IAPHandlerMobileMM;
import com.privelix.delegate.IPassportDelegate;
import com.privelix.passport.impl.WYDPurchase;
import com.privelix.yzddQC.android_yzdd_1_4_egameQC;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.cocos2dx.ddu.WYD_JNIUtil;

public class IAPHandler implements IIAPHandler{
	
	/**
	 * These codes are stored in payType and in TransactionObj.payType, and reach native code on
	 * success.
	 */
	public static final int PAY_TYPE_UNKNOWN = 0;
	public static final int PAY_TYPE_EGAME = 1;
	public static final int PAY_TYPE_MM = 2;
	public static final int PAY_TYPE_UNICOM = 3;
	/**
	 * Price limits. On a mobile SIM, money at or under MOBILE_MM_PRICE_MAX selects the MM SDK. On
	 * a telecom SIM, money at or under EGAME_SMS_PRICD_MAX marks the payment as SMS.
	 */
	public static final int EGAME_SMS_PRICD_MAX = 30;
	public static final int MOBILE_MM_PRICE_MAX = 30;
	
	/**
	 * Static and overwritten by each purchase, so they reflect only the most recent
	 * BuyProductIdentifier call.
	 */
	public static int payType = PAY_TYPE_UNKNOWN;
	public static boolean isSMS = false;
	
	//sdk类型 0 自适应 1为 电信sdk 2为 mm sdk 
	public static int sdkType  = 0;
	public static boolean isPostPayResult = false;
	public Context m_ctx ;
	public static IAPHandler shareHandle = null;
	
	
    private Activity activity;
	private TransactionObj transactionObj = new TransactionObj();
	private ProductItem currentproductItem;
	private ArrayList<String> productItemListID = new ArrayList<String>();
	private ArrayList<ProductItem> productItemList = new ArrayList<ProductItem>();
	private ArrayList<ProductItem> currentProductItemList = new ArrayList<ProductItem>();
	private ArrayList<ProductItem> purchasedProductItemList = new ArrayList<ProductItem>();
	
	private ProductItem productItem;
	private IIAPDelegate iapDelegate;
	private HashMap<String, String> extInfo= new HashMap<String, String>();
	/**
	 * Each ASyn method obtains a fresh Message before sending, because a sent Message belongs to
	 * the queue and must not be reused.
	 */
	private Message message = Message.obtain();
	
	private Handler mainHandler = null; 

	/**
	 * Creates the shared instance on the first call. initSDK goes through this method, so an
	 * instance used before initSDK has null m_ctx, activity and mainHandler.
	 */
	public static IAPHandler getShareHandle() {
		if(shareHandle == null){
			shareHandle = new IAPHandler();
		}
		return shareHandle;
	}
	/**
	 * Must run before an MM purchase, because that path passes m_ctx to IAPHandlerMobileMM.order.
	 */
	public static void initSDK(Context context ,Activity ac,Handler handler){
		IAPHandler iAPHandler = IAPHandler.getShareHandle() ;
		iAPHandler.m_ctx = context;
		iAPHandler.activity = ac;
		iAPHandler.mainHandler = handler;
	}
	@Override
	public void RequestProducts() {}

	@Override
	public void BuyProduct(ProductItem productObj, int quantity) {
		// Ignores productObj and calls the two-argument overload with an empty identifier, passing
		// quantity in the userID slot.
		BuyProductIdentifier("", quantity);
	}

	@Override
	public void BuyProductIdentifier(String productIdentifier, int userID){
	}
	
	@Override
	public void BuyProductIdentifier(String productIdentifier, int money,String consumeCode){
		// A nonzero sdkType forces that SDK. Otherwise a mobile SIM with money <= 30 gets 2 (MM)
		// and every other case gets 1. Example: a mobile SIM with money 50 gives 1, and a telecom
		// SIM with money 10 gives 1 with isSMS true.
		int useSDKType = 0;
		if(sdkType != 0){
			useSDKType = sdkType;
		}else{
			if(WYD_JNIUtil.simOperator==WYD_JNIUtil.SIM_OPERATOR_MOBLIE && money <= MOBILE_MM_PRICE_MAX){
				useSDKType = 2;
			}else{
				useSDKType = 1;
			}
		}
		switch(useSDKType){
		    case 1:{
				payType = PAY_TYPE_EGAME;
				isSMS = money<=EGAME_SMS_PRICD_MAX && WYD_JNIUtil.simOperator==WYD_JNIUtil.SIM_OPERATOR_TELECOM;
				// The order number is the text before the first '-', so "123-abc" gives 123. An
				// identifier without '-' makes indexOf return -1 and substring throw, and a
				// non-numeric prefix makes parseInt throw.
				String orderNum = productIdentifier.substring(0,productIdentifier.indexOf("-"));
				System.out.println("BuyProductIdentifier orderNum="+orderNum+",bytesNum="+orderNum.getBytes().length);
				EgameFee.payBySms(Integer.parseInt(orderNum), money,true);
			}break;
			
			case 2:{
				payType = PAY_TYPE_MM;
				// Stores the full identifier as the order serial. The listener is installed before
				// order() so that MM results reach IAPDelegate.
				WYDPurchase.cooOrderSerial = productIdentifier;
				addPurchaseMMListener();
				IAPHandlerMobileMM.order(m_ctx, consumeCode);
				System.out.println("BuyProductIdentifier productIdentifier="+productIdentifier+",productIdentifier="+productIdentifier.getBytes().length);
			}break;
			default:{
				Log.e("BuyProductIdentifier", "pay is unkonwn");
				// Reached only when sdkType holds a value other than 1 or 2. SetDelegate must have
				// run first, or iapDelegate is null and this throws.
				iapDelegate.OnProductPurchaseFailed(null);
			}
		}
		
	}

	
	public void UniPayForCoin(String cooOrderSerial) {
		
	}

	@Override
	public void SetProductIdentifiers(ArrayList<String> productIdentifiers) {		
	}
	
	@Override
	public void SetDelegate(IIAPDelegate iapDelegate) {				
		this.iapDelegate = iapDelegate;
	}
	
	@Override
	public void SetContent(Object content) {
	}

	@Override
	public void CancelProductPurchase() {
		
	}

	@Override
	public void initProductList(ArrayList<ProductItem> productItemList) {
		
	}

	@Override
	public void addProduct(ProductItem productItem) {
		
	}

	@Override
	public ArrayList<String> GetProductIdentifiers() {
		return null;
	}

	@Override
	public ArrayList<ProductItem> GetProducts() {
		return null;
	}

	@Override
	public ArrayList<ProductItem> GetPurchasedProducts() {
		return null;
	}

	@Override
	public void SetValue(String key, String value) {
		extInfo.put(key, value);
	}

	/**
	 * Posts to android_yzdd_1_4_egameQC.mainHandler, not to this instance's mainHandler field. The
	 * message carries only a label string in obj, not the content.
	 */
	public void ASynSetContent(Object content) {
		Log.e("JF", "ASynSetContent");
		message = Message.obtain();
		message.what = 4;
		message.obj = "ASynSetContent";
		android_yzdd_1_4_egameQC.mainHandler.sendMessage(message);
	}

	public void ASynCheckRespone() {
		Log.e("JF", "ASynCheckRespone");
		message = Message.obtain();
		message.what = 5;
		message.obj = "ASynCheckRespone";
		android_yzdd_1_4_egameQC.mainHandler.sendMessage(message);
	}

	
	/**
	 * what=6 carries the product in obj and userID in arg1.
	 */
	public void ASynBuyProduct(ProductItem productObj, int userID) {
		Log.e("JF", "ASynBuyProduct");
		message = Message.obtain();
		message.what = 6;
		message.obj = productObj;
		message.arg1 = userID;
		android_yzdd_1_4_egameQC.mainHandler.sendMessage(message);
	}

	/**
	 * what=7 packs the identifier and consume code into a TransactionObj in obj, with money in
	 * arg1.
	 */
	public void ASynBuyProductIdentifier(String productIdentifier, int money,String consumeCode) {
		Log.e("JF", "ASynBuyProductIdentifier:"+productIdentifier);
		message = Message.obtain();
		message.what = 7;
		TransactionObj tObj = new TransactionObj();
		tObj.SetProductIdentifier(productIdentifier);
		tObj.SetconsumeCode(consumeCode);
		message.obj = tObj;
		message.arg1 = money;
		android_yzdd_1_4_egameQC.mainHandler.sendMessage(message);
	}
	
	public void ASynBuyProductIdentifier(String productIdentifier, int userID) {
		
	}

	/**
	 * what=8 carries the identifier list in obj.
	 */
	public void ASynSetProductIdentifiers(ArrayList<String> productIdentifiers) {
		Log.e("JF", "ASynSetProductIdentifiers");
		message = Message.obtain();
		message.what = 8;
		message.obj = productIdentifiers;
		android_yzdd_1_4_egameQC.mainHandler.sendMessage(message);
	}


	/**
	 * what=9 carries no payload.
	 */
	public void ASynCancelProductPurchase() {
		Log.e("JF", "ASynCancelProductPurchase");
		message = Message.obtain();
		message.what = 9;
		android_yzdd_1_4_egameQC.mainHandler.sendMessage(message);
	}
	
	
	/**
	 * Returns the current time in the default time zone as year, month, day and then
	 * hour:minute:second.
	 */
	private String currentTime()
    {   
        SimpleDateFormat  formatter   =   new SimpleDateFormat    ("yyyy年MM月dd日HH:mm:ss");       
        Date curDate    =   new Date(System.currentTimeMillis());//获取当前时间       
        String  str    =    formatter.format(curDate);  

        return str;
    }
	/**
	 * 支付
	 */
	public static void ASynBuy(String orderNum, int money) {
		Message.obtain();
		Log.e("JF", "ASynRegister");
		// what=10 carries the order number in obj and money in arg1. The method is static, so it
		// needs no shared instance.
		Message msg = Message.obtain();
		msg.what = 10;
		msg.obj = orderNum;
		msg.arg1 = money;
		android_yzdd_1_4_egameQC.mainHandler.sendMessage(msg);
	}
	
	// 添加回调
	private void addPurchaseMMListener(){
		// Replaces the MM listener's delegate on every MM purchase. Only the failure, cancel and
		// completion callbacks act, and each reports to the shared IAPDelegate, not to the
		// iapDelegate field.
		IAPHandlerMobileMM.mListener.setPassportDelegate(new IPassportDelegate() {
			
			@Override
			public void onRetrievePasswordSuccess(String info) {
				
			}
			
			@Override
			public void onRetrievePasswordFaill(String info) {
				
			}
			
			@Override
			public void onReloginSuccess(String info) {
				
			}
			
			@Override
			public void onReloginFaill(String info) {
				
			}
			
			@Override
			public void onRegisterSuccess(String info) {
				
			}
			
			@Override
			public void onRegisterFaill(String info) {
				
			}
			
			@Override
			public void onProductPurchaseFailed(String info) {
				((IAPDelegate)IAPDelegate.rtnAPDelegateObj()).OnProductPurchaseFailed(null);
				
			}
			
			@Override
			public void onProductPurchaseCancel(String info) {
				((IAPDelegate)IAPDelegate.rtnAPDelegateObj()).OnProductPurchaseCancel(null);
				
			}
			
			@Override
			public void onLogoutSuccess(String info) {
				
			}
			
			@Override
			public void onLogoutFaill(String info) {
				
			}
			
			@Override
			public void onLoginSuccess(String info) {
				
			}
			
			@Override
			public void onLoginFail(String info) {
				
			}
			
			@Override
			public void onCompleteTransaction(String cooOrderSerial) {
				// Reports pay type MM with isSMS left false. The order serial argument is not
				// passed on.
				TransactionObj obj = new TransactionObj();
				obj.payType = IAPHandler.PAY_TYPE_MM;
				((IAPDelegate)IAPDelegate.rtnAPDelegateObj()).OnCompleteTransaction(obj);// 回调Delegate.
			}
			
			@Override
			public void onCheckResponeSuccess(String cooOrderSerial) {
				
			}
			
			@Override
			public void onCheckResponeFaill(String cooOrderSerial) {
				
			}
			
			@Override
			public void onCheck(String respone) {
				
			}
			
			@Override
			public void onChangePasswordSuccess(String info) {
				
			}
			
			@Override
			public void onChangePasswordFaill(String info) {
				
			}
			
			@Override
			public void onBindEMailSuccess(String info) {
				
			}
			
			@Override
			public void onBindEMailFaill(String info) {
				
			}

			@Override
			public void setDelegate(int delegatepoint) {
				
			}
		});
	}
	
}
