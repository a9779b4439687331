package com.velvovio;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpUtil {
	//支付服务器地址
	public static final String SERVER_URL = System.getProperty("linkpay.url", "http://linkpay.example/linkpay");
	//报文加密密钥（与服务器约定）
	private static final String KEY = "lInKpAy2o12kEy16";

	/**
	 * 加密报文（msg=加密后的JSON）发往支付服务器，返回其应答；出错时返回空串
	 */
	public static String sendHttpEncodeMsg(JSONObject json) {
		// Blocks on the network, so it is only called from worker threads. Connect and read each
		// allow 20 s, so a stalled server can hold the caller about 40 s.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(SERVER_URL).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// The body is the single form field msg, holding the JSON encrypted by AES.encryptData
			// with KEY. The server must decrypt with the same key.
			out.write(("msg=" + AES.encryptData(KEY, json.toString())).getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Copies the reply in 1 KB chunks until the stream reports its end.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			// Any failure, including a timeout or an HTTP error status, returns an empty string.
			// Callers that parse it as JSON then get a JSONException.
			e.printStackTrace();
			return "";
		}
	}
}
