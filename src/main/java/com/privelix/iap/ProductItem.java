/*
 * Plain holder for a store product's price, price locale, localized title and description, and
 * identifier, each set and read through paired accessors.
 */
package com.privelix.iap;

import java.util.HashMap;

public class ProductItem {
	
	private float price;
	private String priceLocale;
	private String localizedDescription;
	private String localizedTitle;
	private String productIdentifier;
	/**
	 * Overwritten by each rtnProductItemObj call, so it holds only the most recently created item.
	 */
	private static ProductItem productItem;
	private HashMap<String, String> extInfo;
	
	public void SetPrice(float price){
		this.price = price;
	}
	
	public float GetPrice(){
		return price;
	}
	
	
	public void SetPriceLocale(String priceLocale){
		this.priceLocale = priceLocale;
	}
	
	public String GetPriceLocale(){
		return priceLocale;
	}
	
	public void SetlocalizedDescription(String localizedDescription){
		this.localizedDescription = localizedDescription;
	}
	
	public String GetlocalizedDescription(){
		return localizedDescription;
	}
	
	public void SetlocalizedTitle(String localizedTitle){
		this.localizedTitle = localizedTitle;
	}
	
	public String GetlocalizedTitle(){
		return localizedTitle;
	}
	
	public void SetProductIdentifier(String productIdentifier){
		this.productIdentifier = productIdentifier;
	}
	
	public String GetProductIdentifier(){
		return productIdentifier;
	}
	
	/**
	 * Static factory that returns a new item on every call, typed as Object so callers must cast.
	 * Unlike IAPDelegate's accessor, it never reuses an instance.
	 */
	public static Object rtnProductItemObj(){
		productItem = new ProductItem();
		return productItem;
		
	}
}
