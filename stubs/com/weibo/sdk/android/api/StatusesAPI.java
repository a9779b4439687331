/*
 * Stand-in for the Weibo SDK (outside code, not had here): posting statuses (WeiboAPI sends them).
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI extends WeiboAPI {
	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		request("statuses/update.json", listener, "status", content, "lat", lat, "long", lon);
	}

	/** Posts the status with the picture at url. */
	public void uploadUrlText(String status, String url, String lat, String lon, RequestListener listener) {
		request("statuses/upload_url_text.json", listener, "status", status, "url", url, "lat", lat, "long", lon);
	}
}
