package com.valralor.srt;

import static com.valralor.srt.MainMenuTest.BUNDLED;
import static com.valralor.srt.MainMenuTest.SERVED;
import static com.valralor.srt.MainMenuTest.serve;
import static com.valralor.srt.MainMenuTest.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valralor.srt.helpers.LimmerProductsFeedHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The products feed helper reads the bundled feed and keeps a downloaded one only when it parses. */
@RunWith(RobolectricTestRunner.class)
public class FeedHelperTest {

	/**
	 * A product without a "name" entry adds null.
	 */
	static List<String> names(ArrayList<HashMap<String, String>> products) {
		List<String> names = new ArrayList<String>();
		for (HashMap<String, String> product : products) {
			names.add(product.get("name"));
		}
		return names;
	}

	@Test
	public void feedReadsAssetsAndKeepsOnlyADownloadThatParses() throws Exception {
		LimmerProductsFeedHelper feed = new LimmerProductsFeedHelper(RuntimeEnvironment.getApplication(),
				"limmer_products.xml");
		assertEquals(BUNDLED, names(feed.parseXml()));
		assertFalse(feed.isExistingFeed());

		HttpServer server = serve("<products><product><name>Cut sh".getBytes(), standIn());
		try {
			// The truncated body does not parse, so it is not kept and no existing feed appears.
			assertFalse(feed.downloadNewFeed());
			assertFalse(feed.isExistingFeed());
			assertTrue(feed.downloadNewFeed());
		} finally {
			// Stopping the server here frees the fixed port for the other tests.
			server.stop(0);
		}
		assertTrue(feed.isExistingFeed());
		assertEquals(SERVED, names(feed.parseExistingFeed()));
		// the products list reads the kept download, not the bundled asset
		assertEquals(SERVED, names(feed.parseXml()));

		// nothing listening: no download, and the kept feed stays
		assertFalse(feed.downloadNewFeed());
		assertEquals(SERVED, names(feed.parseExistingFeed()));
	}
}
