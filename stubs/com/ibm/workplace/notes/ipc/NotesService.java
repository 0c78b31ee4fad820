/*
 * Stand-in for the host client's end of the IPC channel, which can't be had here. It answers a
 * showprompt request as a user who accepts the offered default would: the default comes back as
 * the answer, and a request without a default is answered as if the user cancelled.
 */
package com.ibm.workplace.notes.ipc;

import com.ibm.workplace.notes.ipc.xml.exporter.XMLExporter;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Sends requests to the Notes client and gives back its responses.
 *
 */
public class NotesService {

	/**
	 * @param request the XML request
	 * @param response slot 0 receives the XML response
	 */
	public void sendMessage(String request, byte[][] response) {
		StringBuffer buff = new StringBuffer("<response><prompt"); //$NON-NLS-1$
		try {
			NodeList defaults = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(request))).getElementsByTagName("default"); //$NON-NLS-1$
			if (defaults.getLength() > 0) {
				Element initial = (Element) defaults.item(0);
				if ("array".equals(initial.getAttribute("type"))) { //$NON-NLS-1$ //$NON-NLS-2$
					buff.append(" type=\"list\">"); //$NON-NLS-1$
					NodeList items = initial.getElementsByTagName("item"); //$NON-NLS-1$
					for (int i = 0; i < items.getLength(); i++) {
						buff.append("<item value=\""); //$NON-NLS-1$
						buff.append(XMLExporter.encodeXML(((Element) items.item(i)).getAttribute("value"))); //$NON-NLS-1$
						buff.append("\"/>"); //$NON-NLS-1$
					}
				} else {
					buff.append(" type=\"string\" value=\""); //$NON-NLS-1$
					buff.append(XMLExporter.encodeXML(initial.getAttribute("value"))); //$NON-NLS-1$
					buff.append("\">"); //$NON-NLS-1$
				}
			} else {
				buff.append(">"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		buff.append("</prompt></response>"); //$NON-NLS-1$
		response[0] = buff.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The same as sendMessage, for a caller on the UI thread.
	 * @param request the XML request
	 * @param response slot 0 receives the XML response
	 */
	public void sendMessageFromUIThread(String request, byte[][] response) {
		sendMessage(request, response);
	}
}
