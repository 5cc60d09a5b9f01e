package com.pelladex.videosupport;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * Base of parts and handlers: busy cursor, error dialog, stored table layout and selection
 * publishing.
 */
public abstract class APart {

	private static final String ORDER = "columnOrder";
	private static final String WIDTH = "columnWidth.";

	private Shell busyShell;

	/** Shows the busy cursor on the active shell, if there is one. */
	public void setBusy() {
		Display display = Display.getCurrent();
		busyShell = display == null ? null : display.getActiveShell();
		if (busyShell != null)
			busyShell.setCursor(display.getSystemCursor(SWT.CURSOR_WAIT));
	}

	/** Gives back the normal cursor to the shell setBusy made busy. */
	public void setIdle() {
		if (busyShell != null && !busyShell.isDisposed())
			busyShell.setCursor(null);
		busyShell = null;
	}

	public static void showErrMsg(Exception e, Shell shell) {
		MessageDialog.openError(shell, "Errore", e.getMessage());
	}

	/** Puts each column's width and the column order into prefs. */
	public void storeLayout(TableViewer viewer, IEclipsePreferences prefs) {
		Table table = viewer.getTable();
		for (int i = 0; i < table.getColumnCount(); i++)
			prefs.putInt(WIDTH + i, table.getColumn(i).getWidth());
		prefs.put(ORDER, Arrays.stream(table.getColumnOrder()).mapToObj(String::valueOf)
				.collect(Collectors.joining(",")));
	}

	/**
	 * Gives back what storeLayout put into prefs. A TableColumnLayout on the table's parent takes
	 * the new widths from the columns' resize events, so they survive its next layout.
	 */
	public void restoreLayout(TableViewer viewer, IEclipsePreferences prefs) {
		Table table = viewer.getTable();
		for (int i = 0; i < table.getColumnCount(); i++) {
			int width = prefs.getInt(WIDTH + i, -1);
			if (width < 0)
				continue;
			table.getColumn(i).setWidth(width);
		}
		String order = prefs.get(ORDER, "");
		int[] columns = Arrays.stream(order.split(",")).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt)
				.toArray();
		// a layout stored before columns were added or removed is left out
		if (columns.length == table.getColumnCount())
			table.setColumnOrder(columns);
	}

	/** Sets the selected row, or null, on the selection service at every selection change. */
	public void registerSelectionService(TableViewer viewer, ESelectionService selectionService) {
		viewer.addSelectionChangedListener(e -> selectionService.setSelection(e.getStructuredSelection().getFirstElement()));
	}
}
