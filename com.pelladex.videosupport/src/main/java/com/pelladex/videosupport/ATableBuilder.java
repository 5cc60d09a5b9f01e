/*
 * Turns annotated getters into table behaviour: get only stores its arguments, and init does all
 * the work once the viewer exists. init reads the marked getters, puts a TableColumnLayout on the
 * table's parent and adds one column per getter. Header clicks go to sort, which installs a new
 * comparator, and edits go to an Editing instance that parses the input, calls the matching
 * setter, notifies the listener and marks the part dirty. Labels, the filter and the text editor's
 * start value all go through text, so what is shown is also what is matched and edited.
 */
package com.pelladex.videosupport;

import com.pelladex.videosupport.jfacesupport.IModelModifyListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.eclipse.e4.ui.model.application.ui.MDirtyable;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Builds a TableViewer's columns from the getters of a model class marked with
 * {@link UITableColumn}: labels, widths, sorting on header click, a text filter and in-place
 * editing written through an {@link IModelModifyListener}.
 */
public class ATableBuilder {

	/**
	 * Used for display and also for parsing typed dates, so an edited date must be typed
	 * day/month/year with slashes.
	 */
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	private final TableViewer viewer;
	/**
	 * Read again at every filter pass; the cell text is upper-cased but this value is not, so a
	 * lower-case letter in it never matches.
	 */
	private final Supplier<String> filter;
	private final IModelModifyListener listener;
	private final Class<?> modelClass;
	private final MDirtyable part;

	private ATableBuilder(TableViewer viewer, Supplier<String> filter, IModelModifyListener listener,
			Class<?> modelClass, MDirtyable part) {
		this.viewer = viewer;
		this.filter = filter;
		this.listener = listener;
		this.modelClass = modelClass;
		this.part = part;
	}

	/** part, when not null, is marked dirty after each edit. */
	public static ATableBuilder get(TableViewer viewer, Supplier<String> filter, IModelModifyListener listener,
			Class<?> modelClass, MDirtyable part) {
		return new ATableBuilder(viewer, filter, listener, modelClass, part);
	}

	/**
	 * Each call adds a further set of columns and another filter, so it is meant to run once per
	 * viewer.
	 */
	public void init() throws Exception {
		// getMethods has no fixed order: ties on columnOrder are kept in name order
		List<Method> getters = Arrays.stream(modelClass.getMethods())
				.filter(m -> m.isAnnotationPresent(UITableColumn.class))
				.sorted(Comparator.comparingInt((Method m) -> m.getAnnotation(UITableColumn.class).columnOrder())
						.thenComparing(Method::getName))
				.toList();
		TableColumnLayout layout = new TableColumnLayout();
		// This replaces any layout the parent had, so the table should be the parent's only child.
		viewer.getTable().getParent().setLayout(layout);
		for (Method getter : getters) {
			UITableColumn ann = getter.getAnnotation(UITableColumn.class);
			TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
			column.getColumn().setText(ann.label());
			column.getColumn().setMoveable(true);
			// The true makes the column resizable; with the default columnSize of 0 the column
			// starts zero pixels wide.
			layout.setColumnData(column.getColumn(), new ColumnPixelData(ann.columnSize(), true));
			column.setLabelProvider(new ColumnLabelProvider() {
				@Override
				public String getText(Object element) {
					return text(getter, element);
				}
			});
			if (ann.sortable())
				column.getColumn().addListener(SWT.Selection, e -> sort(column.getColumn(), getter));
			// Without a public setter taking exactly the getter's return type, the column stays
			// read-only without any error.
			if (ann.editable())
				setter(getter).ifPresent(setter -> column.setEditingSupport(new Editing(getter, setter)));
		}
		viewer.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer v, Object parent, Object element) {
				String f = filter.get();
				// A null or empty filter keeps every row; otherwise one filterable column
				// containing it is enough, and with no filterable columns any non-empty filter
				// hides all rows.
				return f == null || f.isEmpty() || getters.stream()
						.filter(g -> g.getAnnotation(UITableColumn.class).filterable())
						.anyMatch(g -> text(g, element).toUpperCase().contains(f));
			}
		});
	}

	private Optional<Method> setter(Method getter) {
		// Only a leading prefix is replaced: getPrice gives setPrice and isActive gives setActive.
		String name = getter.getName().replaceFirst("^(get|is)", "set");
		try {
			return Optional.of(modelClass.getMethod(name, getter.getReturnType()));
		} catch (NoSuchMethodException e) {
			return Optional.empty();
		}
	}

	/** A first click sorts up, a click on the same column again reverses. */
	private void sort(TableColumn column, Method getter) {
		Table table = viewer.getTable();
		// The first click on a column gives UP, a second click on it gives DOWN and a third gives
		// UP again; clicking another column starts at UP.
		int direction = table.getSortColumn() == column && table.getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP;
		table.setSortColumn(column);
		table.setSortDirection(direction);
		// Values are compared with their own compareTo, so a column whose type is not Comparable
		// throws ClassCastException when sorted; nulls come first when ascending.
		Comparator<Object> byValue = Comparator.comparing(row -> (Comparable<Object>) value(getter, row),
				Comparator.nullsFirst(Comparator.naturalOrder()));
		viewer.setComparator(new ViewerComparator() {
			@Override
			public int compare(Viewer v, Object a, Object b) {
				// Descending swaps the arguments rather than the order, so nulls move to the end.
				return direction == SWT.UP ? byValue.compare(a, b) : byValue.compare(b, a);
			}
		});
	}

	private static Object value(Method getter, Object row) {
		try {
			return getter.invoke(row);
		} catch (ReflectiveOperationException e) {
			// Exceptions thrown by the getter arrive here as InvocationTargetException and are
			// wrapped as well.
			throw new IllegalStateException(e);
		}
	}

	private static String text(Method getter, Object row) {
		Object value = value(getter, row);
		if (value instanceof BigDecimal d)
			return d.setScale(getter.getAnnotation(UITableColumn.class).scale(), RoundingMode.HALF_UP).toPlainString();
		if (value instanceof LocalDate d)
			return DATE.format(d);
		if (value instanceof Boolean b)
			return b ? "\u2714" : "";
		return value == null ? "" : value.toString();
	}

	/** Edits a column as text, or with a check box for booleans, and writes it through the listener. */
	private class Editing extends EditingSupport {

		private final Method getter;
		private final Method setter;
		private final CellEditor editor;

		Editing(Method getter, Method setter) {
			super(viewer);
			this.getter = getter;
			this.setter = setter;
			// Only a primitive boolean gets a check box; a Boolean getter is edited as text.
			this.editor = getter.getReturnType() == boolean.class ? new CheckboxCellEditor(viewer.getTable())
					: new TextCellEditor(viewer.getTable());
		}

		@Override
		protected CellEditor getCellEditor(Object element) {
			return editor;
		}

		@Override
		protected boolean canEdit(Object element) {
			return true;
		}

		@Override
		protected Object getValue(Object element) {
			// The text editor starts from the shown text, so a scale-2 BigDecimal is edited from
			// its rounded form.
			return editor instanceof CheckboxCellEditor ? value(getter, element) : text(getter, element);
		}

		@Override
		protected void setValue(Object element, Object input) {
			// Unchanged input returns at once: no setter call, no listener call and no dirty mark.
			if (input.equals(getValue(element)))
				return;
			Object parsed;
			try {
				parsed = parse(input);
			} catch (RuntimeException unparsable) {
				return;
			}
			try {
				// If the setter or the listener throws, the part is not marked dirty and the row
				// is reloaded through modelRefresh, whose result is ignored.
				setter.invoke(element, parsed);
				listener.modelUpdate(element);
				if (part != null)
					part.setDirty(true);
			} catch (Exception e) {
				APart.showErrMsg(e instanceof InvocationTargetException t ? (Exception) t.getCause() : e,
						viewer.getControl().getShell());
				listener.modelRefresh(element);
			}
			viewer.update(element, null);
		}

		private Object parse(Object input) {
			Class<?> type = getter.getReturnType();
			String text = input.toString().trim();
			if (type == BigDecimal.class)
				return new BigDecimal(text.replace(',', '.'));
			if (type == LocalDate.class)
				return text.isEmpty() ? null : LocalDate.parse(text, DATE);
			// Other types get the editor's raw value, which is a String for text editors, so a
			// setter taking another type fails in invoke and takes the error path.
			return input;
		}
	}
}
