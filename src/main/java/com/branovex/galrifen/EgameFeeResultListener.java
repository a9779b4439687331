package com.branovex.galrifen;

/**
 * 支付结果回调
 */
public interface EgameFeeResultListener {

	/**
	 * Both values are parsed back from fields of the sent SMS text.
	 */
	void egameFeeSucceed(int gameUserId, int feeMoney, EgameFeeChannel feeChannel);

	void egameFeeCancel();

	void egameFeeFailed();
}
