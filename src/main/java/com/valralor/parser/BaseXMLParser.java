/*
 * Gives subclasses an XML input stream from one of two sources fixed at construction: a ready
 * stream, or a URL opened on demand. Each constructor sets exactly one field, and getInputStream
 * uses the stream first.
 */
package com.valralor.parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BaseXMLParser {
	private final URL xmlUrl;
	private final InputStream is;

	protected BaseXMLParser(String xmlUrl) {
		try {
			this.xmlUrl = new URL(xmlUrl);
			this.is = null;
		} catch (MalformedURLException muE) {
			// A malformed address fails construction right away, not later in getInputStream.
			throw new RuntimeException(muE);
		}
	}

	protected BaseXMLParser(InputStream is) {
		this.xmlUrl = null;
		this.is = is;
	}

	/**
	 * Returns the given stream, or opens a connection to the URL if no stream
	 * was given.
	 */
	protected InputStream getInputStream() {
		InputStream instream = null;
		if (is != null) {
			instream = is;
		} else {
			try {
				instream = xmlUrl.openConnection().getInputStream();
			} catch (IOException ioE) {
				throw new RuntimeException(ioE);
			}
		}
		return instream;
	}
}
