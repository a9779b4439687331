/*
 * Forwards purchase outcomes to native code. One shared instance keeps an int handle set by
 * SetDelegate. Each success, failure or cancel callback passes that handle to the static native
 * methods of IAPNativeCallBack, and success also passes the pay type and SMS flag.
 */
package com.privelix.iap;

public class IAPDelegate implements IIAPDelegate{
	private static IAPDelegate iapDelegateEG;
	/**
	 * Stays 0 until SetDelegate runs, so callbacks before that pass 0 to native code.
	 */
	int m_cppDelegatePoint = 0;

	@Override
	public void OnReceiveProducts() {

	}

	@Override
	public void OnCompleteTransaction(TransactionObj transactionObj) {
		
		int payType = 0;
		boolean isSMS = false;
		// A null transaction leaves payType 0 (unknown) and isSMS false.
		if(transactionObj != null){
			payType = transactionObj.payType;
			isSMS = transactionObj.isSMS;
		}
		System.out.println("eeeeeeeeeeeeeeeeeeeeeeeeeee  egameFeeSucceed   m_cppDelegatePoint ="+m_cppDelegatePoint+",payType="+payType+",isSMS="+isSMS);
		IAPNativeCallBack.feeSucess(m_cppDelegatePoint,payType,isSMS);
	}

	@Override
	public void OnProductPurchaseFailed(TransactionObj transactionObj) {
		System.out.println("eeeeeeeeeeeeeeeeeeeeeeeeeee  egameFeeFailed");
		IAPNativeCallBack.feeFail(m_cppDelegatePoint);
	}

	@Override
	public void OnProductPurchaseCancel(TransactionObj transactionObj) {
		System.out.println("eeeeeeeeeeeeeeeeeeeeeeeeeee  egameFeeCanel");
		IAPNativeCallBack.feeCancel(m_cppDelegatePoint);
	}

	@Override
	public void OnProductPurchaseCheck(TransactionObj transactionObj) {
	}
	
	public void SetDelegate(int cppDelegatePointer)
	{
		m_cppDelegatePoint = cppDelegatePointer;
		System.out.println("eeeeeeeeeee  cppDelegatePointer =   "+m_cppDelegatePoint);
	}
	
	/**
	 * Creates the shared instance on the first call and returns it as Object, so callers must cast
	 * it.
	 */
	public static Object rtnAPDelegateObj(){
		if(null == iapDelegateEG)
		{
			iapDelegateEG = new IAPDelegate();
		}
		return iapDelegateEG;
	}
	public static Object getAPDelegateObj(){
		System.out.println("getAPDelegateObj!!");
		return rtnAPDelegateObj();
	}
}
