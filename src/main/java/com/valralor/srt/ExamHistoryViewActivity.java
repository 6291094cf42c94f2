/*
 * Lists saved exam sessions. onCreate loads ExamSession.getHistory() into savedSessionsList and
 * binds it to an ExamHistoryArrayAdapter using the history row layout. The two overrides give the
 * base class an email subject and a body built by EmailHelper from that same list.
 */
package com.valralor.srt;

import android.os.Bundle;

import com.valralor.srt.helpers.EmailHelper;
import com.valralor.srt.helpers.ExamHistoryArrayAdapter;
import com.valralor.srt.models.ExamSession;
import com.valralor.srtengine.lastminute.emt.R;

public class ExamHistoryViewActivity extends BaseHistoryViewActivity {

	final private static String TAG = ExamHistoryViewActivity.class.getSimpleName();
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setTitle(R.string.exam_history_title);

		savedSessionsList = ExamSession.getHistory();
			
		adapter = new ExamHistoryArrayAdapter(this, R.layout.history_listview_row, savedSessionsList);
			
		setListAdapter(adapter);
	}
	
	
	
	@Override
	protected String getEmailSubject() {
		return EmailHelper.getTestSubject(this);
	}

	@Override
	protected String getEmailResults() {
		// Uses the same list the adapter shows, so the emailed results match the rows on screen.
		return EmailHelper.getTestResults(savedSessionsList, this);
	}
}
