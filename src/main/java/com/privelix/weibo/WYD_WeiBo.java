/*
 * Wraps the Weibo SDK so a game can follow a user and post statuses, with or without an image URL,
 * through one lazily created shared instance. init must run first: it stores the activity and
 * consumer key in static fields that the constructor and every request read. Each public action
 * loads the saved access token. When that token is valid the matching SDK API is called at once;
 * otherwise authorization starts with a listener that saves the new token and calls the same
 * action again, which then finds a valid token.
 */
package com.privelix.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialog;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.FriendshipsAPI;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class WYD_WeiBo {
	private static WYD_WeiBo wydWeiBo;
	private static String CONSUMER_KEY;
	// 统一回调页面
	private static final String REDIRECT_URL = "http://weibo.com/u/1234567890";
	private static final String USERSHOW_URL = "http://m.weibo.cn/u/";
	
	private static Activity activity;
	private Weibo mWeibo;
	public WYD_WeiBo() {
		// The consumer key is whatever init last stored, and is null if getInstance runs before
		// init; init pushes a new key to an instance that already exists.
		mWeibo = Weibo.getInstance(CONSUMER_KEY, REDIRECT_URL);
	}
	public static void init(Activity ac,String COM_KEY)
	{
		activity = ac;
		CONSUMER_KEY = COM_KEY;
		// Only an instance that is already built needs updating; a later getInstance builds its
		// Weibo object from the fields set here.
		if(wydWeiBo!=null)
		{
			wydWeiBo.mWeibo.setupConsumerConfig(CONSUMER_KEY, REDIRECT_URL);
		}
			
	}
	public static WYD_WeiBo getInstance() {
		if (wydWeiBo == null) {
			wydWeiBo = new WYD_WeiBo();
		}
		return wydWeiBo;
	}
	
	private void Oauth(WeiboAuthListener authListener) {
		// Authorization shows its UI on the activity given to init, and the listener receives
		// either the token bundle or the error.
		mWeibo.authorize(activity, authListener);
	}
	public void clearToken()
	{
		// Removes the saved token, so the next action starts authorization again.
		AccessTokenKeeper.clear(activity);
	}
	/**
	 * 添加关注
	 * @param uid
	 * @param nickname
	 * @param requestListener
	 */
	public void addFriend(long uid, String nickname, RequestListener requestListener){
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
        if (accessToken != null && accessToken.isSessionValid()) {
			FriendshipsAPI friendshipsAPI = new FriendshipsAPI(accessToken);
			friendshipsAPI.create(uid, nickname,  requestListener);
        }else{
        	// No valid token: CreateListener replays this follow once authorization succeeds.
        	Oauth(new CreateListener(uid, nickname, requestListener));
        }
	}

	/**
	 * 发送微博
	 * @param constent
	 * @param requestListener
	 */
	public void sendWeibo(String constent, RequestListener requestListener){
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
        if (accessToken != null && accessToken.isSessionValid()) {
        	StatusesAPI statusesAPI = new StatusesAPI(AccessTokenKeeper.readAccessToken(activity));
        	statusesAPI.update(constent,"0","0", requestListener);
        }else{
        	// A uid of 0 and a null image URL tell UpdateListener to replay this plain-text
        	// overload; for example, sendWeibo("hi", l) resumes as sendWeibo("hi", l) after login.
        	Oauth(new UpdateListener(constent, null, 0L, null, requestListener));
        }
    
	}
	

	/**
	 * 发送微博 （带图片）
	 * @param constent
	 * @param requestListener
	 */
	public void sendWeibo(String constent, String imgurl, RequestListener requestListener){
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
        if (accessToken != null && accessToken.isSessionValid()) {
        	StatusesAPI statusesAPI = new StatusesAPI(AccessTokenKeeper.readAccessToken(activity));
        	statusesAPI.uploadUrlText(constent, imgurl,"0","0", requestListener);
        }else{
        	Oauth(new UpdateListener(constent, imgurl, 0L, null, requestListener));
        }
    
	}
	


	/**
	 * 添加关注并发送微博
	 * @param constent
	 * @param requestListener
	 */
	public void addFriendandSendWeibo (String constent,long uid, String nickname, RequestListener requestListener){
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
        if (accessToken != null && accessToken.isSessionValid()) {
        	
        	FriendshipsAPI friendshipsAPI = new FriendshipsAPI(accessToken);
			// The follow reports to CreateRequestListener, whose callbacks do nothing, so the
			// caller's listener only hears about the status update below.
			friendshipsAPI.create(uid, nickname,  new CreateRequestListener());
			
			// The status request is issued right after the follow request, without waiting for the
			// follow's result.
			StatusesAPI statusesAPI = new StatusesAPI(AccessTokenKeeper.readAccessToken(activity));
        	statusesAPI.update(constent,"0","0", requestListener);
        }else{
        	// A nonzero uid makes UpdateListener resume through addFriendandSendWeibo rather than
        	// sendWeibo; a uid of 0 passed here would resume as a plain post without the follow.
        	Oauth(new UpdateListener(constent, null, uid, nickname, requestListener));
        }
	}

	/**
	 * 添加关注并发送微博 （带图片）
	 * @param constent
	 * @param requestListener
	 */
	public void addFriendandSendWeibo (String constent,String imgurl,long uid, String nickname, RequestListener requestListener){
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
        if (accessToken != null && accessToken.isSessionValid()) {
        	
        	FriendshipsAPI friendshipsAPI = new FriendshipsAPI(accessToken);
			friendshipsAPI.create(uid, nickname,  new CreateRequestListener());
			
			StatusesAPI statusesAPI = new StatusesAPI(AccessTokenKeeper.readAccessToken(activity));
        	statusesAPI.uploadUrlText(constent, imgurl,"0","0", requestListener);
        }else{
        	Oauth(new UpdateListener(constent, imgurl, uid, nickname, requestListener));
        }
	}
	
	public void userShow(long uid)
	{
		// The profile address is the fixed prefix followed by the decimal uid, so uid 42 appends
		// "42" to the prefix.
		new WeiboDialog(activity, USERSHOW_URL+uid, null).show();
	}
	public void urlShow(String urlStr)
	{
		new WeiboDialog(activity, urlStr, null).show();
	}
	/**
	 * Receives the result of the follow made inside addFriendandSendWeibo and discards success,
	 * API errors and I/O errors alike.
	 */
	class CreateRequestListener implements RequestListener
	{

		@Override
		public void onComplete(String response) {
		
		}

		@Override
		public void onError(WeiboException e) {
			
		}

		@Override
		public void onIOException(IOException e) {
		
			
		}
		
	}
	/**
	 * Auth listener for addFriend that keeps its arguments, so the follow can be replayed on the
	 * outer instance once a token arrives.
	 */
	class CreateListener implements WeiboAuthListener {
		private RequestListener requestListener;
		private long uid;
		private String nickname;
		public CreateListener(long uid,String nickname, RequestListener requestListener){
			this.requestListener = requestListener;
			this.uid = uid;
			this.nickname = nickname;
		}
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token, expires_in);
			// If the returned token is not valid, it is neither saved nor retried, and the
			// caller's listener is never called.
			if (accessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(activity, accessToken);
				WYD_WeiBo.this.addFriend(uid, nickname, requestListener);
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			// Authorization failures only show a toast; the pending request and its listener are
			// dropped.
			Toast.makeText(activity, "Auth error : " + e.getMessage(),Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, "Auth cancel", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(activity, "Auth exception : " + e.getMessage(),Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * Auth listener for both sendWeibo overloads and both addFriendandSendWeibo overloads. A uid
	 * of 0 means no follow and a null url means no image, and the four combinations choose which
	 * overload to replay.
	 */
	class UpdateListener implements WeiboAuthListener {
		private RequestListener requestListener;
		private String content;
		private String url;
		private long uid;
		private String nickname;
		public UpdateListener(String content,String url,long uid,String nickname, RequestListener requestListener){
			this.requestListener = requestListener;
			this.content = content;
			this.url = url;
			this.uid = uid;
			this.nickname = nickname;
		}
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token, expires_in);
			if (accessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(activity, accessToken);
				// For example, UpdateListener("hi", "img", 7L, "n", l) has uid 7 and a url, so it
				// replays addFriendandSendWeibo("hi", "img", 7, "n", l).
				if(uid == 0)
				{
					if(url == null)
						WYD_WeiBo.this.sendWeibo(content, requestListener);
					else
						WYD_WeiBo.this.sendWeibo(content, url, requestListener);
				}else
				{
					if(url == null)
						WYD_WeiBo.this.addFriendandSendWeibo(content, uid, nickname, requestListener);
					else
						WYD_WeiBo.this.addFriendandSendWeibo(content, url, uid, nickname, requestListener);
				}
				
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(activity, "Auth error : " + e.getMessage(),Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, "Auth cancel", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(activity, "Auth exception : " + e.getMessage(),Toast.LENGTH_LONG).show();
		}

	}
}
