/*
 * Enables the split command only while an order row is selected, and opens the split dialog for
 * that row, using the injected order service and shell.
 */
package com.pelladex.orders.handlers;

import com.pelladex.orders.data.IPurchaseOrderService;
import com.pelladex.orders.data.model.OrderTmp;
import com.pelladex.orders.dialog.SplitDialog;
import com.pelladex.videosupport.APart;

import jakarta.inject.Named;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.ui.services.IServiceConstants;
import org.eclipse.swt.widgets.Shell;

public class SplitOrderHandler extends APart {

	@CanExecute
	public boolean canExecute(@Optional @Named(IServiceConstants.ACTIVE_SELECTION) OrderTmp row) {

		// With no selected order row the injected value is null, so the command stays disabled and
		// execute is never reached without a row.
		if(row != null)
			return true;
		else
			return false;
	}

	@Execute
	public void execute(@Named(IServiceConstants.ACTIVE_SELECTION) OrderTmp row, IPurchaseOrderService orderService, Shell shell, IEclipseContext context) {
		try {
			SplitDialog splitDialog=new SplitDialog(shell,row, orderService);
			// open() blocks until the dialog closes, and the split itself is applied from the
			// dialog's OK.
			splitDialog.open();
		} catch (Exception e) {
			// Any failure while creating or opening the dialog is shown to the user instead of
			// leaving the handler.
			showErrMsg(e, shell);
		}
	}
}
