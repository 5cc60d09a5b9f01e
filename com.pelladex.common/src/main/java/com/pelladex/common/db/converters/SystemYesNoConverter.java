package com.pelladex.common.db.converters;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * Yes/no flag: "S" is true, anything else false; written as "S" or "N".
 */
@Converter
public class SystemYesNoConverter implements AttributeConverter<Boolean, String> {

	@Override
	public String convertToDatabaseColumn(Boolean attribute) {
		return Boolean.TRUE.equals(attribute) ? "S" : "N";
	}

	@Override
	public Boolean convertToEntityAttribute(String dbData) {
		return "S".equals(dbData);
	}
}
