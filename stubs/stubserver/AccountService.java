/*
 * Stand-in for the account server of the com.cyrerel SDK (outside server, not rebuilt): a plain
 * sign-in service under /sns-clientV4/four/. It keeps the accounts registered through it (by
 * phone; one of status 3 registers again as a common user), the SIM (imsi) each one last logged in
 * from, and the last text it would have sent to each phone by SMS (validate codes, passwords),
 * which sms(phone) gives as the phone's owner reads it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountService implements HttpHandler {
	static class Account {
		int userId, status = 1;
		String phone, nickname, cipher, imsi;
	}

	static final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
	private static final Map<String, String> texts = new ConcurrentHashMap<String, String>();
	private static final AtomicInteger lastUserId = new AtomicInteger(10000);
	private static final SecureRandom random = new SecureRandom();

	/** Sets the status of the phone's account, as the service's staff would (3: still to register as a
	 * common user; other than 0 and 1: blocked). Only a test's own call sets it. */
	public static void setStatus(String phone, int status) {
		accounts.get(phone).status = status;
	}

	/** The last text sent to the phone by SMS. */
	public static String sms(String phone) {
		return texts.get(phone);
	}

	/** An answer of these servers: the result object, then the given fields (",\"name\":value..."). */
	static String answer(int code, String msg, String fields) {
		return "{\"result\":{\"resultcode\":\"" + code + "\",\"resultmsg\":\"" + msg + "\"}" + fields + "}";
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StubServer.params(exchange);
		String path = exchange.getRequestURI().getPath();
		String phone = params.containsKey("phone") ? params.get("phone") : params.get("mobilePhone");
		Account account = phone == null ? null : accounts.get(phone);
		String answer;
		if (path.endsWith("/basic/getMobilePhone.json")) {
			account = null;
			for (Account a : accounts.values()) {
				if (a.imsi != null && a.imsi.equals(params.get("imsi"))) {
					account = a;
				}
			}
			answer = account == null ? answer(1, "未能识别该手机卡", "")
					: answer(0, "", ",\"userId\":" + account.userId + ",\"accountStatus\":" + account.status + ",\"mobilePhone\":\""
							+ account.phone + "\",\"nickName\":\"" + account.nickname + "\"");
		} else if (path.endsWith("/action/getValidateCode.json")) {
			if (account != null) {
				answer = answer(1, "该手机号已经注册", "");
			} else {
				text(phone, "您的验证码是");
				answer = answer(0, "", ",\"validateCode\":\"" + texts.get(phone) + "\"");
			}
		} else if (path.endsWith("/user/userRegister.json")) {
			if (account != null && account.status != 3 || phone == null || phone.isEmpty()) {
				answer = answer(1, account != null ? "该手机号已经注册" : "手机号不能为空", "");
			} else {
				if (account == null) {
					account = new Account();
					account.userId = lastUserId.incrementAndGet();
					account.phone = phone;
					account.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
				}
				account.status = 1;
				account.cipher = text(phone, "您的密码是");
				accounts.put(phone, account);
				answer = answer(0, "", ",\"userId\":" + account.userId + ",\"nickName\":\"" + account.nickname + "\"");
			}
		} else if (path.endsWith("/user/userLogin.json")) {
			account = accounts.get(params.get("account"));
			if (account == null || !account.cipher.equals(params.get("cipher"))) {
				answer = answer(1, "帐号或密码错误", "");
			} else {
				account.imsi = params.get("imsi");
				answer = answer(0, "", ",\"userId\":" + account.userId + ",\"nickName\":\"" + account.nickname
						+ "\",\"mobilephone\":\"" + account.phone + "\"");
			}
		} else if (path.endsWith("/user/retrievePassword.json")) {
			if (account == null) {
				answer = answer(1, "该帐号不存在", "");
			} else {
				account.cipher = text(phone, "您的密码是");
				answer = answer(0, "", "");
			}
		} else {
			StubServer.reply(exchange, 404, "{}");
			return;
		}
		StubServer.reply(exchange, 200, answer);
	}

	/** Makes a six-digit code, texts it to the phone and returns it; the text holds it as [code]. */
	private static String text(String phone, String words) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		texts.put(phone, words + "[" + code + "]");
		return code;
	}
}
