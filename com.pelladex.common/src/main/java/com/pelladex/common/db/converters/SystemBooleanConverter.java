package com.pelladex.common.db.converters;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.math.BigDecimal;

/**
 * Numeric flag: 0 is false, any other value true; written as 0 or 1.
 */
@Converter
public class SystemBooleanConverter implements AttributeConverter<Boolean, BigDecimal> {

	@Override
	public BigDecimal convertToDatabaseColumn(Boolean attribute) {
		return Boolean.TRUE.equals(attribute) ? BigDecimal.ONE : BigDecimal.ZERO;
	}

	@Override
	public Boolean convertToEntityAttribute(BigDecimal dbData) {
		return dbData.signum() != 0;
	}
}
