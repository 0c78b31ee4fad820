/*
 * Stand-in for the XML exporter of the host client's IPC library, which can't be had here.
 * Only the member that the plug-in calls; the escaping is handed on to commons-text.
 */
package com.ibm.workplace.notes.ipc.xml.exporter;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Writes values into XML requests.
 *
 */
public class XMLExporter {

	/**
	 * @param value the text to put into an attribute or element
	 * @return the text with the XML special characters escaped
	 */
	public static String encodeXML(String value) {
		return StringEscapeUtils.escapeXml10(value);
	}
}
