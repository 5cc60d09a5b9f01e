/*
 * Builds OrdersPart in a real SWT shell over TestOrders, sets its menu and selection services
 * through reflection, and reads the private TableViewer back out. The helpers find columns by
 * header label, drive cell editors and answer modal dialogs on a timer. Each test starts from
 * three rows, two of order 1 and a closed row of order 3. Tests check the shown text or the
 * service calls recorded in calls.
 */
package com.pelladex.orders.parts;

import static com.pelladex.orders.TestOrders.find;
import static com.pelladex.orders.TestOrders.press;
import static com.pelladex.orders.TestOrders.row;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pelladex.orders.TestOrders;
import com.pelladex.orders.data.model.OrderTmp;

import com.pelladex.orders.handlers.ExportExcelHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import org.eclipse.core.internal.preferences.EclipsePreferences;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.services.EMenuService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrdersPartTest {

	/**
	 * Display.getDefault creates or returns the display of this thread, and every widget must be
	 * used on that thread.
	 */
	private final Display display = Display.getDefault();
	private final TestOrders service = new TestOrders();
	/**
	 * An in-memory node; storedLayoutIsRestored stores the layout into it and reopens from it.
	 */
	private final IEclipsePreferences prefs = new EclipsePreferences();
	/**
	 * Collects the first argument of each selection service call.
	 */
	private final List<Object> selections = new ArrayList<>();
	private Shell shell;
	private OrdersPart part;
	private TableViewer viewer;
	private Table table;

	@BeforeEach
	void open() throws Exception {
		// Rows 0 and 1 share order F/2026/1 with different items, and row 2 is order 3.
		service.rows.addAll(List.of(row(1, "DADO", "DADO M6", "100"), row(1, "VITE", "VITE M6", "9"),
				row(3, "RONDELLA", "RONDELLA 6", "10")));
		// The row is closed before the part opens, so its Saldo riga cell starts ticked.
		service.rows.get(2).getSource().setClosed(true);
		open(prefs);
	}

	private void open(IEclipsePreferences node) throws Exception {
		shell = new Shell(display);
		shell.setSize(1400, 600);
		part = new OrdersPart();
		part.orderService = service;
		// Every menu service call returns false.
		inject("menuService", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { EMenuService.class },
				(p, m, a) -> false));
		inject("selectionService", Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ESelectionService.class }, (p, m, a) -> {
					// Records what the part publishes and returns null.
					selections.add(a[0]);
					return null;
				}));
		// The composite takes the preferences node that it restores widths and column order from.
		part.createComposite(shell, node);
		shell.open();
		// A full layout settles column widths before tests read them.
		shell.layout(true, true);
		viewer = (TableViewer) field("tableViewer").get(part);
		table = viewer.getTable();
	}

	private void inject(String name, Object value) throws Exception {
		field(name).set(part, value);
	}

	/**
	 * setAccessible allows private fields of OrdersPart to be read and written.
	 */
	private static Field field(String name) throws Exception {
		Field f = OrdersPart.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Looks up the index by header text and throws AssertionError naming the label when no column
	 * has it.
	 */
	private int column(String label) {
		for (int i = 0; i < table.getColumnCount(); i++)
			if (table.getColumn(i).getText().equals(label))
				return i;
		throw new AssertionError(label);
	}

	private List<String> column(String label, int... items) {
		// Reads the given item indexes in the table's current order, after any sort or filter.
		return Arrays.stream(items).mapToObj(i -> table.getItem(i).getText(column(label))).toList();
	}

	private void edit(OrderTmp row, String label, String text) {
		// Activates the cell editor; the visible Text inside the table is that editor, and
		// DefaultSelection applies its value as Enter would.
		viewer.editElement(row, column(label));
		Text editor = find(table, Text.class, Text::getVisible);
		editor.setText(text);
		editor.notifyListeners(SWT.DefaultSelection, new Event());
	}

	/** Presses the default button of each dialog opened over the shell until it closes, and keeps their titles. */
	private void answerDialogs(List<String> titles) {
		// Polls every 50 ms on the UI thread. A modal dialog runs a nested event loop, so the
		// timer still fires while the test waits inside the dialog's open call. It reschedules
		// itself until the shell is disposed.
		display.timerExec(50, new Runnable() {
			@Override
			public void run() {
				if (shell.isDisposed())
					return;
				for (Shell dialog : shell.getShells()) {
					titles.add(dialog.getText());
					// Pressing the default button accepts the dialog and lets the waiting call
					// return.
					dialog.getDefaultButton().notifyListeners(SWT.Selection, new Event());
				}
				display.timerExec(50, this);
			}
		});
	}

	@Test
	void listsTheOrdersInOrderTmpColumns() {
		// Creating the part loads the orders exactly once.
		assertEquals(List.of("getOrders F"), service.calls);
		assertEquals(List.of("Codice cli/for", "Descrizione cli/for", "T.O.", "A.O.", "N.O.", "Articolo",
				"Descrizione Articolo", "Riferimento di testata", "Data consegna", "Data partenza (ETD)",
				"Data consegna orig.", "ETA", "Riferimento contratto", "Lettera di credito", "Qtà ordinata",
				"Qtà consegnata", "Residuo", "Prezzo", "Sc 1", "Sc 2", "Sc 3", "Importo", "Valuta", "Data ordine",
				"Vs riferimento", "Ns riferimento", "Codice IVA", "Codice c/o fornitore", "Qtà viaggiante",
				"deposito", "Saldo riga"), Arrays.stream(table.getColumns()).map(TableColumn::getText).toList());
		assertEquals(100, table.getColumn(0).getWidth());
		assertEquals(350, table.getColumn(1).getWidth());
		// Row 0 shows account 42 as 00042, the price with five decimals, and Importo as 100 ×
		// 1.00000 = 100.00. ETA and Saldo riga are blank for an open row.
		assertEquals(List.of("00042", "2026", "DADO M6", "15/03/2026", "", "100.00", "1.00000", "100.00", ""),
				Arrays.stream(new String[] { "Codice cli/for", "A.O.", "Descrizione Articolo", "Data consegna",
						"ETA", "Qtà ordinata", "Prezzo", "Importo", "Saldo riga" })
						.map(label -> table.getItem(0).getText(column(label))).toList());
		// The closed row shows a check mark.
		assertEquals("\u2714", table.getItem(2).getText(column("Saldo riga")));
	}

	@Test
	void exportWritesTheHeadersThenTheRowsAsShown() throws Exception {
		MPart active = MBasicFactory.INSTANCE.createPart();
		active.setObject(part);
		EPartService parts = (EPartService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { EPartService.class }, (p, m, a) -> active);
		Path tmp = Path.of(System.getProperty("java.io.tmpdir"));
		List<Path> before;
		try (Stream<Path> files = Files.list(tmp)) {
			// Lists the temp directory beforehand so the new export file can be told apart.
			before = files.toList();
		}
		new ExportExcelHandler().execute(shell, parts);
		Path written;
		try (Stream<Path> files = Files.list(tmp)) {
			// The file written is the one named export*.xlsx that was not there before.
			written = files.filter(f -> f.getFileName().toString().matches("export.*\\.xlsx") && !before.contains(f))
					.findFirst().orElseThrow();
		}
		try (Workbook wb = WorkbookFactory.create(written.toFile())) {
			Sheet sheet = wb.getSheet("Dati");
			// One header row plus the three data rows.
			assertEquals(4, sheet.getPhysicalNumberOfRows());
			assertEquals("Codice cli/for", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals("DADO M6", sheet.getRow(1).getCell(column("Descrizione Articolo")).getStringCellValue());
			// Cells hold the text as shown in the table, "100.00", not a number.
			assertEquals("100.00", sheet.getRow(1).getCell(column("Qtà ordinata")).getStringCellValue());
		} finally {
			// The file is deleted even when an assertion fails.
			Files.delete(written);
		}
	}

	@Test
	void reloadReadsTheOrdersAgain() {
		// The row is added after opening, so it appears only once Ricarica reloads the orders.
		service.rows.add(row(4, "BULLONE", "BULLONE M8", "5"));
		press(shell, "Ricarica");
		assertEquals(4, table.getItemCount());
	}

	@Test
	void filtersOnEnterOverTheFilterableColumns() {
		Text search = find(shell, Text.class, t -> "Filtro dati".equals(t.getMessage()));
		Event enter = new Event();
		enter.detail = SWT.TRAVERSE_RETURN;
		search.setText("vite");
		// Typing alone does not filter; only Enter applies the text.
		assertEquals(3, table.getItemCount());
		search.notifyListeners(SWT.Traverse, enter);
		// "vite" matches "VITE M6" without regard to case.
		assertEquals(List.of("VITE M6"), column("Descrizione Articolo", 0));
		search.setText("00042");
		search.notifyListeners(SWT.Traverse, enter);
		// The shown account code 00042 matches no row, so that column is not searched by the
		// filter.
		assertEquals(0, table.getItemCount());
		search.setText("");
		search.notifyListeners(SWT.Traverse, enter);
		// An empty filter shows all rows again.
		assertEquals(3, table.getItemCount());
	}

	@Test
	void headerClickSortsByValueThenReverses() {
		TableColumn ordered = table.getColumn(column("Qtà ordinata"));
		// The first click sorts ascending by numeric value, 9 < 10 < 100; text order would give
		// 10.00, 100.00, 9.00.
		ordered.notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of("9.00", "10.00", "100.00"), column("Qtà ordinata", 0, 1, 2));
		// A second click on the same column reverses the order.
		ordered.notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of("100.00", "10.00", "9.00"), column("Qtà ordinata", 0, 1, 2));
	}

	@Test
	void editsWriteThroughTheOrderService() {
		OrderTmp row = service.rows.get(0);
		edit(row, "Riferimento contratto", "C-7");
		edit(row, "Data consegna", "01/04/2026");
		// The invalid date makes no call, so five edits give four updateOrder calls, each logging
		// C-7 because the first edit set it.
		edit(row, "Data consegna", "31/13/2026");
		edit(row, "Riferimento di testata", "Urgente");
		edit(row, "Data ordine", "02/01/2026");
		assertEquals(List.of("getOrders F", "updateOrder C-7", "updateOrder C-7", "updateOrder C-7", "updateOrder C-7"),
				service.calls);
		assertEquals(LocalDate.of(2026, 4, 1), row.getStartDate());
		assertEquals(List.of("C-7"), column("Riferimento contratto", 0));
		// the second row is on the same order
		assertEquals(List.of("Urgente", "Urgente", ""), column("Riferimento di testata", 0, 1, 2));
		// The order date belongs to the header, so both rows of order 1 show it; row 2 keeps its
		// own 10/01/2026.
		assertEquals(List.of("02/01/2026", "02/01/2026", "10/01/2026"), column("Data ordine", 0, 1, 2));
	}

	@Test
	void aFailedWriteReloadsTheRow() {
		List<String> dialogs = new ArrayList<>();
		// updateOrder records its call and then throws this exception.
		service.updateFailure = new IllegalStateException("DB non raggiungibile");
		answerDialogs(dialogs);
		edit(service.rows.get(0), "Riferimento contratto", "C-7");
		// A single error dialog titled Errore opens and is answered.
		assertEquals(List.of("Errore"), dialogs);
		assertEquals(List.of("getOrders F", "updateOrder C-7", "refreshOrder"), service.calls);
		// After the failure the part calls refreshOrder, and the cell shows "STORED" from
		// TestOrders.refreshOrder.
		assertEquals(List.of("STORED"), column("Riferimento contratto", 0));
	}

	@Test
	void quantityEditCallsChangeQty() {
		OrderTmp row = service.rows.get(1);
		// A quantity edit goes to changeQty, not to updateOrder, and "12,5" arrives as 12.5.
		edit(row, "Qtà ordinata", "12,5");
		assertEquals(List.of("getOrders F", "changeQty 12.5"), service.calls);
		assertFalse(row.isUpdatedQty());
	}

	@Test
	void tickingSaldoRigaClosesTheRowOnceConfirmed() {
		List<String> dialogs = new ArrayList<>();
		answerDialogs(dialogs);
		// unticking the closed row asks nothing and closes nothing
		viewer.editElement(service.rows.get(2), column("Saldo riga"));
		viewer.editElement(service.rows.get(0), column("Saldo riga"));
		assertEquals(List.of("Conferma saldo riga"), dialogs);
		// Once confirmed, the part calls updateOrder (with the empty reference, hence the trailing
		// space) and then forceClosed. Row 0 then leaves the table, and VITE moves to index 0.
		assertEquals(List.of("getOrders F", "updateOrder ", "forceClosed"), service.calls);
		assertEquals(List.of("VITE M6", "RONDELLA 6"), column("Descrizione Articolo", 0, 1));
	}

	@Test
	void selectedRowGoesToTheSelectionService() {
		viewer.setSelection(new StructuredSelection(service.rows.get(1)));
		// Clearing the selection publishes null.
		viewer.setSelection(StructuredSelection.EMPTY);
		assertEquals(Arrays.asList(service.rows.get(1), null), selections);
	}

	@Test
	void storedLayoutIsRestored() throws Exception {
		table.getColumn(0).setWidth(160);
		// The order array must name all 31 columns; this one swaps the first two.
		table.setColumnOrder(new int[] { 1, 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
				22, 23, 24, 25, 26, 27, 28, 29, 30 });
		// Writes widths and order into prefs; the shell is then disposed and a new part is opened
		// from the same node.
		part.storeState(prefs);
		shell.dispose();

		open(prefs);
		assertEquals(160, table.getColumn(0).getWidth());
		assertArrayEquals(new int[] { 1, 0, 2 }, Arrays.copyOf(table.getColumnOrder(), 3));
	}
}
