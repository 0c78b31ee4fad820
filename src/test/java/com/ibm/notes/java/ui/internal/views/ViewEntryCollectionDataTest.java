/*
 * Builds ViewEntryCollectionData from selections and checks three things: how selected entries are
 * deduplicated, when the size comes from the selection, and which IPC request is built and how it
 * is written as XML.
 */
package com.ibm.notes.java.ui.internal.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.notes.java.ui.views.NotesUICategoryEntry;
import com.ibm.notes.java.ui.views.NotesUIDocumentData;
import com.ibm.notes.java.ui.views.NotesUIDocumentEntry;
import com.ibm.notes.java.ui.views.NotesUITotalEntry;
import com.ibm.notes.java.ui.views.NotesUIViewEntry;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

public class ViewEntryCollectionDataTest {

	/**
	 * The selected objects become a StructuredSelection; the second and last constructor arguments
	 * are left null.
	 */
	private static ViewEntryCollectionData data(ViewIPCRequestType type, int size, boolean gutter, Object... selected) {
		return new ViewEntryCollectionData(new StructuredSelection(selected), null, size, type, gutter, null);
	}

	@Test
	public void uniqueEntriesKeepTheFirstDocumentOfEachUnid() {
		NotesUIDocumentEntry first = new NotesUIDocumentEntry(new NotesUIDocumentData("A"));
		NotesUIDocumentEntry other = new NotesUIDocumentEntry(new NotesUIDocumentData("B"));
		NotesUICategoryEntry category = new NotesUICategoryEntry();
		NotesUITotalEntry total = new NotesUITotalEntry();
		// Expected result: the string is dropped, the second document with unid "A" is dropped so
		// that the first one stays, and the category and total entries are kept in selection
		// order.
		ViewEntryCollectionData data = data(ViewIPCRequestType.SELECTED_ENTRIES, 0, false, first, "not an entry", category,
				other, new NotesUIDocumentEntry(new NotesUIDocumentData("A")), total);
		assertArrayEquals(new NotesUIViewEntry[] {first, category, other, total}, data.getUniqueSelectionEntriesSet().toArray());
	}

	@Test
	public void sizeFallsBackToTheSelectionOnlyForActionableGutterRequestsOfSizeZero() {
		// Worked case: an actionable request of size 0 with the gutter flag takes the selection's
		// size, 2. A given size of 5 is kept, and without the gutter flag, or for selected
		// entries, the size stays 0.
		assertEquals(2, data(ViewIPCRequestType.ACTIONABLE_ENTRIES, 0, true, "a", "b").getSize());
		assertEquals(5, data(ViewIPCRequestType.ACTIONABLE_ENTRIES, 5, true, "a", "b").getSize());
		assertEquals(0, data(ViewIPCRequestType.ACTIONABLE_ENTRIES, 0, false, "a", "b").getSize());
		assertEquals(0, data(ViewIPCRequestType.SELECTED_ENTRIES, 0, true, "a", "b").getSize());
	}

	@Test
	public void requestFollowsTheTypeAndPrefersTheWindowHandle() {
		ViewEntryCollectionData selected = data(ViewIPCRequestType.SELECTED_ENTRIES, 0, false);
		// With a window handle set, only hwnd is written; the headless db id set on the next line
		// does not appear.
		selected.setHwnd(42);
		selected.setHeadlessDbId("db1");
		assertEquals("<request><selectedentries hwnd=\"42\"></selectedentries></request>", selected.getRequest().toXML());
		ViewEntryCollectionData actionable = data(ViewIPCRequestType.ACTIONABLE_ENTRIES, 0, false);
		actionable.setHeadlessDbId("db1");
		// Without a window handle, actionable entries still use the selectedentries request, now
		// carrying the headless db id and runtime id.
		actionable.setRuntimeId("rt1");
		assertEquals("<request><selectedentries headlessdbid=\"db1\" runtimeid=\"rt1\"></selectedentries></request>",
				actionable.getRequest().toXML());
		// For all entries the request is getallentries: the hwnd is not written, the runtime id
		// is, and the unset db id is left out. toString gives the same XML as toXML.
		ViewEntryCollectionData all = new ViewEntryCollectionData(ViewIPCRequestType.ALL_ENTRIES, 0, null, null);
		all.setHwnd(42);
		all.setRuntimeId("rt1");
		assertEquals("<request><getallentries runtimeid=\"rt1\"></getallentries></request>", all.getRequest().toString());
	}

	@Test
	public void requestXmlWritesOnlyWhatIsSet() {
		// A handle of -1 writes no hwnd attribute.
		assertEquals("<request><selectedentries></selectedentries></request>", new SelectedEntriesRequest(-1).toString());
		// A null runtime id is left out of the XML.
		assertEquals("<request><selectedentries headlessdbid=\"db1\"></selectedentries></request>",
				new SelectedEntriesRequest("db1", null).toXML());
	}
}
