package com.ibm.notes.java.ui.internal;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * StateTracker tracks the current view and is always available for the
 * views to use.
 *
 * */
public class StateTracker {


	/**
	 * Part events come only from the active window: the part listener is added when a window
	 * activates and removed when it deactivates.
	 */
	private IWindowListener winListener = new IWindowListener() {
		public void windowOpened(IWorkbenchWindow window) {
		}

		public void windowClosed(IWorkbenchWindow window) {
		}

		public void windowActivated(IWorkbenchWindow window) {
			IPartService service = window.getPartService();
			service.addPartListener(partListener);
		}

		public void windowDeactivated(IWorkbenchWindow window) {
			window.getPartService().removePartListener(partListener);
		}

	};
	private IWorkbenchPart part = null;

	private IPartListener partListener = new IPartListener() {

		public void partBroughtToTop(IWorkbenchPart part) {
			// we are more interested in the partActivated message
		}

		public void partOpened(IWorkbenchPart part) {
			// we are more interested in the partActivated message

		}

		public void partClosed(IWorkbenchPart part) {
			// Clear the tracked part only when that same part closes, so closing some other part
			// keeps the current one.
			if (part == StateTracker.this.part) {
				setPart(null);
			}
		}

		public void partActivated(IWorkbenchPart part) {
			// ignore views that we are hiding
			if (isOnShelf(part)) {
				//ignore
			} else {
				setPart(part);
			}
		}

		public void partDeactivated(IWorkbenchPart part) {
			//NEVER set the part to null only when the part closes
		}

		/**
		 * Determine if the given part is on the shelf.
		 *
		 * @param part
		 * @return <code>true</code> if the part is on the shelf, false otherwise
		 */
		private boolean isOnShelf(IWorkbenchPart part) {

			// The part is not on the shelf if it is a view of one of the window's pages.
			IWorkbenchPage[] pages = part.getSite().getWorkbenchWindow().getPages();
			// A part counts as on the shelf unless it is an instantiated view in one of its
			// window's pages. Editors are never view references, so they are also treated as on
			// the shelf and never become the tracked part.
			for (int i = 0; i < pages.length; i++) {
				IViewReference[] viewReferences = pages[i].getViewReferences();
				for (int j = 0; j < viewReferences.length; j++) {
					IViewPart view = viewReferences[j].getView(false);
					if (view == part) {
						return false;
					}
				}
			}

			return true;
		}

	};

	private static StateTracker instance = null;

	/***
	 * @return the singleton StateTracker object
	 */
	public static synchronized StateTracker getInstance() {
		// Synchronized so that concurrent first callers still create only one tracker.
		if (instance == null) {
			instance = new StateTracker();
		}
		return instance;
	}

	/***
	 * constructor. Adds a window listener and ensures that we can get events
	 * from the current part
	 */
	public StateTracker() {
		// The listener is registered first. The window that is already active has no activation
		// event left to deliver, so that event is replayed by hand below.
		PlatformUI.getWorkbench().addWindowListener(winListener);
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		//just fire the notification, we'll get setup.
		if (window != null) {
			winListener.windowActivated(window);
		}
	}


	//a place holder flag since we don't know any values when we start up.
	private boolean first =  true;

	/***
	 * sets the IWorkbenchPart that is the current one we should talk to.
	 *
	 * @param part the new part (can be null)
	 */
	private synchronized void setPart(IWorkbenchPart part) {
		// After any event, even one that sets null, getPart stops falling back to the workbench's
		// active part.
		first = false;
		this.part = part;
	}

	/***
	 * get the last object that turned on and off. This will only be as
	 * accurate as the ability of the listener to track well.
	 * @return the tracked part
	 */
	public synchronized IWorkbenchPart getPart() {
		// Until the first event arrives, the field holds nothing meaningful, so ask the workbench
		// directly.
		if (first) {
			//cheat, we may have missed a few events here
			return getActivePart();
		} else {
			return part;
		}
	}

	/**
	 * Returns the current active part.
	 * @return the active part.
	 */
	private IWorkbenchPart getActivePart() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Null when no window is active or the window has no part service.
		if (window == null) {
			return null;
		}
		IPartService service = window.getPartService();
		if (service == null) {
			return null;
		}
		return service.getActivePart();

	}

}
