package com.velvovio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * 把JSON数组转为列表，每个对象一个Map
	 */
	public static List<Map<String, Object>> getList(String json) throws JSONException {
		// Throws JSONException unless the text is an array of objects. An empty array gives an
		// empty list. Values stay as org.json types, so nested objects remain JSONObject.
		JSONArray array = new JSONArray(json);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();
			Iterator<String> keys = item.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, item.get(key));
			}
			list.add(map);
		}
		return list;
	}
}
