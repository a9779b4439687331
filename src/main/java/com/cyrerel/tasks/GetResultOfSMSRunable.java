/*
 * Polls the URL up to ten times, sleeping about a second after each failed or unsuccessful try,
 * until the JSON reply's result object has resultcode 0. On success it sends the handler a message
 * with what 1 and the reply's resultmsg. If every try fails, it sends what 2 with the last message
 * seen, which may be null.
 */
package com.cyrerel.tasks;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.cyrerel.utils.common.HttpConnect;

import org.json.JSONObject;

public class GetResultOfSMSRunable implements Runnable {

	Handler handler;
	int tries;
	String url;
	String resultmsg;

	public GetResultOfSMSRunable(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		Message msg = new Message();
		tries = 0;
		while (tries < 10) {
			try {
				String result = HttpConnect.getHttpString(url);
				JSONObject json = new JSONObject(result);
				json = json.getJSONObject("result");
				// A missing resultcode defaults to 1, so the reply counts as not done and the loop
				// tries again.
				int resultcode = json.optInt("resultcode", 1);
				resultmsg = json.optString("resultmsg", "");
				if (resultcode == 0) {
					msg.what = 1;
					msg.obj = resultmsg;
					handler.sendMessage(msg);
					break;
				} else {
					Thread.sleep(1000);
					Log.d("i", tries + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				SystemClock.sleep(1000);
			}
			tries++;
		}
		// A break on success happens before tries is incremented, so tries stays below 10 and only
		// one message is sent.
		if (tries == 10) {
			Log.d("i22", tries + "");
			msg.what = 2;
			msg.obj = resultmsg;
			handler.sendMessage(msg);
		}
	}
}
