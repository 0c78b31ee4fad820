package com.ibm.notes.java.ui.internal.views;

/**
 * The kinds of view entry collections that can be requested.
 *
 */
public enum ViewIPCRequestType {
	SELECTED_ENTRIES,
	ACTIONABLE_ENTRIES,
	ALL_ENTRIES
}
