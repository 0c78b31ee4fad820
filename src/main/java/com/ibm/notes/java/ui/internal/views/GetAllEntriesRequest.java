package com.ibm.notes.java.ui.internal.views;

/**
 * Request class for getting all entries of a view.
 *
 */
public class GetAllEntriesRequest extends ViewEntryCollectionRequest
{
    private static final String GET_ALL_ENTRIES = "getallentries"; //$NON-NLS-1$

    /**
     * @param headlessDbId
     * @param runtimeId
     */
    public GetAllEntriesRequest(String headlessDbId, String runtimeId) {
        super(headlessDbId, runtimeId);
    }

    @Override
	protected String getRequestName() {
        return GET_ALL_ENTRIES;
    }
}
