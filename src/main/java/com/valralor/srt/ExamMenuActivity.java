/*
 * Shows the exams from the packaged database as expandable groups, each paired with a list of
 * child topics. Expanding a group that has no children starts that exam: the group collapses and
 * ExamAdministerActivity opens with the exam's id and name. The history menu item opens
 * ExamHistoryViewActivity.
 */
package com.valralor.srt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.valralor.srt.helpers.SectionMenuAdapter;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.Map;

public class ExamMenuActivity extends BaseSectionMenuActivity {
	
	
	private static final String TAG = ExamMenuActivity.class.getSimpleName();

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (titleView != null)
			titleView.setText(getString(R.string.exam_menu_title).toUpperCase());
		
		groupData = EMT101Application.getPkgdDatabase().readExams();
		for (@SuppressWarnings("unused") Map<String, String> group : groupData) {
			// Adds one child list per exam so that childData indexes stay aligned with groupData,
			// which onGroupExpand relies on. Every list is read with the same "-1" argument.
			childData.add( EMT101Application.getPkgdDatabase().readChildTopics("-1") );
		}
		
		
		adapter = new SectionMenuAdapter(this, groupData, childData);
		setListAdapter(adapter);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.history) {
			
			startActivity( new Intent(this, ExamHistoryViewActivity.class) );
			return true;
			
		} else {
			
			// Every other item, including back handling, goes to the base menu class.
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	@Override
    public void onGroupExpand(int groupPosition) {
		
		super.onGroupExpand(groupPosition);
		
		// Only a group with an empty child list launches an exam; a group with children expands
		// normally.
		if (childData.get(groupPosition).size() == 0) {
			
			// Collapsing first means the group is not left expanded when the user returns from the
			// exam.
			this.getExpandableListView().collapseGroup(groupPosition);
			Intent intent = new Intent()
				.setClass(ExamMenuActivity.this, ExamAdministerActivity.class)
				.putExtra(BaseAdministerActivity.EXTRA_SESSION_ID, groupData.get(groupPosition).get("id"))
				.putExtra(BaseAdministerActivity.EXTRA_SESSION_TITLE, groupData.get(groupPosition).get("name"));
			startActivity(intent);
		}
		
    }
	
}
