package com.pelladex.videosupport.jfacesupport;

/**
 * Told by {@link com.pelladex.videosupport.ATableBuilder} about every row edited in a table.
 */
public interface IModelModifyListener {

	/** Writes the edited row; throwing makes the table reload it through {@link #modelRefresh}. */
	void modelUpdate(Object model);

	/** Reloads a row whose update failed. */
	default Object modelRefresh(Object model) {
		return model;
	}
}
