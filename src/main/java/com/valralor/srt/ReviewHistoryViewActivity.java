/*
 * Lists past review sessions from ReviewSession.getHistory in the base history screen. It also
 * supplies the review subject and results text that the base class uses for email.
 */
package com.valralor.srt;

import android.os.Bundle;

import com.valralor.srt.helpers.EmailHelper;
import com.valralor.srt.helpers.ReviewHistoryArrayAdapter;
import com.valralor.srt.models.ReviewSession;
import com.valralor.srtengine.lastminute.emt.R;

public class ReviewHistoryViewActivity extends BaseHistoryViewActivity {
    private static final String TAG = ReviewHistoryViewActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.review_history_title);
        // The inherited list feeds both the list adapter and getEmailResults, so the mailed
        // results match the rows shown.
        savedSessionsList = ReviewSession.getHistory();
        adapter = new ReviewHistoryArrayAdapter(this, R.layout.history_listview_row, savedSessionsList);
        setListAdapter(adapter);
    }

    @Override
    protected String getEmailSubject() {
        return EmailHelper.getReviewSubject(ReviewHistoryViewActivity.this);
    }

    @Override
    protected String getEmailResults() {
        return EmailHelper.getReviewResults(savedSessionsList, ReviewHistoryViewActivity.this);
    }
}
