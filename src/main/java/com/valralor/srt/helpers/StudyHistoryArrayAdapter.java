/*
 * Fills history rows for study sessions with total, completed and mastered card counts, each
 * followed by its localized label, on top of the row the base adapter builds.
 */
package com.valralor.srt.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.List;

public class StudyHistoryArrayAdapter extends BaseHistoryArrayAdapter {
	private static final String TAG = StudyHistoryArrayAdapter.class
			.getSimpleName();

	public StudyHistoryArrayAdapter(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row's tag is cast to ViewHolder, and each label is set only when present, so a
		// layout lacking one is left untouched.
		View view = super.getView(position, convertView, parent);		
		BaseSession session = list.get(position);
		if (session != null) {
			ViewHolder mViewHolder = (ViewHolder) view.getTag();
			if (mViewHolder.totalQuestionsLabel != null) {
				// With 12 total cards this shows "12 " followed by the total-cards string.
				mViewHolder.totalQuestionsLabel.setText(String.valueOf(session.total_cards) + " " + myContext.getString(R.string.total_cards_label)); 
			}
			if (mViewHolder.completedLabel != null) {
				mViewHolder.completedLabel.setText(String.valueOf(session.completed_cards) + " " + myContext.getString(R.string.completed_label)); 
			}
			if (mViewHolder.masteredLabel != null) {
				mViewHolder.masteredLabel.setText(String.valueOf(session.mastered_cards) + " " + myContext.getString(R.string.mastered_label)); 
			}			
		}
		return view;
	}
}
