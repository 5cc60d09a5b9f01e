/*
 * Checks NumericText with 9 digits and 2 decimals: text to value, value to text, and input that
 * the verify listener refuses.
 */
package com.pelladex.videosupport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NumericTextTest {

	/**
	 * JUnit creates a new instance per test, so each test gets a fresh shell and field, and
	 * dispose runs after each one.
	 */
	private final Shell shell = new Shell(Display.getDefault());
	private final NumericText field = new NumericText(shell, SWT.BORDER, 9, 2);

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	@Test
	void takesUpToSevenDigitsAndTwoDecimals() {
		field.setText("1234567,25");
		assertEquals(new BigDecimal("1234567.25"), field.getValue());
		field.setValue(new BigDecimal("3"));
		assertEquals("3.00", field.getText());
		field.setText("");
		assertEquals(BigDecimal.ZERO, field.getValue());
	}

	@Test
	void refusesLettersExtraDigitsAndExtraDecimals() {
		field.setText("12");
		// Each is refused: a letter; 12345678 has eight integer digits where seven fit; 12.123 has
		// three decimals.
		for (String typed : new String[] { "a", "345678", ".123" }) {
			field.append(typed);
			assertEquals("12", field.getText(), typed);
		}
		field.append(".5");
		assertEquals("12.5", field.getText());
	}
}
