package com.ibm.notes.java.ui.prompt;

import com.ibm.notes.java.ui.internal.Activator;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.ServiceLoader;

import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Does the host client's part for one prompt: makes the Display, starts the plug-in with a
 * context from a real OSGi framework, asks the prompt and prints the answer. The plug-in is
 * not stopped: saving its preferences needs the whole platform.
 * Arguments: the title, the prompt, then the default (several make an array, none asks without one).
 *
 */
public class PromptExample {

	public static void main(String[] args) throws Exception {
		Display display = new Display();
		Framework framework = startFramework();
		new Activator().start(framework.getBundleContext());
		try {
			Object initialValue = args.length > 3 ? Arrays.copyOfRange(args, 2, args.length) : args.length == 3 ? args[2] : null;
			// The stand-in client answers every kind of prompt alike.
			Object answer = Prompter.getInstance().prompt(0, args[0], args[1], initialValue, null);
			System.out.println(answer instanceof String[] ? String.join(", ", (String[]) answer) : answer); //$NON-NLS-1$
		} finally {
			display.dispose();
			framework.stop();
			framework.waitForStop(0);
		}
	}

	/**
	 * @return a started OSGi framework that keeps its storage in a new temporary folder
	 */
	static Framework startFramework() throws Exception {
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(
				Collections.singletonMap(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString())); //$NON-NLS-1$
		framework.init();
		framework.start();
		return framework;
	}
}
