/*
 * Fills history rows for review sessions with a score, a correct-over-total count and an
 * unanswered count, on top of the row the base adapter builds.
 */
package com.valralor.srt.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.List;

public class ReviewHistoryArrayAdapter extends BaseHistoryArrayAdapter {
    private static final String TAG = ReviewHistoryArrayAdapter.class
            .getSimpleName();

    public ReviewHistoryArrayAdapter(Context context, int textViewResourceId,
            List objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter's view carries a ViewHolder as its tag, and each label below is filled
        // only when the holder has it, so a layout without a given label is skipped.
        View view = super.getView(position, convertView, parent);
        BaseSession session = list.get(position);
        if (session != null) {
            ViewHolder mViewHolder = (ViewHolder) view.getTag();
            if (mViewHolder.scoreLabel != null) {
                // A percentage shows only when no card was left unanswered; otherwise the
                // incomplete text takes its place.
                mViewHolder.scoreLabel
                        .setText((session.unanswered_cards == 0) ? String
                                .valueOf(session.resultScore()) + "%"
                                : myContext.getString(R.string.incomplete_text));
            }
            if (mViewHolder.correctAndTotalLabel != null) {
                // With 7 correct out of 10 total this reads "7 / 10".
                mViewHolder.correctAndTotalLabel.setText(String
                        .valueOf(session.correct_cards)
                        + " / "
                        + String.valueOf(session.total_cards));
            }
            if (mViewHolder.unansweredLabel != null) {
                // Left blank at zero; with 3 unanswered cards it reads "3 " followed by the
                // unanswered label.
                mViewHolder.unansweredLabel
                        .setText((session.unanswered_cards == 0)?"":(String
                                .valueOf(session.unanswered_cards)) + " "
                                + myContext.getString(R.string.unanswered_label));
            }
        }
        return view;
    }
}
