package com.cyrerel.alipay;

/**
 * 商户信息，由服务器在支付宝订单请求中下发（GetAlipayRequestTask）
 */
public class PartnerConfig {
	// 合作商户ID
	public static String PARTNER = "";
	// 商户收款帐号
	public static String SELLER = "";
	// 商户私钥，PKCS8格式，Base64编码
	public static String RSA_PRIVATE = "";
	// 支付宝公钥，X509格式，Base64编码
	public static String RSA_ALIPAY_PUBLIC = "";
}
