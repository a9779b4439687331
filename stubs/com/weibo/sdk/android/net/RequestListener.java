/*
 * Stand-in for the Weibo SDK (outside code, not had here), written from the project's calls: the
 * listener of an API request, called on the request's worker thread.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {
	void onComplete(String response);

	void onIOException(IOException e);

	void onError(WeiboException e);
}
