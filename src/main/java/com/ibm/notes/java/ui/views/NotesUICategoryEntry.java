package com.ibm.notes.java.ui.views;

/**
 * A category row of a Notes view.
 *
 */
public class NotesUICategoryEntry extends NotesUIViewEntry {
}
