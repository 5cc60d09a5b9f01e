/*
 * Dialog that splits part of an order row off to a new delivery date. Its fields start from the
 * row's start date and from the quantity still to consign. On OK the quantity is checked and, if
 * valid, the order service performs the split on the row's source before the dialog closes.
 * Cancelling, or failing the checks, changes nothing.
 */
package com.pelladex.orders.dialog;

import com.pelladex.orders.data.IPurchaseOrderService;
import com.pelladex.orders.data.model.OrderTmp;
import com.pelladex.videosupport.NumericText;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SplitDialog extends TitleAreaDialog {

	private final OrderTmp row;
	private final IPurchaseOrderService orderService;

	private DateTime newDate;
	private NumericText newQty;

	public SplitDialog(Shell parentShell, OrderTmp row, IPurchaseOrderService orderService) {
		super(parentShell);
		this.orderService = orderService;
		this.row = row;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout = new GridLayout(2, false);
		container.setLayout(layout);

		buildBody(container);

		return container;
	}

	private void buildBody(Composite container) {
		Label l = new Label(container, SWT.NONE);
		l.setText("Nuova data consegna");

		newDate = new DateTime(container, SWT.DATE);

		l = new Label(container, SWT.NONE);
		l.setText("Nuova quantità");

		newQty = new NumericText(container, SWT.BORDER, 9, 2);

		GridData gd;
		newQty.setLayoutData(gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false));
		gd.widthHint = 120;

		// SWT DateTime months run from 0 to 11 while LocalDate months run from 1 to 12, so a start
		// date in March (3) is set as month 2.
		newDate.setDate(row.getStartDate().getYear(),row.getStartDate().getMonthValue() - 1,row.getStartDate().getDayOfMonth());
		newQty.setValue(row.getToConsign());

	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Split riga articolo");
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected void okPressed() {
		// Zero or negative quantities are rejected; returning before super.okPressed keeps the
		// dialog open with the message shown.
		if(newQty.getValue().compareTo(BigDecimal.ZERO)<=0) {
			setErrorMessage("Occorre indicare la quantità");
			return;
		}
		// The split quantity must stay strictly below the quantity to consign: with 10 to consign,
		// 9.5 passes while 10 or 12 is refused.
		if(newQty.getValue().compareTo(row.getToConsign())>=0) {
			setErrorMessage("La quantità deve essere inferiore all'originale");
			return;			
		}

		// Adds 1 to turn the widget's zero-based month back into a LocalDate month.
		orderService.splitRow(row.getSource(), newQty.getValue(), LocalDate.of(newDate.getYear(),newDate.getMonth()+1,newDate.getDay()));

		super.okPressed();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}
}
