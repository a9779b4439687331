/*
 * Stand-in for the Weibo SDK (outside code, not had here): following a user (WeiboAPI sends it).
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class FriendshipsAPI extends WeiboAPI {
	public FriendshipsAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void create(long uid, String screenName, RequestListener listener) {
		request("friendships/create.json", listener, "uid", String.valueOf(uid), "screen_name", screenName);
	}
}
