/*
 * Tests StateTracker against a Mockito workbench, with no running client. startTracker mocks
 * PlatformUI statically so that building the tracker finds a workbench, window, part service and
 * page, then captures the window and part listeners it registers, so each test can fire events
 * straight into them. The tests expect getPart to fall back to the active part before any event,
 * to follow activated views but not editors, and to clear only when the tracked part closes. They
 * also expect the part listener to be removed and re-added as the window deactivates and
 * activates.
 */
package com.ibm.notes.java.ui.internal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

/**
 * The client's running workbench can't run here: Mockito stands in for it, and the test catches
 * the listeners that the tracker adds.
 */
public class StateTrackerTest {

	private MockedStatic<PlatformUI> platform;
	private IWorkbenchWindow window = mock(IWorkbenchWindow.class);
	private IPartService partService = mock(IPartService.class);
	private IWorkbenchPage page = mock(IWorkbenchPage.class);
	private IWindowListener windowListener;
	private IPartListener partListener;
	private StateTracker tracker;

	@Before
	public void startTracker() {
		IWorkbench workbench = mock(IWorkbench.class);
		// The static mock must exist before the tracker is built. It belongs to this thread until
		// it is closed in stopWorkbench, and a second mockStatic of PlatformUI on the same thread
		// fails while this one is still open.
		platform = mockStatic(PlatformUI.class);
		platform.when(PlatformUI::getWorkbench).thenReturn(workbench);
		when(workbench.getActiveWorkbenchWindow()).thenReturn(window);
		when(window.getPartService()).thenReturn(partService);
		when(window.getPages()).thenReturn(new IWorkbenchPage[] {page});
		// By default the page has no open views; view() replaces this stub with a single
		// reference.
		when(page.getViewReferences()).thenReturn(new IViewReference[0]);
		tracker = new StateTracker();
		ArgumentCaptor<IWindowListener> windowListeners = ArgumentCaptor.forClass(IWindowListener.class);
		// verify checks for exactly one call, so the constructor must add the window listener
		// once; the captor keeps that listener so window events can be fired.
		verify(workbench).addWindowListener(windowListeners.capture());
		windowListener = windowListeners.getValue();
		ArgumentCaptor<IPartListener> partListeners = ArgumentCaptor.forClass(IPartListener.class);
		// The part listener is also added once during construction;
		// thePartListenerFollowsTheActiveWindow counts on that first call.
		verify(partService).addPartListener(partListeners.capture());
		partListener = partListeners.getValue();
	}

	@After
	public void stopWorkbench() {
		platform.close();
	}

	/**
	 * Each mocked part's site reports the same mocked window that the workbench returns as active.
	 */
	private <T extends IWorkbenchPart> T part(Class<T> type) {
		T part = mock(type);
		IWorkbenchPartSite site = mock(IWorkbenchPartSite.class);
		when(part.getSite()).thenReturn(site);
		when(site.getWorkbenchWindow()).thenReturn(window);
		return part;
	}

	/**
	 * Each call overwrites the page's view references, so only the latest view is listed, and
	 * getView(false) on it returns that view.
	 */
	private IViewPart view() {
		IViewPart view = part(IViewPart.class);
		IViewReference reference = mock(IViewReference.class);
		when(reference.getView(false)).thenReturn(view);
		when(page.getViewReferences()).thenReturn(new IViewReference[] {reference});
		return view;
	}

	@Test
	public void beforeAnyEventThePartIsTheActivePart() {
		IEditorPart editor = part(IEditorPart.class);
		when(partService.getActivePart()).thenReturn(editor);
		assertSame(editor, tracker.getPart());
	}

	@Test
	public void anActivatedViewIsTrackedAndAnEditorIgnored() {
		IViewPart view = view();
		partListener.partActivated(view);
		assertSame(view, tracker.getPart());
		// An activated editor must leave the tracked view unchanged.
		partListener.partActivated(part(IEditorPart.class));
		assertSame(view, tracker.getPart());
	}

	@Test
	public void onlyClosingTheTrackedPartClearsIt() {
		IViewPart view = view();
		partListener.partActivated(view);
		// Closing a part other than the tracked one keeps the tracked part.
		partListener.partClosed(part(IEditorPart.class));
		assertSame(view, tracker.getPart());
		partListener.partClosed(view);
		assertNull(tracker.getPart());
	}

	@Test
	public void thePartListenerFollowsTheActiveWindow() {
		windowListener.windowDeactivated(window);
		verify(partService).removePartListener(partListener);
		windowListener.windowActivated(window);
		// Two calls are expected: one from the constructor and one from this activation.
		verify(partService, times(2)).addPartListener(partListener);
	}
}
