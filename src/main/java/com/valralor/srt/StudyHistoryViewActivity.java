/*
 * Lists past study sessions taken from StudySession.getHistory() through StudyHistoryArrayAdapter,
 * and keeps that list in savedSessionsList. It also gives the base class a study-specific email
 * subject and body, built from the same sessions that are shown.
 */
package com.valralor.srt;

import android.os.Bundle;

import com.valralor.srt.helpers.EmailHelper;
import com.valralor.srt.helpers.StudyHistoryArrayAdapter;
import com.valralor.srt.models.StudySession;
import com.valralor.srtengine.lastminute.emt.R;

public class StudyHistoryViewActivity extends BaseHistoryViewActivity {
	private static final String TAG = StudyHistoryViewActivity.class.getSimpleName();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.study_history_title); 
		savedSessionsList = StudySession.getHistory();
        adapter = new StudyHistoryArrayAdapter(this, R.layout.history_listview_row, savedSessionsList);
        setListAdapter(adapter);
	}

	@Override
	protected String getEmailSubject() {
		return EmailHelper.getStudySubject(this);
	}

	@Override
	protected String getEmailResults() {
		return EmailHelper.getStudyResults(savedSessionsList, this);
	}
}
