package com.branovex.galrifen.task;

import android.content.Context;
import android.os.AsyncTask;

import com.branovex.galrifen.common.L;
import com.cyrerel.config.Urls;
import com.cyrerel.utils.common.HttpConnect;

import org.json.JSONObject;

/**
 * 获取游戏的计费信息：游戏币名称和每元兑换的游戏币数，充值界面用
 */
public class GetPayListInfoTask extends AsyncTask<String, String, JSONObject> {

	/** 游戏币名称 */
	public static String unit = "";
	/** 每元兑换的游戏币数 */
	public static int rate = 0;

	private int mGameId;
	private Context mContext;

	public GetPayListInfoTask(int gameId, Context context) {
		mGameId = gameId;
		mContext = context;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		try {
			JSONObject json = new JSONObject(HttpConnect.getHttpString(Urls.GALRIFEN_URL
					+ "getPayListInfo.json?gameId=" + mGameId + "&" + Urls.getLogParams(mContext)));
			JSONObject jResult = json.getJSONObject("result");
			// Only resultcode "0" returns the response. Any other code, bad JSON or a network
			// error yields null.
			if (jResult.optString("resultcode").equals("0")) {
				return json;
			}
			L.i("GetPayListInfoTask", jResult.optString("resultmsg", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		super.onPostExecute(json);
		// On null the previous unit and rate stay, so rate remains 0 until a fetch succeeds.
		if (json != null) {
			unit = json.optString("unit", "");
			rate = json.optInt("rate", 0);
		}
	}
}
