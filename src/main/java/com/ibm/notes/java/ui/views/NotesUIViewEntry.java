package com.ibm.notes.java.ui.views;

/**
 * Base class of the entries of a Notes view.
 *
 */
public class NotesUIViewEntry {
}
