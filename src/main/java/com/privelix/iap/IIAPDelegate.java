/*
 * Callback contract for purchase events. IAPDelegate implements it and forwards success, failure
 * and cancel to native code.
 */
package com.privelix.iap;

public interface IIAPDelegate {
	
	public void OnReceiveProducts();
	public void OnCompleteTransaction(TransactionObj transactionObj);
	public void OnProductPurchaseFailed(TransactionObj transactionObj);
	public void OnProductPurchaseCancel(TransactionObj transactionObj);
	public void OnProductPurchaseCheck(TransactionObj transactionObj);
}
