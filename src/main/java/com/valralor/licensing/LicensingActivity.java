package com.valralor.licensing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.valralor.licensing.service.LicenseService;

/**
 * Base activity that asks the licence service about the application before it may start. When the
 * licence is allowed, startApp() is called; when it is refused, the user is told and the activity
 * closes.
 */
public abstract class LicensingActivity extends Activity {
	private static final String TAG = LicensingActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// startApp() runs only when the licence service allows this identifier. Otherwise the app
		// never starts, and the user sees a dialog instead.
		if (LicenseService.isLicensed(getAppIdentifier())) {
			startApp();
		} else {
			Log.w(TAG, "licence refused for " + getAppIdentifier());
			new AlertDialog.Builder(this)
					.setTitle("License Error")
					.setMessage("This application is not licensed for use on this device.")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					})
					.show();
		}
	}

	/**
	 * The identifier that the licence service is asked about.
	 */
	protected abstract String getAppIdentifier();

	/**
	 * Called once the licence service allows the application to run.
	 */
	public abstract void startApp();
}
