package com.branovex.utils;

import com.branovex.galrifen.EgameFee;

public class EgameSimOperator {

	/** 电信短代计费号码 */
	private static final String SMS_CHARGE_NUMBER = "10659";

	/** 电信卡(46003、46005)可以短代计费 */
	public static boolean canSmsCharge(String imsi) {
		return imsi != null && (imsi.startsWith("46003") || imsi.startsWith("46005"));
	}

	/**
	 * Returns the same number for every IMSI.
	 */
	public static String getSmsChargeNumber(String imsi) {
		return SMS_CHARGE_NUMBER;
	}

	/** 短信内容：cpCode#gameUserId#feeMoney#imsi */
	public static String getSmsChargeMessage(int gameUserId, int feeMoney, String imsi) {
		// This '#' layout must match the split in EgameFeeSendMsg.
		return EgameFee.getCpCode() + "#" + gameUserId + "#" + feeMoney + "#" + imsi;
	}
}
