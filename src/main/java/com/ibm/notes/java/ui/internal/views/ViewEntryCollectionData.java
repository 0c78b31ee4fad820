package com.ibm.notes.java.ui.internal.views;

import com.ibm.notes.java.ui.adapters.NotesUIViewAdapter;
import com.ibm.notes.java.ui.views.NotesUICategoryEntry;
import com.ibm.notes.java.ui.views.NotesUIDocumentEntry;
import com.ibm.notes.java.ui.views.NotesUITotalEntry;
import com.ibm.notes.java.ui.views.NotesUIViewEntry;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Container class for storing and parsing Notes collection entries (selected, all or actionable).
 *
 */
public class ViewEntryCollectionData {

	private IStructuredSelection selection;
	private NotesUIViewEntry firstEntry;
	private int size;
	private ViewIPCRequestType requestType;
	private String headlessDbId;
	private String runtimeId;
	/**
	 * 0 means no window handle is set, and getRequest then falls back to the headless and runtime
	 * ids.
	 */
	private int hwnd = 0;
	private boolean isGutterEnabled;
	private NotesUIViewAdapter viewAdapter;
	private Set<String> selectionProviderUnidSet;
	private Set<NotesUIViewEntry> uniqueSelectionEntries;

	/**
	 * Constructor.
	 *
	 * @param selection structured selection
	 * @param firstEntry first entry
	 * @param size size
	 * @param requestType request type
	 * @param isGutterEnabled is gutter enabled
	 * @param adapter the view adapter
	 */
	public ViewEntryCollectionData(
			IStructuredSelection selection,
			NotesUIViewEntry firstEntry,
			int size,
			ViewIPCRequestType requestType,
			boolean isGutterEnabled,
			NotesUIViewAdapter adapter) {
		// The delegated constructor must run first because it creates the sets that
		// initUniqueEntries fills. The selection must be assigned before initUniqueEntries reads
		// it.
		this(requestType, size, firstEntry,adapter);
		this.selection = selection;
		this.isGutterEnabled = isGutterEnabled;
		this.initUniqueEntries();
	}

	
	/**
	 * Constructor without a selection.
	 * @param requestType
	 * @param size
	 * @param firstEntry
	 * @param adapter
	 */
	public ViewEntryCollectionData(ViewIPCRequestType requestType, int size, NotesUIViewEntry firstEntry, NotesUIViewAdapter adapter){
		super();
		
		this.requestType = requestType;
		this.size = size;
		this.firstEntry = firstEntry;
		this.viewAdapter = adapter;
		selectionProviderUnidSet = new HashSet<String>();
		uniqueSelectionEntries = new LinkedHashSet<NotesUIViewEntry>();
	}
	
	/**
	 * Init the unique selection set, keeping only one document entry per UNID.
	 */
	@SuppressWarnings("rawtypes")
	private void initUniqueEntries() {
	 
		Iterator it = getSelection().toList().iterator();

		while (it.hasNext()) {
			Object obj = it.next();
			// Selected objects that are not view entries are dropped.
			if (!(obj instanceof NotesUIViewEntry)) {
                continue;
            }

		    // Category and total entries are kept as given. Only document entries are deduplicated
		    // by UNID, so a document that appears twice keeps only its first entry. The linked set
		    // keeps the selection order.
		    if (obj instanceof NotesUICategoryEntry || obj instanceof NotesUITotalEntry) {
		        uniqueSelectionEntries.add((NotesUIViewEntry)obj);
		    } else {
			    // Every other view entry is cast to a document entry; any other subtype throws a
			    // ClassCastException here.
			    NotesUIDocumentEntry documentEntry = (NotesUIDocumentEntry)obj;
			    if (!selectionProviderUnidSet.contains(documentEntry.getDocumentData().getUnid())) {
				    selectionProviderUnidSet.add(documentEntry.getDocumentData().getUnid());
				    uniqueSelectionEntries.add(documentEntry);
				}
			}
		}
	}

	/**
	 * The headless id for the entry.
	 * @return the headless id
	 */
	public String getHeadlessDbId() {
		return headlessDbId;
	}
	
	/**
	 * Sets the headless id.
	 * @param headlessDbId the headless id
	 */
	public void setHeadlessDbId(String headlessDbId) {
		this.headlessDbId = headlessDbId;
	}

	/**
	 * The runtime id for the entry.
	 * @return the runtime id
	 */
	public String getRuntimeId() {
		return runtimeId;
	}
	
	/**
	 * Sets the runtime id.
	 * @param runtime the runtime id
	 */
	public void setRuntimeId(String runtime) {
		this.runtimeId = runtime;
	}

	/**
	 * Returns the selection data.
	 * @return the structured selection data
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}
	
	/**
	 * Returns the first entry.
	 * @return the first entry
	 */
	public NotesUIViewEntry getFirstEntry() {
		return firstEntry;
	}
	
	/**
	 * Gets the number of entries.
	 * @return number of entries
	 */
	public int getSize() {
		int rtn = size;
		// Example: an actionable request with gutters enabled, size 0 and 3 selected rows returns
		// 3. The constructor without a selection leaves the gutter flag false, so it never reads
		// the null selection.
		if(	requestType ==  ViewIPCRequestType.ACTIONABLE_ENTRIES && 
			isGutterEnabled &&
			size == 0){
			/*
			 * If no gutters are selected, then operate on the currently selected entries.
			 */
			rtn = selection.size();
		}
		return rtn;
	}
	
	/**
	 * returns the type of request.
	 * @return the request type
	 */
	public ViewIPCRequestType getRequestType() {
		return requestType;
	}
	
	/**
	 * Returns the corresponding request object.
	 * @return the request object
	 */
	public ViewEntryCollectionRequest getRequest() {
		ViewEntryCollectionRequest rtn = null;
		
		if(getRequestType() == ViewIPCRequestType.SELECTED_ENTRIES || 
		   getRequestType() == ViewIPCRequestType.ACTIONABLE_ENTRIES){

			// A positive hwnd takes precedence over the ids. Request types other than selected,
			// actionable or all entries give null.
			if( getHwnd() > 0) {
                rtn = new SelectedEntriesRequest(getHwnd());
            } else {
                rtn = new SelectedEntriesRequest(getHeadlessDbId(), getRuntimeId());
            }

		} else if(getRequestType() == ViewIPCRequestType.ALL_ENTRIES){
			rtn = new GetAllEntriesRequest(getHeadlessDbId(), getRuntimeId());			
		}
		
		return rtn;
	}
	
	/**
	 * returns the set of UNIQUE entries that were selected. 
	 * @return the set of entries
	 */
	public Set<NotesUIViewEntry> getUniqueSelectionEntriesSet(){
		return uniqueSelectionEntries;
	}
	
	/** returns the view adapter.
	 * @return the adapter
	 */
	public NotesUIViewAdapter getViewAdapter(){
		return viewAdapter;
	}


	public int getHwnd() {
		return hwnd;
	}

	public void setHwnd(int hwnd) {
		this.hwnd = hwnd;
	}

}
