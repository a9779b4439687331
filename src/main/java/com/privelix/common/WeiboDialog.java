package com.privelix.common;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在对话框中显示网页 (Util.ASynBrowUrlWebView)
 */
public class WeiboDialog extends Dialog {
	public WeiboDialog(Context context, String url) {
		super(context);
		WebView webView = new WebView(context);
		// A plain WebViewClient keeps link navigation inside this WebView instead of an outside
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		setContentView(webView);
	}
}
