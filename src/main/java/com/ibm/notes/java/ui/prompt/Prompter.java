package com.ibm.notes.java.ui.prompt;

import com.ibm.notes.java.ui.internal.Activator;
import com.ibm.workplace.notes.ipc.xml.exporter.XMLExporter;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.parser.SAXReader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/***
 * This class is the single place to call notes to prompt for user input.
 * 
 *
 */
class Prompter {

	private static Prompter instance = null;
	
	/**
	 * Lazy creation without synchronization. prompt() itself refuses to run off a display thread.
	 */
	protected static Prompter getInstance() {
		if (instance == null) {
			instance = new Prompter();
		}
		return instance;
	}
	
	private Prompter() {
		//we don't know anything.
	}
	
	/**
	 * Result kinds that the response parser sets from the prompt element's type attribute.
	 */
	private final static int TYPE_STR = 0;
	private final static int TYPE_NUM = 1;
	private final static int TYPE_LST = 2;

	/**
	 * This method will generate an XML request to prompt UI components.
	 *
	 * @param type type of prompt to display
	 * @param title title for the prompt
	 * @param prompt prompt's message
	 * @param initialValue initial value for the prompt
	 * @param values possible value(s) to display
	 * @return A string, list of strings, or a number
	 */
	public Object prompt(int type, String title, String prompt, Object initialValue, String[] values) {		
		// Fails before any message is built or sent when the caller is not on a thread with a
		// Display.
		if (Display.getCurrent() == null) {
			throw new SWTException(SWT.ERROR_THREAD_INVALID_ACCESS);
		}

		StringBuffer buff = new StringBuffer();

		buff.append("<request><showprompt"); //$NON-NLS-1$
		if (title != null) {
			buff.append(" title=\""); //$NON-NLS-1$
			// Title and prompt are attribute values, so they are XML-encoded. Each is omitted when
			// null.
			buff.append(XMLExporter.encodeXML(title));
			buff.append("\""); //$NON-NLS-1$
		}
		if (prompt != null) {
			buff.append(" prompt=\""); //$NON-NLS-1$
			buff.append(XMLExporter.encodeXML(prompt));
			buff.append("\""); //$NON-NLS-1$
		}
		buff.append(" type=\""); //$NON-NLS-1$
		// The caller's type is written as a plain decimal number, e.g. type="2".
		buff.append(type);
		buff.append("\""); //$NON-NLS-1$
		buff.append(">"); //$NON-NLS-1$
		if (initialValue != null) {
			// An array initial value becomes an item list; anything else is written through
			// toString().
			buff.append(getArrayXML("default", initialValue)); //$NON-NLS-1$
		}

		if (values != null) {
			buff.append(getArrayXML("values", values)); //$NON-NLS-1$
		}

		buff.append("</showprompt></request>"); //$NON-NLS-1$
		
		// The response bytes are read from slot 0 only.
		byte[][] responseBuffer = new byte[2][];
		
		if(Display.getCurrent() != null) {
		    Activator.getDefault().getNotesService().sendMessageFromUIThread(buff.toString(), responseBuffer);
		} else {
	        Activator.getDefault().getNotesService().sendMessage(buff.toString(), responseBuffer);		    
		}
		
		PromptResponse response;
		Object rc = null;
		// A parse failure is printed and null is returned, the same result as a prompt with no
		// value.
		try {
			ByteArrayInputStream b = new ByteArrayInputStream(responseBuffer[0]);
			response = new PromptResponse(b);
			response.Parse();
			rc = response.getResultObject();
		} catch (ParserException e) {
			e.printStackTrace();
		}

		return rc;
	}
	
	/**
	 * This method is a utility method that encodes the 
	 * default value or the list of values as an XML element.
	 */
	private String getArrayXML(String tag, Object value) {
		Object[] valueArray = null;
		StringBuffer buff = new StringBuffer("<"); //$NON-NLS-1$
		buff.append(tag);

		buff.append(" type=\""); //$NON-NLS-1$

		// Examples: "x" gives <default type="string" value="x"></default>, and {"a","b"} gives
		// <values type="array"><item value="a"></item><item value="b"></item></values>. The string
		// branch closes the type quote itself. The shared quote below closes either the type
		// (array) or the value (string).
		if (value instanceof Object[]) {
				buff.append("array"); //$NON-NLS-1$
				valueArray = (Object[]) value;
		} else {
			buff.append("string"); //$NON-NLS-1$
			buff.append("\""); //$NON-NLS-1$
			buff.append(" value=\""); //$NON-NLS-1$
			buff.append(XMLExporter.encodeXML(value.toString()));
		}
		buff.append("\""); //$NON-NLS-1$
		buff.append(">"); //$NON-NLS-1$
		
		if (valueArray != null) {
			for (int i = 0; i < valueArray.length; ++i) {
				buff.append("<item"); //$NON-NLS-1$
				buff.append(" value=\""); //$NON-NLS-1$
				// Each array element goes through toString(), so a null element throws a
				// NullPointerException.
				buff.append(XMLExporter.encodeXML(valueArray[i].toString()));
				buff.append("\""); //$NON-NLS-1$
				buff.append(">"); //$NON-NLS-1$
				buff.append("</item>"); //$NON-NLS-1$
			}
		}
		buff.append("</"); //$NON-NLS-1$
		buff.append(tag);
		buff.append(">"); //$NON-NLS-1$

		return buff.toString();
	}

	

	/**
	 * <b>PromptResponse</b> is used to hold the response from Notes to a
	 * showprompt request. This response can be any one
	 * of these possibilities:
	 * <UL>
	 * <LI> null
	 * <LI> a single string value
	 * <LI> a single string value that should be treated as number
	 * <LI> a list of zero or more string values
	 * </UL>
	 */
	static class PromptResponse extends SAXReader {
		
		private int type = TYPE_STR;
		private String value = null;
		
		private List list = new ArrayList();

		/**
		 * Create the instance of the XML incoming from Notes.
		 * @param in <b>InputStream</b> from Notes for the showPrompt() response
		 * @throws ParserException
		 */
		public PromptResponse(InputStream in) throws ParserException {
			super(in);
		}
		
		/**
		 * Get the response, as an object.
		 * 
		 * @return response object
		 */
		public Object getResultObject() {
			Object rc = null;

			// List responses are checked first, so zero items give an empty array, not null.
			if (type == TYPE_LST) {
				return (String[]) list.toArray(new String[list.size()]);
			} else if (value == null) {
				rc = null;
			} else if (type == TYPE_NUM) {
				// A numeric response must parse as an int; text like "3.5" throws a
				// NumberFormatException.
				rc = new Integer(value);
			} else {
				rc = value;
			}
				
			return rc;
		}
		
		/**
		 * Parsers call this method when a new XML element begins (just after
		 * parsing the new element's name).
		 * 
		 * @param nameSpaceURI	If non-null, then this is the namespace URI of the element.
		 * 						If as URI is non-null, then the QName will be the name w/o
		 * 						the namespace prefix:localname. If the namespace URI is null,
		 * 						the QName will include the complete name, and the namespace
		 * 						prefix will not be stripped. If the SAX parser feature for
		 * 						setting the URI is not turned on, this will be null.
		 * @param localName		If the URI is non-null, then this is the name of the element
		 * 						w/o the namespace prefix. If the URI is null, then the QName
		 * 						is the same as this field. If the SAX parser feature for
		 * 						setting the Local Name is not turned on, this will be null.
		 * @param qName 		The complete lexical name of the element (specifically this is
		 * 						the namespace prefix:localname; however, if there's no URI
		 * 						defined for a namespace prefix, then this qName is the same as
		 * 						the localname).
		 * @param attr 			This is a set of attributes belonging to the element. If no
		 * 						attributes are defined, this is an empty set. In the case of
		 * 						showPrompt's XML, these are the attributes "type" and "value"
		 * 						which we care about.
		 */
		public void startElement(String nameSpaceURI, String localName, String qName, Attributes attr) throws SAXException {
			
			// If we received a qName value, use it; otherwise, receive the localName
			String elementName = (qName.length() > 0) ? qName : localName;

			// Element names are matched ignoring case. An unknown type text means string, and a
			// missing type attribute keeps the previous type (string by default).
			if (elementName.equalsIgnoreCase("prompt")) {
				value = attr.getValue("value");
				String valueType = attr.getValue("type");
				if (valueType != null) {
					if (valueType.equals("number")) {
						type = TYPE_NUM;
					} else if (valueType.equals("list")) {
						type = TYPE_LST;
					} else {
						// assume TYPE_STR
						type = TYPE_STR;
					}
					
					
				}
			}
			else if (elementName.equalsIgnoreCase("item")) {
				// Items without a value attribute are skipped. Items are collected whatever the
				// type, but are returned only for list responses.
				String item = attr.getValue("value");
				if (item != null) {
					list.add(item);
				}
			}
		}
	}
}
