package com.privelix.delegate;

/**
 * Passport回调接口，登录、注册、支付等结束的时候通过它通知
 */
public interface IPassportDelegate {
	public void setDelegate(int delegatepoint);

	public void onLoginSuccess(String info);
	public void onLoginFail(String info);
	public void onLogoutSuccess(String info);
	public void onLogoutFaill(String info);
	public void onReloginSuccess(String info);
	public void onReloginFaill(String info);
	public void onRegisterSuccess(String info);
	public void onRegisterFaill(String info);
	public void onRetrievePasswordSuccess(String info);
	public void onRetrievePasswordFaill(String info);
	public void onChangePasswordSuccess(String info);
	public void onChangePasswordFaill(String info);
	public void onBindEMailSuccess(String info);
	public void onBindEMailFaill(String info);

	/**
	 * Success and check-result callbacks take cooOrderSerial. Failure and cancel callbacks take
	 * info text.
	 */
	public void onCompleteTransaction(String cooOrderSerial);
	public void onProductPurchaseFailed(String info);
	public void onProductPurchaseCancel(String info);
	/**
	 * Receives the raw response text.
	 */
	public void onCheck(String respone);
	public void onCheckResponeSuccess(String cooOrderSerial);
	public void onCheckResponeFaill(String cooOrderSerial);
}
