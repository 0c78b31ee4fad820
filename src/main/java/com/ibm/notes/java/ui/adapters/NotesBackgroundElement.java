package com.ibm.notes.java.ui.adapters;

/**
 * Adapter of a selected element that the notes framework reads from a background job.
 *
 */
public interface NotesBackgroundElement {

	/**
	 * @param isBackground whether the element is used from a background job
	 */
	public void setBackgroundJob(boolean isBackground);
}
