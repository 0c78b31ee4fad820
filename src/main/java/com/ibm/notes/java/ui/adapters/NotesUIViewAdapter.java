package com.ibm.notes.java.ui.adapters;

/**
 * The adapter of a Notes view that a collection of its entries belongs to.
 *
 */
public class NotesUIViewAdapter {
}
