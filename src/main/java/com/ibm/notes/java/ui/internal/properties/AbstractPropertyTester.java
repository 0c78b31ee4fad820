package com.ibm.notes.java.ui.internal.properties;

import com.ibm.notes.java.ui.adapters.NotesBackgroundElement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.internal.misc.StringMatcher;

/***
 * Base class for property testers with shared utility methods.
 *
 */
public abstract class AbstractPropertyTester extends PropertyTester {

	
	/**
	 * A Utility Method that allows any test to provide wildcard pattern matching.
	 * 
	 * @param wildcardPattern
	 * @param value
	 * @return true if the whole value matches the pattern
	 */
	protected static Boolean isMatch(String wildcardPattern, String value) {
		// A null value never matches and gives false rather than failing.
		if (value == null) {
			return new Boolean(false);
		}
		// Case is ignored and '*' and '?' act as wildcards. The whole value must match, so "mail*"
		// matches "MailFile" but "ail" does not.
		StringMatcher matcher = new StringMatcher(wildcardPattern, true, false);
		return new Boolean(matcher.match(value));
	}
	
	/**
	 * A Utility to match wildcard expressions inside a larger string.
	 * 
	 * @param wildcardPattern
	 * @param value
	 * @return true if the pattern is found somewhere in the value
	 */
	protected static Boolean findMatch(String wildcardPattern, String value) {
		if (value == null) {
			return new Boolean(false);
		}
		StringMatcher matcher = new StringMatcher(wildcardPattern, true, false);
		// Searches from index 0 to the end for the first occurrence. A null position means none
		// was found, so "ail" is found in "MailFile".
		StringMatcher.Position p = matcher.find(value, 0, value.length());
		return new Boolean(p != null);
	}

	/**
	 * A Utility Method that allows any test to check a list of values with wildcard a
	 * pattern matching.
	 * 
	 * @param wildcardPattern
	 * @param list
	 * @return true if any element in the list matches the pattern
	 */
	protected static Boolean containsMatch(String wildcardPattern, List<String> list) {
		// Both a null list and an empty list give false. The loop stops at the first matching
		// element.
		if (list == null) {
			return Boolean.FALSE;
		}
		StringMatcher matcher = new StringMatcher(wildcardPattern, true, false);
		Iterator<String> it = list.iterator();
		String name = null;
		while (it.hasNext()) {
			name = it.next();
			if (matcher.match(name)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
		
	}
	
	/**
	 * This method will convert the IStructuredSelection elements from these point
	 * forward to NotesBackground selection to allow the notes framework to 
	 * communicate with the properties in the background thread with out
	 * kicking Eclipse back on the foreground.
	 * @param masterSelection the selected element
	 * @param isBackground whether the element is used from a background job
	 */
	protected static void setBackground(Object masterSelection, boolean isBackground) {
		// Only adaptable selections that yield a NotesBackgroundElement adapter are flagged.
		// Anything else is left unchanged without error.
		if (masterSelection instanceof IAdaptable) {
			Object adapter = ((IAdaptable)masterSelection).getAdapter(NotesBackgroundElement.class);
			if (adapter instanceof NotesBackgroundElement) {
				((NotesBackgroundElement)adapter).setBackgroundJob(isBackground);
			}
		}

	}
	

}
