/*
 * Stand-in for the Weibo SDK (outside code, not had here): the base of the API classes. A request
 * is a form POST of the access token and the parameters to the address setting weibo.api.url
 * (default the real API base), made on a worker thread of its own that then calls the listener:
 * onComplete with the answer, onError with the server's error, onIOException when the server can't
 * be reached. The listener may keep that thread in a Looper (the project's UpdateRequestListener
 * does, to show a toast), so it is a daemon thread that ends with the process.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

abstract class WeiboAPI {
	private final Oauth2AccessToken token;

	WeiboAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	/** params: name, value, name, value, ... */
	void request(final String path, final RequestListener listener, final String... params) {
		Thread worker = new Thread("weibo " + path) {
			@Override
			public void run() {
				int status;
				String body;
				try {
					StringBuilder form = new StringBuilder("access_token=").append(URLEncoder.encode(token.getToken(), "UTF-8"));
					for (int i = 0; i < params.length; i += 2) {
						form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
					}
					URL url = new URL(System.getProperty("weibo.api.url", "https://api.weibo.com/2/") + path);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setDoOutput(true);
					connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
					status = connection.getResponseCode();
					InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
					body = new String(in.readAllBytes(), "UTF-8");
				} catch (IOException e) {
					listener.onIOException(e);
					return;
				}
				if (status < 400) {
					listener.onComplete(body);
					return;
				}
				String error;
				try {
					error = new JSONObject(body).getString("error");
				} catch (JSONException e) {
					error = body;
				}
				listener.onError(new WeiboException(error));
			}
		};
		worker.setDaemon(true);
		worker.start();
	}
}
