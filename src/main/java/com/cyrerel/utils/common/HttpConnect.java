package com.cyrerel.utils.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpConnect {

	/**
	 * 请求地址，返回内容；连接失败时抛出异常
	 */
	public static String getHttpString(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reading stops at end of stream. The body is decoded as UTF-8 only after all bytes
			// are in.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			String result = out.toString("UTF-8");
			// The full response body goes to the debug log.
			L.d("HttpConnect", result);
			return result;
		} finally {
			// The stream is closed even when reading throws.
			in.close();
		}
	}

	/**
	 * 下载图片，不是图片时返回null
	 */
	public static BitmapDrawable getHttpDrawable(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new BitmapDrawable(bitmap);
		} finally {
			in.close();
		}
	}
}
