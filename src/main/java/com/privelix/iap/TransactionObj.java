/*
 * Carries a purchase's state, error, identifiers, receipt, date and consume code behind accessors.
 * Its public payType and isSMS fields are read directly by IAPDelegate. IAPHandler fills the
 * identifier and consume code for queued purchases, and the MM listener sets payType for completed
 * ones.
 */
package com.privelix.iap;

public class TransactionObj {
	
	private int transactionState;
	private int errorCode;
	private String transactionIdentifier;
	private String errorMsg;
	private String transactionReceipt;
	private String transactionDate;
	private String productIdentifier;
	/**
	 * Overwritten by both static factories, so it holds the last instance created.
	 */
	private static TransactionObj transactionObj;
	private String consumeCode;
	/**
	 * Public fields set without setters. The defaults 0 and false mean unknown pay type and no
	 * SMS.
	 */
	public int payType;
	public boolean isSMS;
	                                                                
	public int GetTransactionState(){
		return transactionState;
	}
	public int GetErrorCode(){
		return errorCode;
	}
	public String GetTransactionIdentifier(){
		return transactionIdentifier;
	}
	public String GetErrorMsg(){
		return errorMsg;
	}
	public String GetTransactionReceipt(){
		return transactionReceipt;
	}
	public String GetTransactionDate(){
		return transactionDate;
	}
	public String GetProductIdentifier(){
		return productIdentifier;
	}
	
	public String getConsumeCode(){
		return consumeCode;
	}
	/**
	 * Returns a new instance as Object. rtnTransactionObjObj below does the same.
	 */
	public static Object rtnTransactionObj(){
		transactionObj = new TransactionObj();
		return transactionObj;	
	}
	
	public void SetTransactionState(int transactionState){
		this.transactionState=transactionState;
	}
	public void SetErrorCode(int errorCode){
		this.errorCode=errorCode;
	}
	public void SetTransactionIdentifier(String transactionIdentifier){
		this.transactionIdentifier=transactionIdentifier;
	}
	public void SetErrorMsg(String errorMsg){
		this.errorMsg=errorMsg;
	}
	public void SetTransactionReceipt(String transactionReceipt){
		this.transactionReceipt=transactionReceipt;
	}
	public void SetTransactionDate(String transactionDate){
		this.transactionDate=transactionDate;
	}
	public void SetProductIdentifier(String productIdentifier){
		this.productIdentifier=productIdentifier;
	}
	
	public void SetconsumeCode(String code){
		this.consumeCode = code;
	}
	
	public static Object rtnTransactionObjObj(){
		transactionObj = new TransactionObj();
		return transactionObj;
	}
	
}
