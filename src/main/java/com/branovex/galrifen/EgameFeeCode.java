package com.branovex.galrifen;

/**
 * Both bounds are inclusive: 1 and 30 pass, 0 and 31 do not.
 */
public class EgameFeeCode {

	/** 短代计费金额1-30元 */
	public static boolean isSmsFeeMoney(int feeMoney) {
		return feeMoney >= 1 && feeMoney <= 30;
	}
}
