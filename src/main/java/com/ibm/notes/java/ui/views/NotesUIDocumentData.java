package com.ibm.notes.java.ui.views;

/**
 * The data of a Notes document.
 *
 */
public class NotesUIDocumentData {

	private String unid;

	/**
	 * @param unid the document's universal id
	 */
	public NotesUIDocumentData(String unid) {
		this.unid = unid;
	}

	/**
	 * @return the document's universal id
	 */
	public String getUnid() {
		return unid;
	}
}
