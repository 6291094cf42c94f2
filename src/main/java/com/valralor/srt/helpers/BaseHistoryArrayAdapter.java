package com.valralor.srt.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.List;

/**
 * Handles input and output for History List
 * 
 */
public abstract class BaseHistoryArrayAdapter extends ArrayAdapter<BaseSession> {
	/** The Constant TAG. */
	private static final String TAG = BaseHistoryArrayAdapter.class.getSimpleName();
	
	/** My context. */
	protected Context myContext;
	
	/** The List that is being displayed; subclasses read the same list. */
	protected List<BaseSession> list;
	
	public BaseHistoryArrayAdapter(Context context, int textViewResourceId,	List objects) {
		super(context, textViewResourceId, objects);
		myContext = context;
		list = objects; 
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	/**
	 * Sets up the common fields of a history listView row.
	 * 
	 * @param position
	 *            the position
	 * 
	 * @param convertView
	 *            the convert view
	 * 
	 * @param parent
	 *            the parent
	 * 
	 * @return the view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder mViewHolder;
			
		// A recycled row already carries its ViewHolder in its tag, so lookups run only when a new
		// row is inflated.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) myContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.history_listview_row, null);
			mViewHolder = new ViewHolder();
			mViewHolder.nameLabel = (TextView) row
					.findViewById(R.id.name_text);
			mViewHolder.startLabel = (TextView) row
					.findViewById(R.id.start_time_text);
			mViewHolder.durationLabel = (TextView) row
					.findViewById(R.id.duration_text);
			// Assume that both Review and Exam screens have been set up with
			// the same view ids
			mViewHolder.scoreLabel = (TextView) row
					.findViewById(R.id.results_text_1);
			mViewHolder.correctAndTotalLabel = (TextView) row
					.findViewById(R.id.results_text_2);
			mViewHolder.unansweredLabel = (TextView) row
					.findViewById(R.id.results_text_3);
			// Study screen uses a different set of labels
			mViewHolder.totalQuestionsLabel = (TextView) row
					.findViewById(R.id.results_text_1);
			mViewHolder.completedLabel = (TextView) row
					.findViewById(R.id.results_text_2);
			mViewHolder.masteredLabel = (TextView) row
					.findViewById(R.id.results_text_3);			
			row.setTag(mViewHolder);
		} else {
			
			mViewHolder = (ViewHolder) row.getTag();
		}
	
		// Reads from this adapter's own list reference, which updateListView can swap without
		// touching the list held by ArrayAdapter; getCount follows the same list.
		final BaseSession session = list.get(position);
		if (session != null) {
			// Each label is checked for null because the row layout may leave any of these views
			// out.
			if (mViewHolder.nameLabel != null) {
				mViewHolder.nameLabel.setText(session.name);
			}	
			if (mViewHolder.startLabel != null) {
				mViewHolder.startLabel.setText(FormattingHelper
						.formatStartTime(session.start_time));
			}
			if (mViewHolder.durationLabel != null) {
				mViewHolder.durationLabel.setText(FormattingHelper
						.formatDuration(session.start_time, session.end_time));
			}			
			// Subclasses fill in the result labels.
		}
		return (row);
	}

	/**
	 * The Class ViewHolder contains placeholder for common History Fields.
	 */
	protected static class ViewHolder {
		
		/** The name label. */
		protected TextView nameLabel;
		
		/** The start label. */
		protected TextView startLabel;
		
		/** The duration label. */
		protected TextView durationLabel;
		
		/** The score label. */
		protected TextView scoreLabel;
		
		/** The correct and total label. */
		protected TextView correctAndTotalLabel;
		
		/** The unanswered label. */
		protected TextView unansweredLabel;
		
		/** The total questions label. */
		protected TextView totalQuestionsLabel;
		
		/** The completed label. */
		protected TextView completedLabel;
		
		/** The mastered label. */
		protected TextView masteredLabel;
		
	}
	
	/**
	 * Update list view.
	 * 
	 * @param listResults the list results
	 */
	public void updateListView(List listResults) {

		// Only this class's reference changes; the list given to the ArrayAdapter superclass is
		// not replaced here, so getCount is overridden to count this one.
		list = listResults;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
