package com.cyrerel.utils.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

	public static void writeStringToFile(String fileName, String content,
			String charset) {
		File file = new File(fileName);
		// Missing parent folders are created first. Write errors are only logged.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(content.getBytes(charset));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取文件内容，文件不存在时返回null
	 */
	public static String readSDFile(String fileName) {
		File file = new File(fileName);
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			// The buffer is sized to the file length.
			byte[] data = new byte[(int) file.length()];
			in.read(data);
			in.close();
			// A read error also gives null, the same as a missing file.
			return new String(data, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
