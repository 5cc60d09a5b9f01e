/*
 * Converts LocalDate attributes to numeric YYMMDD columns and back through DateHelper; 0 stands
 * for no date in both directions.
 */
package com.pelladex.common.db.converters;

import com.pelladex.common.utils.DateHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Numeric YYMMDD date; 0 is no date (null).
 */
@Converter
public class XcondaLocalDateConverter implements AttributeConverter<LocalDate, BigDecimal> {

	@Override
	public BigDecimal convertToDatabaseColumn(LocalDate attribute) {
		// A null date writes 0, and 2026-03-15 writes 260315.
		return BigDecimal.valueOf(attribute == null ? 0 : DateHelper.toSystemDate(attribute));
	}

	@Override
	public LocalDate convertToEntityAttribute(BigDecimal dbData) {
		// signum treats 0.00 as zero as well; intValue drops any fraction before the value is
		// decoded.
		return dbData.signum() == 0 ? null : DateHelper.fromSystemDate(dbData.intValue());
	}
}
