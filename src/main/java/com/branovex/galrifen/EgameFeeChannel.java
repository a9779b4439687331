package com.branovex.galrifen;

/**
 * 计费渠道
 */
public enum EgameFeeChannel {
	/** 短代 */
	SMS
}
