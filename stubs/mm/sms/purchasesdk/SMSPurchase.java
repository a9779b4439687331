/*
 * Stand-in for the mobile SMS billing SDK (outside code, not to be had here). It keeps the app
 * info and answers every order UNPAID: on the main looper the listener gets a failure code
 * (whose text getReason gives) with the order's Paycode. A paid outcome comes only from a test's own call to the listener.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
	/** The order was not paid: no billing service stands behind this stand-in. */
	private static final int ORDER_UNPAID = 2001;
	/** setAppInfo was not given both appid and appkey. */
	private static final int APP_INFO_MISSING = 2002;

	private static SMSPurchase instance;
	private String appid;
	private String appkey;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appid, String appkey) {
		this.appid = appid;
		this.appkey = appkey;
	}

	public void smsOrder(Context ctx, String paycode, final OnSMSPurchaseListener listener, String userData) {
		final int code = (appid == null || appkey == null) ? APP_INFO_MISSING : ORDER_UNPAID;
		final HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, info);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case ORDER_UNPAID:
			return "未付费";
		case APP_INFO_MISSING:
			return "应用信息不全";
		default:
			return "未知结果:" + code;
		}
	}
}
