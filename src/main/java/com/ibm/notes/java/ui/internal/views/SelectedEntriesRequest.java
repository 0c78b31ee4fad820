package com.ibm.notes.java.ui.internal.views;

/**
 * Request class for getting the selected entries of the active view.
 *
 */
public class SelectedEntriesRequest extends ViewEntryCollectionRequest
{
    private static final String SELECTED_ENTRIES = "selectedentries"; //$NON-NLS-1$

    /**
     * @param headlessDbId
     * @param runtimeId
     */
    public SelectedEntriesRequest(String headlessDbId, String runtimeId) {
        super(headlessDbId, runtimeId);
    }

    /**
     *
     * @param hwnd
     */
    public SelectedEntriesRequest(int hwnd) {
        super(hwnd);
    }


    @Override
	protected String getRequestName() {
        // This becomes the element name in toXML, e.g. <request><selectedentries
        // hwnd="42"></selectedentries></request>.
        return SELECTED_ENTRIES;
    }
}
