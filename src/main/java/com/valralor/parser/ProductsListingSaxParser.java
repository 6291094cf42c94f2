/*
 * Turns a products XML document into a list of string maps, one per product element, keyed by the
 * child tags name, identifier, icon and android. The File overload opens the file and hands the
 * stream to the stream overload. That overload registers android.sax listeners on the
 * products/product path and then runs one UTF-8 parse that fires them. A parse or I/O failure
 * gives null rather than a partial list.
 */
package com.valralor.parser;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.SAXException;

/**
 * ProductsListingSaxParser class parses the products listing XML using SAX.
 * 
 */
public class ProductsListingSaxParser extends BaseSaxParser {

	protected static final String TAG = "Products Listing Sax Parser";

	/**
	 * Iterate through XML file and parse out relevant values
	 * 
	 * @return products
	 */
	public ArrayList<HashMap<String, String>> parse(File xml) {
		// A missing file returns null without logging anything; the log below runs only if opening
		// fails after the existence check.
		if (xml.exists()) {
			try {
				FileInputStream fis = new FileInputStream(xml);
				try {
					return this.parse(fis);
				} finally {
					// Closing in finally releases the file even when parsing throws.
					fis.close();
				}
			} catch (FileNotFoundException e) {
				Log.e(TAG, "file not found - " + xml.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Parse the products listing XML using SAX parsing bindings.
	 * 
	 * @param fis
	 *            XML input stream
	 * @return products
	 */
	public ArrayList<HashMap<String, String>> parse(InputStream fis) {
		ArrayList<HashMap<String, String>> products = new ArrayList<HashMap<String, String>>();
		// One scratch map is shared by all listeners: child text listeners fill it, and the
		// product end listener stores a copy and clears it, so no field carries into the next
		// product. A product without some child has no key for it.
		final HashMap<String, String> product = new HashMap<String, String>();

		RootElement root = new RootElement("products");
		Element item = root.getChild("product");

		final ArrayList<HashMap<String, String>> list = products;
		item.setEndElementListener(new EndElementListener() {
			public void end() {
				// Cloning before clear is needed; adding the map itself would leave every entry
				// pointing at the same emptied map.
				list.add((HashMap<String, String>) product.clone());
				product.clear();
			}
		});
		item.getChild("name").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String s) {
						product.put("name", s);
					}
				});
		item.getChild("identifier").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						product.put("identifier", body);
					}
				});
		item.getChild("icon").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						product.put("icon", body);
					}
				});
		item.getChild("android").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						product.put("android", body);
					}
				});

		try {
			// Only these four children directly under a product directly under the root are
			// captured; other tags are ignored.
			Xml.parse(fis, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (IOException e) {
			e.printStackTrace();
			// Products gathered before the failure are dropped.
			products = null;
		} catch (SAXException e) {
			e.printStackTrace();
			products = null;
		}

		return products;
	}
}
