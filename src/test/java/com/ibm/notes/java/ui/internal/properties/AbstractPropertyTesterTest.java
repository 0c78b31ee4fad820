/*
 * Extends AbstractPropertyTester so the test can call its protected matching and background
 * helpers directly. test is overridden only so the class can be instantiated.
 */
package com.ibm.notes.java.ui.internal.properties;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.ibm.notes.java.ui.adapters.NotesBackgroundElement;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.runtime.IAdaptable;
import org.junit.Test;

/**
 * A property tester of its own, to reach the helpers that testers share.
 */
public class AbstractPropertyTesterTest extends AbstractPropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		return false;
	}

	@Test
	public void isMatchMatchesTheWholeValueIgnoringCase() {
		// The pattern must cover the whole value, case ignored: "ail" fails on "MailFile", and a
		// null value never matches.
		assertTrue(isMatch("mail*", "MailFile"));
		assertTrue(isMatch("m?il", "MAIL"));
		assertFalse(isMatch("ail", "MailFile"));
		assertFalse(isMatch("*", null));
	}

	@Test
	public void findMatchFindsThePatternInsideTheValue() {
		// Unlike isMatch, a match anywhere in the value is enough: "a?l" finds "ail" inside
		// "MailFile".
		assertTrue(findMatch("a?l", "MailFile"));
		assertFalse(findMatch("mail", "Inbox"));
	}

	@Test
	public void containsMatchLooksForAnyMatchingElement() {
		assertTrue(containsMatch("mail*", Arrays.asList("Inbox", "MailFile")));
		assertFalse(containsMatch("mail*", Arrays.asList("Inbox")));
		// Empty and null collections both give false, even for "*".
		assertFalse(containsMatch("*", Collections.<String>emptyList()));
		assertFalse(containsMatch("*", null));
	}

	@Test
	public void setBackgroundFlagsOnlyTheAdapterOfAnAdaptable() {
		NotesBackgroundElement element = mock(NotesBackgroundElement.class);
		IAdaptable selection = mock(IAdaptable.class);
		when(selection.getAdapter(NotesBackgroundElement.class)).thenReturn(element);
		setBackground(selection, true);
		verify(element).setBackgroundJob(true);

		// This element is not an IAdaptable, so setBackground must not touch it at all, even
		// though it is itself a NotesBackgroundElement.
		NotesBackgroundElement notAdaptable = mock(NotesBackgroundElement.class);
		setBackground(notAdaptable, true);
		verifyNoInteractions(notAdaptable);
	}
}
