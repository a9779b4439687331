package com.velvovio;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（ECB，PKCS5填充），结果为十六进制字符串
 */
public class AES {

	public static String encryptData(String key, String data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		byte[] out = cipher.doFinal(data.getBytes("UTF-8"));
		// The width is two hex digits per byte, so leading zeros stay. 16 bytes give 32 digits.
		return String.format("%0" + out.length * 2 + "x", new BigInteger(1, out));
	}
}
