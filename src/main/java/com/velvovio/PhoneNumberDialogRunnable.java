package com.velvovio;

final class PhoneNumberDialogRunnable implements Runnable {

	private EnterPhoneNumberDialog dialog;

	/**
	 * Runs requestVerificationCode on the given dialog when the runnable is run.
	 */
	PhoneNumberDialogRunnable(EnterPhoneNumberDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 实现run方法
	 */
	public final void run() {
		EnterPhoneNumberDialog.requestVerificationCode(dialog);
	}
}
