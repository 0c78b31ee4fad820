/*
 * Stand-in for the SAX reader of the host client's IPC library, which can't be had here.
 * Only the members that the plug-in calls; the parsing is the JDK's SAX parser.
 */
package com.ibm.workplace.notes.ipc.xml.parser;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the handlers that read the client's XML responses.
 *
 */
public abstract class SAXReader extends DefaultHandler {

	private InputStream in;

	/**
	 * @param in the response to read
	 * @throws ParserException
	 */
	public SAXReader(InputStream in) throws ParserException {
		this.in = in;
	}

	/**
	 * Reads the whole response, with this reader as the handler.
	 * @throws ParserException when the response is not well-formed XML or can't be read
	 */
	public void Parse() throws ParserException {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, this);
		} catch (SAXException | IOException | ParserConfigurationException e) {
			throw new ParserException(e);
		}
	}
}
