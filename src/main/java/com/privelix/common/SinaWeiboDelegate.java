/*
 * Static entry points that pack their arguments into a JSON string and post it to one shared
 * SinaWeiboHandler, using a Common code as what. The Weibo calls therefore run later on the
 * handler's thread. SetActivity must run first, because handleMessage writes into the listener it
 * creates. JSON errors are only logged, and a message is still sent.
 */
package com.privelix.common;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.privelix.weibo.WYD_WeiBo;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaWeiboDelegate {
	/**
	 * Created when the class loads; the no-argument Handler constructor binds it to the Looper of
	 * that thread, which must already have one.
	 */
	private static SinaWeiboHandler mHandler = new SinaWeiboHandler();
	/**
	 * Each call obtains a fresh Message; this shared field only keeps the one sent last.
	 */
	private static Message message;
	public static void SetActivity(Activity ac)
	{
		SinaWeiboHandler.activity = ac;
		// Must be set before any message is handled, since handleMessage writes into this listener
		// without a null check.
		SinaWeiboHandler.m_UpdateRequestListener = new UpdateRequestListener();
		
		WYD_WeiBo.getInstance();
		// This initializes the SDK directly on the caller's thread with a fixed key, unlike
		// init(String), which goes through the handler.
		WYD_WeiBo.init(ac, "YOUR_WEIBO_APP_KEY");
	}
	
	public static void init(String CONSUMER_KEY){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("CONSUMER_KEY", CONSUMER_KEY);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		// jsonObject is created before any put, so it is never null here; a failed put keeps only
		// the keys added before it.
		message.obj = jsonObject.toString();
		message.what = Common.init;		
		mHandler.sendMessage(message);
	}
	
	
	
	/**
	 * An instance method, unlike every other sender here, so callers need a SinaWeiboDelegate
	 * object.
	 */
	public void addFriend(long uid, String nickname){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("uid", uid);
			jsonObject.put("nickname", nickname);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		message.obj = jsonObject.toString();
		message.what = Common.addFriend;
		mHandler.sendMessage(message);	
	}
	public static void sendWeibo(String content){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("content", content);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		message.obj = jsonObject.toString();
		message.what = Common.sendWeibo;		
		mHandler.sendMessage(message);	
	}
	
	/**
	 * The url key makes the handler use the picture variant of sendWeibo through the
	 * sendWeiboAndPicture code.
	 */
	public static void sendWeibo(String content, String url){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("content", content);
			jsonObject.put("url", url);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		message.obj = jsonObject.toString();
		message.what = Common.sendWeiboAndPicture;		
		mHandler.sendMessage(message);	
	}
	
	public static void addFriendandSendWeibo(String content, String nickname, long uid){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("content", content);
			jsonObject.put("uid", uid);
			jsonObject.put("nickname", nickname);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		message.obj = jsonObject.toString();
		message.what = Common.addFriendandSendWeibo;		
		mHandler.sendMessage(message);	
	}
	
	public static void addFriendandSendWeibo(String content, String url, String nickname, String uid){
		System.out.println("content="+content+"  url "+url+"   nickname"+nickname+"  uid"+uid);
		// The uid arrives as decimal text, e.g. "12345" becomes 12345L; non-numeric text throws
		// NumberFormatException before any message is sent.
		long theUid = Long.parseLong(uid);		
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("content", content);
			jsonObject.put("uid", theUid);
			jsonObject.put("nickname", nickname);
			jsonObject.put("url", url);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		message.obj = jsonObject.toString();
		message.what = Common.addFriendandSendWeiboAndPicture;		
		mHandler.sendMessage(message);	
	}
	
	public static void userShow(long uid){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("uid", uid);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		message.obj = jsonObject.toString();
		message.what = Common.userShow;		
		mHandler.sendMessage(message);	
	}
	
	/**
	 * No obj is attached; the handler parses "{}" instead, so every field stays at its default.
	 */
	public static void revokeoauth2(){
		message = Message.obtain();
		message.what = Common.revokeoauth2;		
		mHandler.sendMessage(message);	
	}
	public static void urlShow(String url){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("url", url);
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		message = Message.obtain();
		message.obj = jsonObject.toString();
		message.what = Common.urlShow;		
		mHandler.sendMessage(message);	
	}
	
	/**
	 * The native pointer is kept as an int, and 0 means none is registered, which
	 * UpdateRequestListener checks before calling native code.
	 */
	public static  void registSendWeiboCallBack(int cppSendWeiboCallBackPointer){
		SinaWeiboHandler.m_cppSendWeiboCallBackPointer = cppSendWeiboCallBackPointer;
		Log.i("SinaWeiboDelegate","registSendWeiboCallBack:"+cppSendWeiboCallBackPointer);
	}
	
}
