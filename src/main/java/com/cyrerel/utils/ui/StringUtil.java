package com.cyrerel.utils.ui;

import java.net.URLEncoder;

public class StringUtil {

	public static String encode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			return str;
		}
	}
}
