package com.cyrerel.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 校验支付结果 resultStatus={..};memo={..};result={..} 中result的签名
 */
public class ResultChecker {
	private String mContent;

	public ResultChecker(String content) {
		mContent = content;
	}

	/**
	 * @return 1 验签失败；0 验签通过，或result为空（未生成订单结果）
	 */
	public int checkSign() {
		try {
			// result is the text between "result={" and the last '}' in the content.
			String result = mContent.substring(mContent.indexOf("result={") + 8,
					mContent.lastIndexOf("}"));
			if (result.length() == 0) {
				return 0;
			}
			// result: 内容&sign_type="RSA"&sign="签名"
			int signType = result.indexOf("&sign_type=");
			// The signature runs from after sign=" to the end, with the closing quote dropped.
			String sign = result.substring(result.indexOf("sign=\"", signType) + 6,
					result.length() - 1);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PartnerConfig.RSA_ALIPAY_PUBLIC, Base64.DEFAULT))));
			// Only the part before &sign_type is covered by the signature.
			signature.update(result.substring(0, signType).getBytes("utf-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT)) ? 0 : 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any parse or key error counts as a failed check.
		return 1;
	}
}
