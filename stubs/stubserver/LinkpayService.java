/*
 * Stand-in for the payment wizard's server (com.velvovio, setting linkpay.url): each request is
 * posted as msg=<hex of the AES-encrypted JSON> (the protocol HttpUtil and this stand-in share)
 * and answered by its serverid. It checks the goods, keeps the verification codes it "sends" (no
 * SMS goes out) and checks them, and keeps the orders it makes, which the record queries list.
 * Being billing, it answers unpaid: an SMS order stays paying (no SMS ever reaches it) and a card
 * order fails (no card network); only a test's own call of state() sets another pay state.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkpayService implements HttpHandler {
	private static final String KEY = "lInKpAy2o12kEy16";
	/** The goods' service phone this server gives out. */
	private static final String SERVICE_PHONE = "4006-500-100";
	/** Verification codes by mobile. */
	public static final Map<String, String> codes = new LinkedHashMap<String, String>();
	/** Orders by paymentid, oldest first. */
	public static final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	private static final Random random = new Random();

	/** A test's own call: sets the pay state of an order. */
	public static synchronized void state(String paymentid, String paystate) throws Exception {
		orders.get(paymentid).put("paystate", paystate);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			byte[] msg = cipher.doFinal(HexFormat.of().parseHex(StubServer.params(exchange).get("msg")));
			answer = answer(new JSONObject(new String(msg, "UTF-8"))).toString();
		} catch (Exception e) {
			answer = "{\"result\":1,\"desc\":\"报文错误\"}";
		}
		StubServer.reply(exchange, 200, answer);
	}

	private static synchronized JSONObject answer(JSONObject req) throws Exception {
		String id = req.optString("serverid"), mobile = req.optString("mobile");
		JSONObject out = new JSONObject().put("result", 1);
		boolean app = !req.optString("softcode").isEmpty() && !req.optString("keys").isEmpty();
		if ("getRandomC".equals(id) || "checkRandomC".equals(id)) {
			if (!mobile.matches("1\\d{10}")) {
				return out.put("desc", "手机号码格式不正确");
			}
			if ("getRandomC".equals(id)) {
				codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
			} else if (!req.optString("random").equals(codes.get(mobile))) {
				return out.put("desc", "验证码错误");
			}
			return out.put("result", 0).put("mobile", mobile);
		}
		if (!app) {
			return out.put("desc", "应用信息错误");
		}
		if ("gPayCheckRandomC".equals(id)) {
			return out.put("desc", "未收到确认短信");
		}
		if ("ConsumeRecordService".equals(id)) {
			JSONArray list = new JSONArray();
			for (JSONObject order : orders.values()) {
				if (order.getString("softcode").equals(req.getString("softcode")) && order.getString("customer").equals(req.optString("customer"))
						&& ("1".equals(req.optString("searchtype")) || order.getString("paymentid").equals(req.optString("paymentid")))) {
					list.put(new JSONObject(order.toString()));
				}
			}
			return out.put("result", 0).put("list", list);
		}
		if (!req.optString("money").matches("[1-9]\\d*") || req.optString("customer").isEmpty()) {
			return out.put("desc", "订单信息错误");
		}
		if ("gGoodCheck".equals(id)) {
			// '0' enables a charge type, last digit first: unicom SMS and card are served here
			return out.put("result", 0).put("contextnumber", SERVICE_PHONE).put("chargetype", "11100").put("smsgoodexpand", req.optString("softgood"));
		}
		String paymentid = (id.equals("gSMSAPI") ? "S" : "C") + (orders.size() + 1000);
		JSONObject order = new JSONObject().put("paymentid", paymentid).put("softcode", req.getString("softcode")).put("customer", req.getString("customer"))
				.put("money", req.getString("money")).put("paytime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		if ("gSMSAPI".equals(id)) {
			orders.put(paymentid, order.put("paytype", "联通短信").put("paystate", "支付中").put("mobile", mobile));
			return out.put("result", 0).put("smsno", "10655" + req.optString("channelid")).put("smsdetail", "LP" + paymentid).put("smspaymentid", paymentid);
		}
		if ("gSZFAPI".equals(id) && !req.optString("cardno").isEmpty() && !req.optString("cardpwd").isEmpty()) {
			orders.put(paymentid, order.put("paytype", "神州付").put("paystate", "支付失败"));
			return out.put("result", 0).put("szpaymentid", paymentid);
		}
		return out.put("desc", "不支持的请求");
	}
}
