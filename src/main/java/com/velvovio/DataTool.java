package com.velvovio;

import android.content.Context;

import java.util.UUID;

/**
 * 随机串及本地保存的数据
 */
public class DataTool {

	public static String getUUID() {
		// Gives 32 hex characters, with the dashes removed from the 36-character UUID.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String getShareData(Context context, String key) {
		// A missing key returns an empty string, not null.
		return context.getSharedPreferences("linkpay", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setShareData(Context context, String key, String value) {
		// commit writes synchronously before returning.
		context.getSharedPreferences("linkpay", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
