/*
 * Shows the outcome of a finished exam. The base class supplies the session, the inflater, the
 * score view and the table. onCreate writes the score as a percentage and adds three count rows:
 * total, correct and incorrect. The history menu item opens ExamHistoryViewActivity. The email and
 * share texts are both built by EmailHelper from a one-element list holding this session.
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

public class ExamResultsActivity extends BaseResultsActivity {
	
	
	private final static String TAG = ExamResultsActivity.class.getSimpleName();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// When the base class has no session, no score or rows are added.
		if (session != null) {
			
			// show overall score
			resultsScore.setText(String.valueOf(session.resultScore()) + "%");
			resultsScore.setVisibility(View.VISIBLE);
			

			View detailRow;
			
			// Each row is inflated separately because a view can have only one parent, and adding
			// the same row twice would throw.
			detailRow = inflater.inflate(R.layout.results_details_row, null);
			((TextView)detailRow.findViewById(R.id.count)).setText(String.valueOf(session.total_cards));
			((TextView)detailRow.findViewById(R.id.label)).setText(R.string.total_questions_label);
			tableLayout.addView( detailRow );
			
			detailRow = inflater.inflate(R.layout.results_details_row, null);
			((TextView)detailRow.findViewById(R.id.count)).setText(String.valueOf(session.correct_cards));
			((TextView)detailRow.findViewById(R.id.label)).setText(R.string.correct_answers_label);
			tableLayout.addView( detailRow );
			
			detailRow = inflater.inflate(R.layout.results_details_row, null);
			((TextView)detailRow.findViewById(R.id.count)).setText(String.valueOf(session.incorrect_cards));
			((TextView)detailRow.findViewById(R.id.label)).setText(R.string.incorrect_answers_label);
			tableLayout.addView( detailRow );
			
		}
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        switch (item.getItemId()) {
	        case R.id.history:
	            startActivity( new Intent(ExamResultsActivity.this, ExamHistoryViewActivity.class) );
	            handled = true;
	            break;
	        default:
	        	// Any other item falls back to the base results activity.
	        	handled = super.onOptionsItemSelected(item);
	            break;
        }
        return handled;
    }
    

   
	@Override
	protected String getEmailSubject() {
		
		return EmailHelper.getTestSubject(this);
	}

	@Override
	protected String getEmailResults() {
		
		// EmailHelper takes a list of sessions, so the single session is wrapped in one;
		// getSocialFeedResults below does the same.
		List<BaseSession> tests = new ArrayList<BaseSession>();
		tests.add(session);
		return EmailHelper.getTestResults(tests, this);
	}
	
    @Override
    protected String getSocialFeedResults() {
        
        List<BaseSession> tests = new ArrayList<BaseSession>();
        tests.add(session);
        return EmailHelper.getTestShareResultsText(tests, this);
    }
	
}
