/*
 * Lets a part supply its content as rows of string cells for export.
 */
package com.pelladex.orders.parts;

public interface IExportablePart {
	String[][] getContent();
}
