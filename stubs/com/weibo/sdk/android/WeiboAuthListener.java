/*
 * Stand-in for the Weibo SDK (outside code, not had here): the listener of Weibo.authorize.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	/** values holds "access_token" and "expires_in" (seconds). */
	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
