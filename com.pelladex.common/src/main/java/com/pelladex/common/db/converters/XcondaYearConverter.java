/*
 * Converts four-digit Integer years to two-digit numeric columns through DateHelper.
 */
package com.pelladex.common.db.converters;

import com.pelladex.common.utils.DateHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.math.BigDecimal;

/**
 * Two-digit system year: 2026 is stored as 26.
 */
@Converter
public class XcondaYearConverter implements AttributeConverter<Integer, BigDecimal> {

	@Override
	public BigDecimal convertToDatabaseColumn(Integer attribute) {
		// 2026 is written as 2026 % 100 = 26.
		return BigDecimal.valueOf(DateHelper.toSystemYear(attribute));
	}

	@Override
	public Integer convertToEntityAttribute(BigDecimal dbData) {
		// A stored 26 is read as 2000 + 26 = 2026.
		return DateHelper.fromSystemYear(dbData.intValue());
	}
}
