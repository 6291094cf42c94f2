package com.valralor.srt.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.List;

/**
 * Handles input and output for History List
 * 
 */
public class ExamHistoryArrayAdapter extends BaseHistoryArrayAdapter {
	/** The Constant TAG. */
	private static final String TAG = ExamHistoryArrayAdapter.class.getSimpleName();
	
	/**
	 * Instantiates a new history array adapter.
	 * 
	 * @param context
	 *            the context
	 * @param textViewResourceId
	 *            the text view resource id
	 * @param objects
	 *            the objects
	 */
	public ExamHistoryArrayAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or reuses the row and fills the shared fields, so the ViewHolder
		// tag is set before it is read here.
		View row = super.getView(position, convertView, parent);
		ViewHolder mViewHolder;

		final BaseSession session = list.get(position);
		if (session != null) {
			mViewHolder = (ViewHolder) row.getTag();
			
			if (mViewHolder.scoreLabel != null) {
				// A score is shown only when no question was left unanswered; otherwise the
				// incomplete text takes its place.
				mViewHolder.scoreLabel.setText(session.unanswered_cards == 0 ? String.valueOf(session.resultScore()) + "%" : myContext.getString(
						R.string.incomplete_text));
			}
			if (mViewHolder.correctAndTotalLabel != null) {
				mViewHolder.correctAndTotalLabel
						.setText(String.valueOf(session.correct_cards) + " / " + String.valueOf(session.total_cards));
			}
			if (mViewHolder.unansweredLabel != null) {
				mViewHolder.unansweredLabel.setText(session.unanswered_cards == 0 ? "" : String.valueOf(session.unanswered_cards) + " "  + myContext.getString(R.string.unanswered_label));
			}
		}
		return row;
	}	
}
