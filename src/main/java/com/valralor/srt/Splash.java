/*
 * Holds the splash screen until three independent events have all finished: a minimum display time
 * of 800 ms, a background load of the packaged database, and license verification. The license
 * base class reports success through startApp. Each event sets its own flag and then calls
 * showMainMenuView, which acts only when all three flags are true. Whichever event finishes last
 * therefore opens MainMenuActivity and closes the splash.
 */
package com.valralor.srt;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.valralor.licensing.LicensingActivity;
import com.valralor.srtengine.lastminute.emt.R;

public class Splash extends LicensingActivity {
	private static final String TAG = Splash.class.getSimpleName();
	private static final int MIN_TIME_SPLASH_SCREEN = 800;
	private Handler handler;
	private Runnable runnable;

	private boolean isMinTimeComplete = false;
	private boolean isLicenseVerificationComplete = false;
	private boolean isAsyncTaskComplete = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

		setContentView(R.layout.splash_view);

		handler = new Handler();
		runnable = new Runnable() {
			public void run() {
				isMinTimeComplete = true;
				showMainMenuView();
			}
		};
		handler.postDelayed(runnable, MIN_TIME_SPLASH_SCREEN);

		// Load the packaged database in the background while the splash screen shows.
		new InitializeDbAsyncTask().execute();
	}

	@Override
	public void finish() {
		super.finish();
		// The fade is applied again on finish so leaving the splash also fades.
		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Make sure the handler won't try to execute callback again.
		if (handler != null) {
			// Removes a pending timer so showMainMenuView does not run after the activity is gone.
			handler.removeCallbacks(runnable);
		}
	}

	/**
	 * Example: if the database takes 2 s to load, the timer fires at 800 ms and does nothing here;
	 * the later onPostExecute call then starts the menu.
	 */
	private void showMainMenuView() {
		if (isMinTimeComplete && isAsyncTaskComplete && isLicenseVerificationComplete) {
			startActivity(new Intent(this, MainMenuActivity.class));
			finish();
		}
	}

	class InitializeDbAsyncTask extends AsyncTask<Void, Void, Void> {
		protected Void doInBackground(Void... voids) {
			// Load the packaged database in the background.
			EMT101Application application = (EMT101Application) getApplication();
			application.loadPkgdDatabase();

			return null;
		}

		/**
		 * onPostExecute runs on the main thread, where the flag check and activity start happen.
		 */
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			isAsyncTaskComplete = true;
			showMainMenuView();
		}
	}
	
	@Override
	protected String getAppIdentifier() {
		return getPackageName();
	}

	@Override
	public void startApp() {
		isLicenseVerificationComplete = true;
		showMainMenuView();
	}
	
}
