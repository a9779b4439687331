/*
 * Runs on the Looper it was created on and parses each message's JSON obj, with missing keys left
 * empty or 0. It copies its static state into the shared UpdateRequestListener and then dispatches
 * on what to the matching WYD_WeiBo call. A what value not in Common does nothing after the parse.
 */
package com.privelix.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privelix.weibo.WYD_WeiBo;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaWeiboHandler extends Handler {

	/**
	 * Set by registSendWeiboCallBack and copied into the listener on every message.
	 */
	public static int m_cppSendWeiboCallBackPointer = 0;
	public static Activity activity;
	public static   UpdateRequestListener m_UpdateRequestListener;  
	public SinaWeiboHandler()
	{
		
	}
	@Override
	public void handleMessage(Message msg){
		Log.e("handleMessage", "msg.what:"+msg.what);
		// revokeoauth2 sends a message without obj
		String info = msg.obj != null ? msg.obj.toString() : "{}";
		String content = "";
		String nickname = "";
		String url = "";
		// Stays 0 for messages that carry no uid key, such as sendWeibo.
		long uid = 0;
		String CONSUMER_KEY = "";
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(info);
			if (jsonObject.has("uid")) {
				uid = jsonObject.getLong("uid");
			}
			if (jsonObject.has("nickname")) {
				nickname = jsonObject.getString("nickname");
			}
			if (jsonObject.has("CONSUMER_KEY")) {
				CONSUMER_KEY = jsonObject.getString("CONSUMER_KEY");
			}
			if (jsonObject.has("url")) {
				url = jsonObject.getString("url");
			}
			if (jsonObject.has("content")) {
				content = jsonObject.getString("content");
			}
		} catch (JSONException e) {
			Log.e("SinaWeiboDelegate", e.getMessage(), e);
		}
		
		// activity and the pointer are static on UpdateRequestListener, so these assignments set
		// class-wide values, while messageWhat belongs to this one instance.
		m_UpdateRequestListener.messageWhat = msg.what;
		m_UpdateRequestListener.activity = activity;
		m_UpdateRequestListener.m_cppSendWeiboCallBackPointer = m_cppSendWeiboCallBackPointer;
		
		switch(msg.what){
		case Common.init:
			WYD_WeiBo.getInstance();
			// CONSUMER_KEY is the empty string if the message lacked that key.
			WYD_WeiBo.init(activity, CONSUMER_KEY);
			
			
			break;
		case Common.addFriend:
			WYD_WeiBo.getInstance().addFriend(uid, nickname, m_UpdateRequestListener);
			break;
		case Common.sendWeibo:
			WYD_WeiBo.getInstance().sendWeibo(content, m_UpdateRequestListener);
			break;
		case Common.sendWeiboAndPicture:
			WYD_WeiBo.getInstance().sendWeibo(content, url, m_UpdateRequestListener);
			break;
		case Common.addFriendandSendWeibo:
			WYD_WeiBo.getInstance().addFriendandSendWeibo(content, uid, nickname, m_UpdateRequestListener);
			break;
		case Common.addFriendandSendWeiboAndPicture:
			WYD_WeiBo.getInstance().addFriendandSendWeibo(content, url, uid, nickname, m_UpdateRequestListener);
			
			break;
		case Common.userShow:
			// userShow, clearToken and urlShow get no listener, so they produce no toast or native
			// callback.
			WYD_WeiBo.getInstance().userShow(uid);
			break;
		case Common.revokeoauth2:
			WYD_WeiBo.getInstance().clearToken();
			break;
		case Common.urlShow:
			WYD_WeiBo.getInstance().urlShow(url);
			break;
		}
	}

}
