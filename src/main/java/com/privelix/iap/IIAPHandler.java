/*
 * Operations a store handler offers: buying by product or by identifier, managing product lists,
 * setting a result delegate, and storing key-value settings. In IAPHandler, the three-argument
 * BuyProductIdentifier starts a payment, and SetDelegate supplies the delegate its default case
 * calls.
 */
package com.privelix.iap;

import java.util.ArrayList;

public interface IIAPHandler {
	
	public void RequestProducts();
	public void BuyProduct(ProductItem productObj, int quantity);
	public void BuyProductIdentifier(String productIdentifier, int quantity);
	public void BuyProductIdentifier(String productIdentifier, int quantity,String consumeCode);
	public void SetProductIdentifiers(ArrayList<String> productIdentifiers);
	public void SetContent(Object content);
	public void SetDelegate(IIAPDelegate iapDelegate);
	public void CancelProductPurchase();
	
	public void initProductList(ArrayList<ProductItem> productItemList);
	public void addProduct(ProductItem productObj);
	public ArrayList<String> GetProductIdentifiers();
	public ArrayList<ProductItem> GetProducts();
	public ArrayList<ProductItem> GetPurchasedProducts();
	
	public void SetValue(String key, String value);
	
}
