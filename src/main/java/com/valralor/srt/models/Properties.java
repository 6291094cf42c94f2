/*
 * Loads settings from a raw resource named "srt" once, at construction, and exposes getters that
 * fall back to built-in defaults when a key is absent; getBundled parses and caches the bundle
 * mode, the other getters read the table on each call.
 */
package com.valralor.srt.models;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

public class Properties {
	private static final String TAG = Properties.class.getSimpleName();

	/**
	 * Bundle modes returned by getBundled; TEST_ONLY shares EXAM_ONLY's value, and NOT_STORED
	 * marks the cache as empty.
	 */
	public static int
		EXAM_ONLY = 0,
		TEST_ONLY = EXAM_ONLY,
		REVIEW_ONLY = 1,
		STUDY_ONLY = 2,
		ALL_BUNDLED = 3,
		STUDY_AND_REVIEW = 4,
		EXAM_AND_STUDY = 5,
		EXAM_AND_REVIEW = 6,
		NOT_STORED = 9999
	;
	java.util.Properties prop;
	private Integer bundle = NOT_STORED;

	public Properties(Context _context) {
		prop = new java.util.Properties();

		// Any failure, such as a missing resource, is printed and leaves prop empty, so the
		// getters return their defaults.
		try {
			int SRT_identifier = _context.getResources().getIdentifier("srt", "raw", _context.getPackageName());
			InputStream rawResource = _context.getResources().openRawResource(SRT_identifier);
			try {
				prop.load(rawResource);
			} finally {
				rawResource.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Integer getBundled() {
		// Any value below NOT_STORED is a cached result.
		if (this.bundle < NOT_STORED) {
			return this.bundle;
		}

		String bundle = prop.getProperty("bundled", "3");

		try {
			// A value such as " 5 " trims and parses to 5 and is cached; a parse failure returns
			// ALL_BUNDLED without caching, so the next call parses again.
			this.bundle = Integer.parseInt(bundle.trim());
		} catch(NumberFormatException nfe) {
			Log.e(TAG, nfe.toString());
			return ALL_BUNDLED;
		}

		return this.bundle;
	}

	public boolean bundledForAmazon() {
		return prop.getProperty("amazon", "false").equalsIgnoreCase("true");
	}

	public String getRelatedProductsUrl() {
		String relatedProductsUrl = prop.getProperty("products_list", null);

		if (bundledForAmazon()) {
			if (!relatedProductsUrl.contains("amazon")) {
				relatedProductsUrl = relatedProductsUrl.replaceFirst("android", "amazon");
			}
		} else {
			if (!relatedProductsUrl.contains("android")) {
				relatedProductsUrl = relatedProductsUrl.replaceFirst("amazon", "android");
			}
		}

		return relatedProductsUrl;
	}

	public String getLogoURL() {
		return prop.getProperty("LogoURL", "http://studyapp.example");
	}

	public String getFacebookURL() {
		return prop.getProperty("FacebookURL", "http://facebook.com/studyapp");
	}

	public String getTwitterURL() {
		return prop.getProperty("TwitterURL", "http://twitter.com/studyapp");
	}

	public String getOnlineURL() {
		return prop.getProperty("OnlineURL", "http://studyapp.example/SRT");
	}

	public String getSharingURL() {
		return prop.getProperty("SharingURL", "http://studyapp.example");
	}

	public String getShortSharingURL() {
		return getSharingURL();
	}

	public String getSharingHashTags() {
		return prop.getProperty("SharingHashTags", "#EMTReview @StudyApp");
	}
}
