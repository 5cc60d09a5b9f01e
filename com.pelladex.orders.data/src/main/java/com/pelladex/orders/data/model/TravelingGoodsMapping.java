package com.pelladex.orders.data.model;

import com.pelladex.common.utils.DateHelper;

import java.math.BigDecimal;

/**
 * A plain holder, not a JPA entity: traveling quantity of one order and item (native query
 * "travelingGoods").
 */
public class TravelingGoodsMapping {

	private String type;
	private Integer year;
	private Integer number;
	private String item;
	private BigDecimal quantity;

	public TravelingGoodsMapping(String type, Integer year, Integer number, String item, BigDecimal quantity) {
		this.type = type;
		this.year = year;
		this.number = number;
		this.item = item;
		this.quantity = quantity;
	}

	public String getType() {
		return type;
	}

	/**
	 * The year as OrderPK holds it (2026): IMDANO stores the two-digit system year.
	 */
	public Integer getYear() {
		return DateHelper.fromSystemYear(year);
	}

	public Integer getNumber() {
		return number;
	}

	public String getItem() {
		return item;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}
}
