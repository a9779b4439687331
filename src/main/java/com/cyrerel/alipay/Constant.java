/*
 * Holds the secure-pay server URL as a single public constant.
 */
package com.cyrerel.alipay;

public class Constant {

	public static final String server_url = "https://msp.alipay.com/x.htm";

}
