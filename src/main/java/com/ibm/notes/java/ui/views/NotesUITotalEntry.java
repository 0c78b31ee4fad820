package com.ibm.notes.java.ui.views;

/**
 * A total row of a Notes view.
 *
 */
public class NotesUITotalEntry extends NotesUIViewEntry {
}
