package com.velvovio;

import android.text.method.DigitsKeyListener;

/**
 * 手机号输入框只接受数字
 */
final class PhoneKeyListener extends DigitsKeyListener {

	PhoneKeyListener(EnterPhoneNumberDialog dialog) {
		// The no-argument DigitsKeyListener accepts only 0 to 9, with no sign or decimal point.
		super();
	}
}
