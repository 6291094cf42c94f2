/*
 * Shows the results of a finished review session: a percentage score and five count rows (total,
 * correct, incorrect, unanswered, mastered) added to the inherited table. It reads the inherited
 * session, resultsScore, inflater and tableLayout fields right after super.onCreate. The email and
 * share texts wrap the one session in a single-element list for the list-taking EmailHelper
 * methods. The options menu adds a route to the review history.
 */
package com.valralor.srt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valralor.srt.helpers.EmailHelper;
import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewResultsActivity extends BaseResultsActivity {
	private static final String TAG = ReviewResultsActivity.class.getSimpleName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// With no session the method returns here, so no count rows are added.
		if (session != null) {
			resultsScore.setText(session.resultScore() +"%");
			resultsScore.setVisibility(View.VISIBLE);
			
			// If all cards are mastered, hide the view questions button.
			if (session.mastered_cards == session.total_cards) {
				findViewById(R.id.button_view_questions).setVisibility(View.GONE);
			}
		}
		else {
			return;
		}
		
        // Every row inflates the same layout with no parent and is attached only by addView, so
        // the order of these calls is the order the rows appear.
        View totalRow = inflater.inflate(R.layout.results_details_row, null);
        ((TextView) totalRow.findViewById(R.id.count)).setText(String.valueOf(session.total_cards));
        ((TextView) totalRow.findViewById(R.id.label)).setText(R.string.total_questions_label);
        tableLayout.addView(totalRow);

        View correctRow = inflater.inflate(R.layout.results_details_row, null);
        ((TextView) correctRow.findViewById(R.id.count)).setText(String.valueOf(session.correct_cards));
        ((TextView) correctRow.findViewById(R.id.label)).setText(R.string.correct_answers_label);
        tableLayout.addView(correctRow);

        View incorrectRow = inflater.inflate(R.layout.results_details_row, null);
        ((TextView) incorrectRow.findViewById(R.id.count)).setText(String.valueOf(session.incorrect_cards));
        ((TextView) incorrectRow.findViewById(R.id.label)).setText(R.string.incorrect_answers_label);
        tableLayout.addView(incorrectRow);

        View unansweredRow = inflater.inflate(R.layout.results_details_row, null);
        ((TextView) unansweredRow.findViewById(R.id.count)).setText(String.valueOf(session.unanswered_cards));
        ((TextView) unansweredRow.findViewById(R.id.label)).setText(R.string.unanswered_label);
        tableLayout.addView(unansweredRow);
        
        View masteredRow = inflater.inflate(R.layout.results_details_row, null);
        ((TextView) masteredRow.findViewById(R.id.count)).setText(String.valueOf(session.mastered_cards));
        ((TextView) masteredRow.findViewById(R.id.label)).setText(R.string.mastered_label);
        tableLayout.addView(masteredRow);
        
	}
	
	  public boolean onOptionsItemSelected(MenuItem item) {
	        boolean handled = false;
	        // History opens the review history; any other item is passed to the base class and its
	        // answer is returned unchanged.
	        switch (item.getItemId()) {
	        case R.id.history:
	            startActivity(new Intent(this, ReviewHistoryViewActivity.class));
	            handled = true;
	            break;
	        default:
	            handled = super.onOptionsItemSelected(item);
	        }
	        return handled;
	    }
	
	protected String getEmailSubject() {
		return EmailHelper.getReviewSubject(this);
	}
	
	protected String getEmailResults() {
		// The helper takes a list, so the current session is wrapped as a one-element list.
		List<BaseSession> sessionList = new ArrayList<BaseSession>();
		sessionList.add(session);
		return EmailHelper.getReviewResults(sessionList, this);
	}
	
	protected String getSocialFeedResults() {
		// Same one-element wrapping as the email text, but formatted for sharing.
		List<BaseSession> sessionList = new ArrayList<BaseSession>();
		sessionList.add(session);
		return EmailHelper.getReviewShareResultsText(sessionList, this);
	}
	
}
