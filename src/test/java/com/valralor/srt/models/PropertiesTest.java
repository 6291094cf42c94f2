package com.valralor.srt.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The srt rules behind the catalogue: the products URL of the store flavour, and the bundle code. */
@RunWith(RobolectricTestRunner.class)
public class PropertiesTest {

	/**
	 * A fresh Properties per call, so a property set in one test never reaches the defaults
	 * another test checks.
	 */
	static Properties srt() {
		return new Properties(RuntimeEnvironment.getApplication());
	}

	@Test
	public void productsUrlFollowsTheStoreFlavour() {
		Properties props = srt();
		// With amazon unset the list sits under the android folder; the upper-case TRUE still
		// counts as set.
		assertEquals("http://localhost:8765/android/limmer_products.xml", props.getRelatedProductsUrl());
		props.prop.setProperty("amazon", "TRUE");
		assertEquals("http://localhost:8765/amazon/limmer_products.xml", props.getRelatedProductsUrl());
		// an amazon URL that already says so stays; a non-Amazon build swaps it back
		props.prop.setProperty("products_list", "http://h/amazon/android.xml");
		assertEquals("http://h/amazon/android.xml", props.getRelatedProductsUrl());
		props.prop.setProperty("amazon", "false");
		props.prop.setProperty("products_list", "http://h/amazon/amazon.xml");
		assertEquals("http://h/android/amazon.xml", props.getRelatedProductsUrl());
	}

	@Test
	public void bundledDefaultsToAllAndFallsBackOnABadValue() {
		assertEquals(Properties.ALL_BUNDLED, (int) srt().getBundled());
		Properties props = srt();
		props.prop.setProperty("bundled", "two");
		assertEquals(Properties.ALL_BUNDLED, (int) props.getBundled());
		// a bad value is not kept: the next good one is read
		props.prop.setProperty("bundled", " 2 ");
		// Spaces around the number are trimmed.
		assertEquals(Properties.STUDY_ONLY, (int) props.getBundled());
		props.prop.setProperty("bundled", "5");
		// Both 2 and 5 read as STUDY_ONLY; only the non-number fell back to ALL_BUNDLED.
		assertEquals(Properties.STUDY_ONLY, (int) props.getBundled());
	}
}
