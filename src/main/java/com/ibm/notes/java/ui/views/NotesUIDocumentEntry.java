package com.ibm.notes.java.ui.views;

/**
 * A document row of a Notes view.
 *
 */
public class NotesUIDocumentEntry extends NotesUIViewEntry {

	private NotesUIDocumentData documentData;

	/**
	 * @param documentData the data of the document
	 */
	public NotesUIDocumentEntry(NotesUIDocumentData documentData) {
		this.documentData = documentData;
	}

	/**
	 * @return the data of the document
	 */
	public NotesUIDocumentData getDocumentData() {
		return documentData;
	}
}
