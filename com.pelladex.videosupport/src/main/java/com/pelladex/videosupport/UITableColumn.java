package com.pelladex.videosupport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter as a table column for {@link ATableBuilder}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UITableColumn {

	String label();

	int columnOrder() default 0;

	int columnSize() default 0;

	boolean sortable() default false;

	boolean filterable() default false;

	boolean editable() default false;

	/** Decimals shown for BigDecimal values. */
	int scale() default 0;
}
