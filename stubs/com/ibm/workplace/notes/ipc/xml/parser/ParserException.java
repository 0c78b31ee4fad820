/*
 * Stand-in for the parser exception of the host client's IPC library, which can't be had here.
 */
package com.ibm.workplace.notes.ipc.xml.parser;

/**
 * Thrown when a response from the client can't be read.
 *
 */
public class ParserException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param cause the parse or I/O failure
	 */
	public ParserException(Throwable cause) {
		super(cause);
	}
}
