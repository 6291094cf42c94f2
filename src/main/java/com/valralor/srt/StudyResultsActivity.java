/*
 * Shows the results of one study session. After the base activity's setup it fills in a message
 * and three count rows (total, completed, mastered) from the inherited session, and it hides the
 * view-questions button when the mastered and total counts match. It adds a history menu action
 * and supplies email and share text by wrapping the single session in a list for EmailHelper.
 */
package com.valralor.srt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valralor.srt.helpers.EmailHelper;
import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.ArrayList;
import java.util.List;

public class StudyResultsActivity extends BaseResultsActivity {
	/** The Constant TAG. */
	private static final String TAG = StudyResultsActivity.class.getSimpleName();
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valralor.srt.BaseResultsActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fields used below (session, resultsMessage, inflater, tableLayout) are inherited, so
		// they are read only after the base class's onCreate has run.
		super.onCreate(savedInstanceState);
		
		// With a null session the screen keeps only what the base setup shows.
		if (session != null) {
			resultsMessage.setText(String.format(getString(R.string.study_results_message), session.name));
			resultsMessage.setVisibility(View.VISIBLE);
			Button viewQuizButton = (Button) findViewById(R.id.button_view_questions);
			// Equal counts hide the button: 10 mastered of 10 hides it, while 9 of 10 keeps it
			// visible.
			if (session.mastered_cards == session.total_cards) {
				
				viewQuizButton.setVisibility(View.GONE);
			}
			// Each row inflates the same layout with no parent and then gets its count and label;
			// the order of addView calls fixes the display order.
			View totalRow = inflater.inflate(R.layout.results_details_row, null);
			((TextView) totalRow.findViewById(R.id.count)).setText(String.valueOf(session.total_cards));
			((TextView) totalRow.findViewById(R.id.label)).setText(R.string.total_cards_label);
			tableLayout.addView(totalRow);
			View completedRow = inflater.inflate(R.layout.results_details_row, null);
			((TextView) completedRow.findViewById(R.id.count)).setText(String.valueOf(session.completed_cards));
			((TextView) completedRow.findViewById(R.id.label)).setText(R.string.completed_label);
			tableLayout.addView(completedRow);
			View masteredRow = inflater.inflate(R.layout.results_details_row, null);
			((TextView) masteredRow.findViewById(R.id.count)).setText(String.valueOf(session.mastered_cards));
			((TextView) masteredRow.findViewById(R.id.label)).setText(R.string.mastered_label);
			tableLayout.addView(masteredRow);				
		} 
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valralor.srt.BaseResultsActivity#onOptionsItemSelected(android
	 * .view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnVal = true;

		switch (item.getItemId()) {
		case R.id.history:
			startActivity(new Intent(this, StudyHistoryViewActivity.class));
			break;
		
			
		// Items other than history are handled by the base class, and its return value is passed
		// back; the history case returns true to mark the item consumed.
		default:
			returnVal = super.onOptionsItemSelected(item);
			break;
		}

		return returnVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valralor.srt.BaseResultsActivity#getEmailSubject()
	 */
	@Override
	protected String getEmailSubject() {
		return EmailHelper.getStudySubject(this);
	}

	@Override
	protected String getEmailResults() {
		// EmailHelper formats lists of sessions, so the one session shown here is wrapped in a
		// one-element list.
		List<BaseSession> sessionList = new ArrayList<BaseSession>();
		sessionList.add(session);
		return EmailHelper.getStudyResults(sessionList, this);
	}
	
	/* (non-Javadoc)
	 * @see com.valralor.srt.BaseResultsActivity#getSocialFeedResults()
	 */
	@Override
	protected String getSocialFeedResults() {
		// The same one-element wrapping is used for the share text, which also gets the URL and
		// hashtag lines appended.
		List<BaseSession> sessionList = new ArrayList<BaseSession>();
		sessionList.add(session);
		return EmailHelper.getStudyShareResultsText(sessionList, this);
	}
	
	
}
