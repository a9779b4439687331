package com.velvovio;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 按名称取资源id，及SHA-1摘要
 */
public class ResourceTool {

	public static int GetResourceId(Context context, String name, String type) {
		// Returns 0 when the package has no resource of that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 返回40位十六进制的SHA-1摘要
	 */
	public static String sha1(String data) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
		// Signum 1 keeps the 20-byte digest positive. %040x pads with leading zeros, so the result
		// is always 40 characters.
		return String.format("%040x", new BigInteger(1, digest));
	}
}
