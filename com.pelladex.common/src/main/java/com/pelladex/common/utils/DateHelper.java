package com.pelladex.common.utils;

import java.time.LocalDate;

/**
 * Dates and years as the system stores them: two-digit years (20xx) and numeric YYMMDD dates.
 */
public class DateHelper {

	private DateHelper() {
	}

	// 2026 -> 26
	public static int toSystemYear(int year) {
		return year % 100;
	}

	// 26 -> 2026
	public static int fromSystemYear(int year) {
		return 2000 + year;
	}

	// 2026-03-15 -> 260315
	public static int toSystemDate(LocalDate date) {
		return toSystemYear(date.getYear()) * 10000 + date.getMonthValue() * 100 + date.getDayOfMonth();
	}

	// 260315 -> 2026-03-15
	public static LocalDate fromSystemDate(int date) {
		return LocalDate.of(fromSystemYear(date / 10000), date / 100 % 100, date % 100);
	}
}
