/*
 * Runs Prompter on a real SWT Display, with the plug-in started from a real OSGi framework
 * context; the stub NotesService answers each prompt with its default. The tests cover how XML
 * special characters and list answers make the round trip, the null answer when there is no
 * default, the display-thread rule, and how PromptResponse turns response XML into result objects.
 */
package com.ibm.notes.java.ui.prompt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.notes.java.ui.internal.Activator;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.launch.Framework;

public class PrompterTest {

	private static Display display;
	private static Framework framework;

	@BeforeClass
	public static void startPlugin() throws Exception {
		// Creating the Display on this thread makes it the display thread, which is where the
		// prompts in the other tests run.
		display = new Display();
		framework = PromptExample.startFramework();
		// Activator.start sets the shared instance and creates the NotesService.
		new Activator().start(framework.getBundleContext());
	}

	@AfterClass
	public static void stopPlatform() throws Exception {
		display.dispose();
		framework.stop();
		framework.waitForStop(0);
	}

	@Test
	public void promptGivesTheClientsAnswer() {
		String odd = "x < \"y\" & z";
		// The title, prompt and default all contain XML special characters. Because the answer
		// matches the default exactly, the text must be escaped on the way out and unescaped when
		// read back.
		assertEquals(odd, Prompter.getInstance().prompt(3, "A & \"B\" <C>", odd, odd, null));
		// The stub answers with the array default as a list; the fifth argument plays no part in
		// the answer.
		assertArrayEquals(new String[] {"Red", "Blue"},
				(String[]) Prompter.getInstance().prompt(7, "Colour", "Pick", new String[] {"Red", "Blue"}, new String[] {"Green"}));
		// With no default, the stub's prompt element has no type, and the answer is null, as for a
		// cancel.
		assertNull(Prompter.getInstance().prompt(3, "Colour", "Pick", null, null));
	}

	@Test
	public void promptOffTheDisplayThreadThrows() throws Exception {
		Throwable[] thrown = new Throwable[1];
		// The lambda cannot assign a local variable, so it stores the exception in a one-slot
		// array.
		Thread thread = new Thread(() -> {
			try {
				Prompter.getInstance().prompt(3, "Colour", "Pick", "Blue", null);
			} catch (Throwable e) {
				thrown[0] = e;
			}
		});
		thread.start();
		thread.join();
		// Calling from a thread other than the Display's must fail with an SWTException.
		assertTrue(thrown[0] instanceof SWTException);
	}

	@Test
	public void responseRules() throws Exception {
		// The cases: number gives an Integer; a list with no items gives an empty array; an item
		// without a value is skipped; a date keeps its value as a string; a string without a value
		// gives null.
		assertEquals(Integer.valueOf(42), read("<prompt type=\"number\" value=\"42\"/>"));
		assertArrayEquals(new String[0], (String[]) read("<prompt type=\"list\"></prompt>"));
		assertArrayEquals(new String[] {"a"}, (String[]) read("<prompt type=\"list\"><item/><item value=\"a\"/></prompt>"));
		assertEquals("2", read("<prompt type=\"date\" value=\"2\"/>"));
		assertNull(read("<prompt type=\"string\"/>"));
	}

	private static Object read(String xml) throws Exception {
		Prompter.PromptResponse response = new Prompter.PromptResponse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		// Parse must run before getResultObject, which reads what the parse collected.
		response.Parse();
		return response.getResultObject();
	}
}
