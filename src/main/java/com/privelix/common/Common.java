/*
 * Message what codes, set by SinaWeiboDelegate and switched on by SinaWeiboHandler; every value
 * must stay distinct.
 */
package com.privelix.common;

public class Common {
	
	public final static int addFriend = 0;
	public final static int sendWeibo = 1;
	public final static int sendWeiboAndPicture = 2;
	public final static int addFriendandSendWeibo = 3;
	public final static int addFriendandSendWeiboAndPicture = 4;
	public final static int userShow = 5;
	public final static int revokeoauth2 = 6;
	public final static int init = 7;
	public final static int urlShow = 8;
}
