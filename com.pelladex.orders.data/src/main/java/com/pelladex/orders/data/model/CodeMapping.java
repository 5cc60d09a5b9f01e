/*
 * Plain holder that ties a supplier number to an item code and a supplier code; it carries no
 * persistence annotations.
 */
package com.pelladex.orders.data.model;

public class CodeMapping {

	private long supplier;
	private String item;
	private String supplCode;
	
	/**
	 * Arguments are stored as given, without null or range checks.
	 */
	public CodeMapping(long pSuppl, String pItem, String pSupplCode) {
		supplier = pSuppl;
		item = pItem;
		supplCode = pSupplCode;
	}
	
	
	public long getSupplier() {
		return supplier;
	}
	public String getItem() {
		return item;
	}
	public String getSupplCode() {
		return supplCode;
	}


	public void setSupplier(long supplier) {
		this.supplier = supplier;
	}


	public void setItem(String item) {
		this.item = item;
	}


	public void setSupplCode(String supplCode) {
		this.supplCode = supplCode;
	}	
	
}
