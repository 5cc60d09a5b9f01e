/*
 * Calls DateHelper and the converters directly, with no persistence context, and checks known
 * values in each direction. It also covers the zero and null cases of the date converter and the
 * nonzero rule of the numeric flag.
 */
package com.pelladex.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelladex.common.db.converters.SystemBooleanConverter;
import com.pelladex.common.db.converters.SystemYesNoConverter;
import com.pelladex.common.db.converters.XcondaLocalDateConverter;
import com.pelladex.common.db.converters.XcondaYearConverter;
import com.pelladex.common.utils.DateHelper;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class ConvertersTest {

	@Test
	void datesAndYears() {
		assertEquals(26, DateHelper.toSystemYear(2026));
		assertEquals(260315, DateHelper.toSystemDate(LocalDate.of(2026, 3, 15)));
		// 2001-01-01 encodes as 1*10000 + 1*100 + 1 = 10101, a five-digit value because the
		// two-digit year 01 has no leading digit.
		assertEquals(10101, DateHelper.toSystemDate(LocalDate.of(2001, 1, 1)));
		XcondaLocalDateConverter dates = new XcondaLocalDateConverter();
		// Decoding 10101 gives 10101/10000 = 1, so the year is 2001; 10101/100%100 = 1 for the
		// month; 10101%100 = 1 for the day.
		assertEquals(LocalDate.of(2001, 1, 1), dates.convertToEntityAttribute(BigDecimal.valueOf(10101)));
		assertNull(dates.convertToEntityAttribute(BigDecimal.ZERO));
		// Null and zero are each other's counterpart: null writes 0 and 0 reads as null.
		assertEquals(BigDecimal.ZERO, dates.convertToDatabaseColumn(null));
		XcondaYearConverter years = new XcondaYearConverter();
		// 5 reads as 2000 + 5.
		assertEquals(2005, years.convertToEntityAttribute(BigDecimal.valueOf(5)));
		assertEquals(BigDecimal.valueOf(5), years.convertToDatabaseColumn(2005));
	}

	@Test
	void flags() {
		SystemBooleanConverter bool = new SystemBooleanConverter();
		assertFalse(bool.convertToEntityAttribute(BigDecimal.ZERO));
		// Any nonzero value reads as true, not just 1.
		assertTrue(bool.convertToEntityAttribute(BigDecimal.valueOf(3)));
		assertEquals(BigDecimal.ONE, bool.convertToDatabaseColumn(true));
		assertEquals(BigDecimal.ZERO, bool.convertToDatabaseColumn(false));
		SystemYesNoConverter yesNo = new SystemYesNoConverter();
		assertTrue(yesNo.convertToEntityAttribute("S"));
		// Anything other than "S" reads as false; here it is the "N" the converter writes.
		assertFalse(yesNo.convertToEntityAttribute("N"));
		assertEquals("S", yesNo.convertToDatabaseColumn(true));
		assertEquals("N", yesNo.convertToDatabaseColumn(false));
	}
}
