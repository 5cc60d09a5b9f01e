/*
 * Opens SplitDialog without blocking on a row of 10 and drives its quantity field and OK button
 * directly. It checks the validation messages and that only an accepted quantity reaches splitRow.
 */
package com.pelladex.orders.dialog;

import static com.pelladex.orders.TestOrders.find;
import static com.pelladex.orders.TestOrders.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pelladex.orders.TestOrders;
import com.pelladex.videosupport.NumericText;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class SplitDialogTest {

	@Test
	void refusesZeroAndTheResidualAndSplitsLess() {
		Shell shell = new Shell(Display.getDefault());
		TestOrders service = new TestOrders();
		SplitDialog dialog = new SplitDialog(shell, TestOrders.row(1, "VITE", "VITE M6", "10"), service);
		// Without this, open would run the event loop until the dialog closed and the test would
		// never continue.
		dialog.setBlockOnOpen(false);
		dialog.open();
		NumericText qty = find(dialog.getShell(), NumericText.class, t -> true);
		// The field starts with the row's whole ordered quantity.
		assertEquals("10.00", qty.getText());

		qty.setText("0");
		press(dialog.getShell(), IDialogConstants.OK_LABEL);
		assertEquals("Occorre indicare la quantità", dialog.getErrorMessage());
		qty.setText("10");
		press(dialog.getShell(), IDialogConstants.OK_LABEL);
		assertEquals("La quantità deve essere inferiore all'originale", dialog.getErrorMessage());
		// Refused quantities make no service call.
		assertEquals(List.of(), service.calls);

		// A comma decimal is accepted as 9.5, and the split date passed on is the row's date2,
		// 2026-03-15.
		qty.setText("9,5");
		press(dialog.getShell(), IDialogConstants.OK_LABEL);
		assertEquals(List.of("splitRow 9.5 2026-03-15"), service.calls);
		// A null shell means the dialog closed after the accepted split.
		assertNull(dialog.getShell());
		shell.dispose();
	}
}
