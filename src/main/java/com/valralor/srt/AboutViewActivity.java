package com.valralor.srt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valralor.srtengine.lastminute.emt.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * View to show information about the current application and a contact
 * button.
 * 
 */
public class AboutViewActivity extends Activity {
	private static final String TAG = AboutViewActivity.class.getSimpleName();

	/** Views */
	private TextView versionText;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about_view);

		// Get elements
		versionText = (TextView) findViewById(R.id.version_label);

		try {
			// Flags of 0 ask only for basic package info, which already includes versionName.
			PackageInfo info = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			versionText.setText("Version: " + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// The fallback keeps the same prefix, so the support email reports "unknown" as the
			// app version.
			versionText.setText("Version: unknown");
		}

		// Set copyright
		TextView copyright = (TextView) this.findViewById(R.id.copyright_text);
		if (copyright != null) {
			copyright.setText(copyrightText());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.about_menu, menu);

		// Settings is always shown in the action bar; back appears there only if there is room.
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.settings),
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.back),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// Unknown ids return false so the framework's default handling still applies.
		switch (item.getItemId()) {
		case R.id.back:
			finish();
			break;
		case R.id.settings:
			this.startActivity(new Intent(this, SettingsViewActivity.class));
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Handles contact button press.
	 * 
	 * @param view
	 *            Control pressed
	 */
	public void contactButtonPressed(View view) {
		// Create the text message with a string
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("plain/text");
		sendIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "support@studyapp.example" });
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				"101 Last Minute Study Tips (EMT) Android Support Request");
		String model = Build.MODEL;
		String brand = Build.BRAND;
		String manu = Build.MANUFACTURER;
		String device = Build.DEVICE;
		String product = Build.PRODUCT;
		String osver = Build.VERSION.RELEASE;

		// Placeholders are filled in order: manufacturer, model, product, brand, device, OS
		// release, then the app version taken from the label.
		String emailBody = String
				.format("Please enter some details here...\n\nManufacturer: %s\nModel: %s\nProduct: %s\nBrand: %s\nDevice: %s\nOS Version: %s\nApp version: %s",
						manu, model, product, brand, device, osver,
						versionText.getText().toString()
								.replace("Version: ", ""));
		sendIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
		// The chooser lets the user pick the sending app each time.
		startActivity(Intent.createChooser(sendIntent, "Send mail..."));
	}

	/**
	 * Returns the copyright text.
	 * 
	 * @return String copyright
	 */
	private String copyrightText() {
		String copyright = getResources().getString(R.string.copyright_label);
		Date now = new Date();
		// The pattern gives the four-digit year in the device's default time zone.
		DateFormat dateFormat = new SimpleDateFormat("yyyy");
		String copyrightDate = dateFormat.format(now);
		// Every occurrence of the fixed start year becomes "start-current". A label without that
		// year comes back unchanged, and in the start year itself the range repeats the same year
		// twice.
		return copyright.replace("2011", "2011-" + copyrightDate);
	}
}
