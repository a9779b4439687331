package com.privelix.passport;

import com.privelix.handler.PPHandler;

/**
 * 保存初始化好的PPHandler，供游戏调用
 */
public class ASynPassport {

	private static PPHandler ppHandler;

	public static void initSDK(PPHandler handler) {
		// A later call replaces the stored handler.
		ppHandler = handler;
	}
}
