package com.ibm.notes.java.ui.internal;

import com.ibm.workplace.notes.ipc.NotesService;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 *
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	private NotesService notesService;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		notesService = new NotesService();
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		notesService = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 * @return the shared instance, or null when the plug-in is not started
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns the service that carries requests to the Notes client.
	 * @return the notes service made at start
	 */
	public NotesService getNotesService() {
		return notesService;
	}
}
