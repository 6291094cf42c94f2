package com.valralor.srt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

/**
 * Base class for displaying the results of a session.
 * 
 */
abstract public class BaseResultsActivity extends Activity {
	/** Classname for logging */
	private static final String TAG = BaseResultsActivity.class
	.getSimpleName();

	/** Results row inflater */
	LayoutInflater inflater;

	/** Session was selected from this start time */
	public static final String EXTRA_SESSION_START_TIME = "extra_session_start_time";
	String sessionStartTime;

	/** Session populated from the selected row */
	BaseSession session;

	/** Layout for inserting results */
	ViewGroup tableLayout;

	/** Textviews in the results view */
	TextView resultsScore;
	TextView resultsMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get sessionStartTime
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			sessionStartTime = extras.getString(EXTRA_SESSION_START_TIME);
			// Read from DB
			session = EMT101Application.getStateDatabase()
			.readSessionForStartTime(sessionStartTime);
		}

		// With no extras or no matching session the layout is never set and the view fields stay
		// null, so subclasses must check session first.
		if (session == null) {
			Log.e(TAG, "session not found");
		} else {
			this.setTitle("Results: " + session.name);

			setContentView(R.layout.results_view);

			// Determine rows layout for inserting details
			tableLayout = (ViewGroup) findViewById(R.id.insert_details_rows_here);
			// Clears the rows container so subclasses start filling it from empty.
			tableLayout.removeAllViews();
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Get summary views
			resultsScore = (TextView) findViewById(R.id.results_score);
			resultsMessage = (TextView) findViewById(R.id.results_message);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.results_menu, menu);

		MenuItemCompat.setShowAsAction(menu.findItem(R.id.done),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.follow),
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.history),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.about),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.settings),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.settings:
			this.startActivity(new Intent(this, SettingsViewActivity.class));
			break;
		case R.id.done:
			this.finish();
			break;
		case R.id.follow:
			this.startActivity(new Intent(this, FollowUsActivity.class));
			break;
		case R.id.about:
			this.startActivity(new Intent(this,
					InformationSelectionActivity.class));
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Returns to the caller with a request to view the cards.
	 * 
	 * @param target
	 *            View that was clicked
	 */
	public void clickViewQuestions(View target) {
		// Reports RESULT_VIEW_CARDS to the caller, which is expected to have started this screen
		// for a result.
		setResult(BaseAdministerActivity.RESULT_VIEW_CARDS, null);
		finish();
	}

	/**
	 * Share button handler; does nothing.
	 * 
	 * @param target
	 *            View that was clicked
	 */
	public void clickShareResults(View target) {
	}

	/**
	 * Emails the results.
	 * 
	 * @param target
	 *            View that was clicked
	 */
	public void clickEmailResults(View target) {
		shareHistory(target);
	}

	/**
	 * Shares the results as a social feed post.
	 * 
	 * @param target
	 *            View that was clicked
	 */
	public void clickSocialResults(View target) {
		shareSocial(target);
	}

	/**
	 * Send the current view via an email.
	 * 
	 * @param v
	 */
	private void shareHistory(View v) {
		// Create the text message with a string
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject());
		String emailString = getEmailResults();
		sendIntent.putExtra(Intent.EXTRA_TEXT, emailString);
		startActivity(Intent.createChooser(sendIntent, "Email Results"));
	}

	/**
	 * Send the results text through a share chooser.
	 * 
	 * @param v
	 */
	private void shareSocial(View v) {
		// Create the text message with a string
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		String socialShareString = getSocialFeedResults();
		sendIntent.putExtra(Intent.EXTRA_TEXT, socialShareString);
		startActivity(Intent.createChooser(sendIntent, "Share Results"));
	}

	/**
	 * Return the email body, the email subject and the social feed text.
	 */
	abstract protected String getEmailResults();
	abstract protected String getEmailSubject();
	abstract protected String getSocialFeedResults();
}
