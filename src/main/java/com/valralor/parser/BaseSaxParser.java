package com.valralor.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * BaseSaxParser class is the abstract superclass of all SAX parsers. Subclasses
 * are used for parsing a variety of XML files.
 * 
 */
abstract public class BaseSaxParser {

	protected static final String TAG = "Base Sax Parser";

	/**
	 * Base implementation parses nothing and always returns null; subclasses supply their own
	 * parse.
	 */
	public ArrayList<HashMap<String, String>> parse(
			InputStream fis) {
		return null;
	}

}
