/*
 * Stand-in for the Weibo SDK (outside code, not had here): a dialog showing the page at url in a
 * WebView. The listener is for the sign-in page, which the stand-in shows otherwise (Weibo); the
 * project passes null.
 */
package com.weibo.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WeiboDialog extends Dialog {
	public WeiboDialog(Context context, String url, WeiboAuthListener listener) {
		super(context);
		WebView webView = new WebView(context);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		setContentView(webView);
	}
}
