/*
 * Stand-in for the Weibo SDK (outside code, not had here): an error of the sign-in page. The
 * stand-in's sign-in raises none.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
}
