/*
 * Stand-in for the pay server of the com.cyrerel SDK (outside server, not rebuilt) under
 * /sns-clientV4/BSDK/: billing, every order stays UNPAID. It hands out a DES key per channel
 * (fromer), made at run time, and refuses pay requests whose validate code does not match it;
 * an Alipay order gets the merchant's RSA private key and the pay app's RSA public key, both
 * made at run time. securePay is the secure-payment app's backend (see securepay.SecurePayService):
 * it checks the order's signature with the merchant's public key and answers "trade failed",
 * signed with the pay app's private key. The SMS pay result is unpaid; the game gold of an
 * account of AccountService is 0.
 */
package stubserver;

import com.cyrerel.sdk.control.SecretUtilTools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayService implements HttpHandler {
	private static final Map<String, String> keys = new ConcurrentHashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();
	private static final KeyPair merchant = rsa(), payApp = rsa();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StubServer.params(exchange);
		String path = exchange.getRequestURI().getPath();
		String fromer = params.get("fromer");
		String answer;
		if (path.endsWith("/action/getEncryptKey.json")) {
			if (fromer == null || fromer.isEmpty()) {
				answer = AccountService.answer(1, "渠道号不能为空", "");
			} else {
				keys.put(fromer, String.format("%016x", random.nextLong()));
				answer = AccountService.answer(0, "", ",\"desKey\":\"" + keys.get(fromer) + "\"");
			}
		} else if (path.endsWith("/newPay/alipayRequest.json") || path.endsWith("/newPay/xmobo.json")) {
			String serialno = params.get("serialno");
			if (!validated(params)) {
				answer = AccountService.answer(1, "校验码错误", "");
			} else if (path.endsWith("xmobo.json")) {
				answer = AccountService.answer(0, "", ",\"payUrl\":\"" + StubServer.base()
						+ "/sns-clientV4/BSDK/newPay/xmoboOrder?serialno=" + serialno + "\"");
			} else {
				answer = AccountService.answer(0, "", ",\"partner\":\"partner" + fromer + "\",\"seller\":\"seller"
						+ params.get("gameId") + "\",\"rsaPrivate\":\"" + base64(merchant.getPrivate().getEncoded())
						+ "\",\"rsaAlipayPublic\":\"" + base64(payApp.getPublic().getEncoded())
						+ "\",\"callbackUrl\":\"" + StubServer.base() + "/sns-clientV4/BSDK/newPay/alipayNotify.json"
						+ "\",\"transactionId\":\"T" + serialno + "\"");
			}
		} else if (path.endsWith("/securePay")) {
			String info = params.get("info");
			int at = info.indexOf("&sign=\"");
			String order = info.substring(0, at);
			String sign = URLDecoder.decode(info.substring(at + 7, info.indexOf('"', at + 7)), StandardCharsets.UTF_8);
			if (!verify(order, sign)) {
				answer = "resultStatus={4001};memo={订单签名验证失败};result={}";
			} else {
				String result = order + "&success=\"false\"";
				answer = "resultStatus={4006};memo={};result={" + result + "&sign_type=\"RSA\"&sign=\"" + sign(result) + "\"}";
			}
		} else if (path.endsWith("/action/resultOfSMS.json")) {
			answer = AccountService.answer(1, "订单未支付", "");
		} else if (path.endsWith("/action/getGameNumByGameUserId.json")) {
			answer = AccountService.answer(1, "用户不存在", "");
			for (AccountService.Account account : AccountService.accounts.values()) {
				if (String.valueOf(account.userId).equals(params.get("gameUserId"))) {
					answer = AccountService.answer(0, "", ",\"gameGold\":\"0\"");
				}
			}
		} else {
			StubServer.reply(exchange, 404, "{}");
			return;
		}
		StubServer.reply(exchange, 200, answer);
	}

	/** The validate code of a pay request: MD5(DES(serialno + gameUserId + fromer, key of fromer)). */
	private static boolean validated(Map<String, String> params) {
		String key = keys.get(String.valueOf(params.get("fromer")));
		try {
			return key != null && SecretUtilTools.encryptForMD5(SecretUtilTools.encryptForDES(
					params.get("serialno") + params.get("gameUserId") + params.get("fromer"), key))
					.equals(params.get("validatecode"));
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean verify(String content, String sign) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(merchant.getPublic());
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getDecoder().decode(sign));
		} catch (Exception e) {
			return false;
		}
	}

	private static String sign(String content) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(payApp.getPrivate());
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			return base64(signature.sign());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String base64(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	private static KeyPair rsa() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			return generator.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
