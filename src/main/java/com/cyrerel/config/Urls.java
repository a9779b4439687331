/*
 * Builds request URLs for the backend by concatenating a base path, an endpoint and query values;
 * nothing is sent here, and callers use the returned string. Every builder that takes a Context
 * ends with the shared tracking suffix from getLogParams, which reads the app version, device ID,
 * saved user and UA on each call. The payment, SMS-result and key builders take no Context and add
 * no suffix. Apart from the content in submitInput and the model in CheckUAAndUpdate, values go in
 * unescaped, so callers pass text that is already URL-safe.
 */
package com.cyrerel.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.cyrerel.beans.UserInfo;
import com.cyrerel.utils.common.L;
import com.cyrerel.utils.common.PreferenceUtil;
import com.cyrerel.utils.ui.StringUtil;

import java.net.URLEncoder;

public class Urls {
	/**
	 * Read once at class load from the cyrerel.url system property, with a built-in default; the
	 * three bases add fixed paths to it.
	 */
	public static final String URL = System.getProperty("cyrerel.url", "http://203.0.113.13:8084");
	public static final String WEB_URL = URL + "/egame-fee/"; 
	public static final String BASE_URL = URL + "/sns-clientV4/";
	public static final String GALRIFEN_URL = URL + "/egame-galrifen/";
	
	private static final String TAG = "URLS";
	
	/**
	 * 提交输入内容
	 * @param callService 服务路径
	 * @param adviseContent 提交内容
	 * @param userId 用户ID
	 * @return 提交地址
	 */
	public static String submitInput(Context context, String callService,String adviseContent, String userId) {
		// callService must already hold the endpoint path and its '?', since this appends
		// '&content=' straight after it.
		String url = BASE_URL + callService + "&content=" + StringUtil.encode(adviseContent) + "&USERID=" + userId + "&" + getLogParams(context);
		
		L.d(TAG, "submitInput:" + url);		
		return url; 
	}
	
	public static String getUpdateIconUrl(Context context, String userId){
		String url = BASE_URL + "four/user/uploadIcon.json?USERID="+userId + "&" +getLogParams(context);
		
		L.d(TAG,"getUpdateIconUrl:"+url);
		return url;
	}
	
	public static String saveHide(Context context ,int canSeeHomepage ,int canSendMessage ,int showAge ,int showLocation ,String USERID){
		
		// The four int flags go into the query as plain decimal numbers, with no range check.
		String url = BASE_URL+"four/config/privacySettings.json?"+"USERID="+USERID+"&"+"canSeeHomepage="+canSeeHomepage+"&"+"canSendMessage="+canSendMessage+"&"+"showAge="+showAge+"&"+"showLocation="+showLocation+"&"+ getLogParams(context) ;

		return url;
	}
	
	public static String modifyPassword(Context context,String UserID,String oldCipher,String newCipher){
		String url = BASE_URL+"four/config/passwordModify.json?"+"USERID="+UserID+"&"+"oldCipher="+oldCipher+"&"+"newCipher="+newCipher+"&"+getLogParams(context);
		return url;
	}
	
	public static String getMobilePhone(Context context, String imsi) {
		// This imsi is the caller's value, separate from the fixed LOGIMSI that the suffix adds.
		String url = BASE_URL + "four/basic/getMobilePhone.json?imsi=" + imsi
				+ "&" + getLogParams(context);
		L.d("getMobilePhone url=" + url);
		return url;
	}
	
	public static String getFindPasswordUrl(Context context,String phone){
		String url = BASE_URL + "four/user/retrievePassword.json?phone=" + phone + "&" + getLogParams(context);
		L.d("getFindPasswordUrl url=" + url);
		return url;
	}
	
	public static String getLoginUrl(Context context,String account,String clipher,String imsi){
		String url = BASE_URL + "four/user/userLogin.json?account=" + account + "&cipher=" + clipher + "&imsi=" + imsi + "&" + getLogParams(context);
		// 不记录密码
		L.d("getLoginUrl account=" + account);
		return url;
	}
	
	public static String getUserRegisterUrl(String mobliePhone, String gender, Context context){
		// Registration sends only the phone number and gender, and gender is passed through as a
		// string.
		String url = BASE_URL + "four/user/userRegister.json?mobilePhone=" + mobliePhone + "&gender=" + gender + "&" + getLogParams(context);
		L.d("getUserRegisterUrl url=" + url);
		return url;
	}
	
	/**
	 * 获取验证码
	 * @param phoneNumber 手机号码
	 * @return 请求地址
	 */
	public static String getValidateCodeTask(Context context,String phoneNumber) {
		String url = BASE_URL + "four/action/getValidateCode.json?phone=" + phoneNumber + "&" + getLogParams(context);	
		L.d("getValidateCodeTask url=" + url);
		return url;
	}
	
	/**
	 * 获取个人信息
	 * @param userId 用户ID
	 */
	public static String getUserInfoUrl(Context context, int userId) {
		String url = BASE_URL + "four/user/myInfo.json?USERID=" + userId + "&" + getLogParams(context);		
		L.d("getUserInfoUrl url=" + url);
		return url;
	}

	/**
	 * 上传分数
	 * @param userId 用户ID
	 */
	public static String getUploadScore(Context context, int userId,int gameId,int score) {
		// Score, game ID and user ID are ints written in decimal, so they need no escaping.
		String url = BASE_URL + "SDK/game/uploadScore.json?USERID=" + userId
				+ "&gameId=" + gameId + "&score=" + score + "&"
				+ getLogParams(context);		
		L.d("getUploadScore url=" + url);
		return url;
	}
	
	/**
	 * 成就达成
	 * @param userId 用户ID
	 */
	public static String getAchive(Context context,int userId,int gameId, String achiveId) {
		// achiveId is a String and, unlike the int fields, is inserted as given.
		String url = BASE_URL + "SDK/game/reachAchieve.json?gameId=" + gameId
				+ "&USERID=" + userId + "&achieveId=" + achiveId + "&"
				+ getLogParams(context);		
		L.d("getAchive url=" + url);
		return url;
	}
	
	//获取帮助链接
	public static String getHelpURL(){
		return "http://portal.example/c/tohelp";
	}
	
	/**
	 * 检查UA更新URL
	 */
	public static String CheckUAAndUpdate(Context context, String model,
			String os, String vga,String alias, String version, String imsi, String brand) {

		// The one-argument URLEncoder.encode uses the platform default charset; it turns a model
		// such as "X 1" into "X+1", so the space does not end the query.
		String url = BASE_URL
				+ "four/basic/softupdate.json?" + "model=" + URLEncoder.encode(model) + "&os="
				+ os + "&vga=" + vga   + "&version=" + version + "&alias=" + alias + "&imsi=" + imsi + "&brand=" + brand
				 + "&" + getLogParams(context);

		L.d(TAG, "CheckUAAndUpdate:" + url);
		return url;
	}
	
	/**
	 * 获取首页推荐列表
	 */
	public static String getRecommendGameUrl(Context context, String UA){
		String url = BASE_URL
				+ "four/game/getGameListByHot.json?startIndex=0&pageSize=10&UA=" + UA + "&" + getLogParams(context);

		L.d(TAG, "getRecommendGameUrl:" + url);
		
		return url;
	}
		
	
	public static String getLogParams(Context context) {
		// Stays 0 when the package lookup throws NameNotFoundException.
		int version = 0;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getApplicationInfo().packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);	
		// LOGIMSI is the same fixed value for every device, while LOGMEID is read from the
		// telephony service on each call.
		String logImsi = "143305550";
		String logMeid = telephonyManager.getDeviceId();

		UserInfo user = PreferenceUtil.getUserInfo(context);
		// Without a saved user, the suffix reports user ID "0" and a phone number of eleven zeros.
		String logUserId = "0";
		String phone = "00000000000";
		if(user != null){
			logUserId = user.getUserID() + "";
			phone = user.getPhoneNumber();
		}

		String CHANNEL = "";
		String SUBCHANNEL = "";
		String ua = PreferenceUtil.getUa(context);
		String FROMER = "10030302";
		
		// Joined in a fixed order with no escaping; CHANNEL and SUBCHANNEL stay empty, and a null
		// UA, device ID or phone number is written as the text "null".
		String logParam =  "LOGUSERID=" + logUserId +"&LOGUA=" + ua + "&CHANNEL=" + CHANNEL + "&SUBCHANNEL=" + SUBCHANNEL + "&LOGIMSI=" + logImsi + "&LOGMEID=" +  logMeid + "&PHONENUM=" + phone + "&FROMER=" + FROMER + "&LOGVERSION=" + version;

		return logParam; 
	}
	
	public static String getresultOfSMS(String gameUserId, String requestDay, String serialno){
		// No Context is taken here, so the URL has no tracking suffix and ends after serialno.
		String url = BASE_URL + "BSDK/action/resultOfSMS.json?gameUserId=" + gameUserId + "&requestDay=" + requestDay + "&serialno=" + serialno;
		L.d(TAG, "getresultOfSMS:" + url);
		
		return url;
	}
	
	public static String getXmobo(String serialno, String money, String gameId, String gameGold, String gameUserId, String randomCode, String fromer, String validatecode)
	{
		// Each payment field is copied into the query as given, in parameter order.
		String url = BASE_URL + "BSDK/newPay/xmobo.json?serialno=" + serialno + "&money=" + money + "&gameId=" + gameId + "&gameGold=" + gameGold + "&gameUserId=" + gameUserId + "&randomCode=" + randomCode + "&fromer=" + fromer + "&validatecode=" + validatecode;
		L.d(TAG, "getXmobo:" + url);
		
		return url;
	}
	
	public static String grtAlipayRequest(String serialno, String money, String gameId, String gameGold, String gameUserId,  String fromer, String validatecode){
		String url = BASE_URL + "BSDK/newPay/alipayRequest.json?serialno=" + serialno + "&money=" + money + "&gameId=" + gameId + "&gameGold=" + gameGold + "&gameUserId=" + gameUserId + "&fromer=" + fromer + "&validatecode=" + validatecode;
		L.d(TAG, "grtAlipayRequest:" + url);
		
		return url;
	}
	
	public static String getEncryptKey(String fromer){
		String url = BASE_URL + "BSDK/action/getEncryptKey.json?fromer=" +fromer;
		L.d(TAG, "getEncryptKey:" + url);
		
		return url;
	}
}
