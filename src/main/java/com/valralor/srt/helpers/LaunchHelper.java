package com.valralor.srt.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valralor.srtengine.lastminute.emt.R;

/**
 * Provides several methods to for easy access of intents.
 */
public class LaunchHelper {

	/**
	 * Launch market for updated version of app.
	 * Preconfigured to launch listing for this app
	 */
	public static void launchMarket(Context c) {
		launchMarket(c, c.getString(R.string.market_link));
	}

	/**
	 * Self-configured method to launch market for updated version of app. User this when it is important to point to something other than
	 * the listing for this app.
	 * 
	 * @param c
	 *            the c
	 * @param marketURI
	 *            the URI to open
	 */
	public static void launchMarket(Context c, String marketURI) {

		Uri uri;
		Intent it;

		// Any failure to start the activity, for example when no app handles the URI, shows an
		// error dialog instead of crashing.
		try {
			uri = Uri.parse(marketURI);
			it = new Intent(Intent.ACTION_VIEW, uri);
			c.startActivity(it);
		} catch (Exception e) {
			// This builder needs a Context that can show a dialog, such as an Activity.
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(c);

			alt_bld.setMessage(c.getString(R.string.market_error)).setCancelable(true)
					.setNeutralButton("OK", null).setIcon(R.drawable.market_icon)
					.setTitle("Market Error").show();
		}
	}
}
