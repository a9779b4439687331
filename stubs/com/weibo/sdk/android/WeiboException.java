/*
 * Stand-in for the Weibo SDK (outside code, not had here): the error the API server answered.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
