/*
 * Builds the two-level study menu: parent topics from the packaged database as groups, each with
 * its child topics. A fixed "Challenge Me" group with three quiz sizes is placed first. groupData
 * and childData are parallel lists, so entry i of childData holds the children of group i. Both
 * lists therefore gain their Challenge Me entry at index 0 together. Tapping a child, or expanding
 * a group that has no children, starts StudyAdministerActivity with that entry's id and name.
 */
package com.valralor.srt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.valralor.srt.helpers.SectionMenuAdapter;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyMenuActivity extends BaseSectionMenuActivity {
	private static final String TAG = StudyMenuActivity.class.getSimpleName();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (titleView != null) {
			titleView.setText(getString(R.string.study_menu_title).toUpperCase());
		}

		groupData = EMT101Application.getPkgdDatabase().readParentTopics();

		// Children are added in the same order as the parents, keeping the two lists aligned.
		for (Map<String, String> parent : groupData) {
			childData.add(EMT101Application.getPkgdDatabase().readChildTopics(parent.get("id")));
		}

		// attach 'Challenge Me' quiz buttons to the menu as a group
		Map<String, String> challenge_me_group_data = new HashMap<String, String>();
		challenge_me_group_data.put("name", "Challenge Me");
		// Inserted at the front after the loop; the matching child list is also inserted at index
		// 0 below, so the alignment holds.
		groupData.add(0, challenge_me_group_data);

		List<Map<String, String>> challenge_me_data = new ArrayList<Map<String, String>>();
		Map<String, String> counts = new HashMap<String, String>();

		counts.put("name", "10 Questions");
		// Each quiz size uses a negative id string, here "-10" for ten questions, which is passed
		// on as the session id like any topic id.
		counts.put("id", "-10");
		challenge_me_data.add(counts);

		counts = new HashMap<String, String>();
		counts.put("name", "30 Questions");
		counts.put("id", "-30");
		challenge_me_data.add(counts);

		counts = new HashMap<String, String>();
		counts.put("name", "50 Questions");
		counts.put("id", "-50");
		challenge_me_data.add(counts);

		childData.add(0, challenge_me_data);

		adapter = new SectionMenuAdapter(this, groupData, childData);
		setListAdapter(adapter);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.history) {
            startActivity(new Intent(this, StudyHistoryViewActivity.class));
            handled = true;
        }
        else {
            // Items other than history report what the base class returns.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
	
	public void onGroupExpand(int groupPosition) {
		super.onGroupExpand(groupPosition);
		// A group with an empty child list, such as a topic without subtopics, collapses at once
		// and opens its own id. Challenge Me has three children, so it never takes this path.
		if (childData.get(groupPosition).size() == 0) { // no subsections; go straight to it
			getExpandableListView().collapseGroup(groupPosition);

			startActivity(new Intent()
							.setClass(this, StudyAdministerActivity.class)
							.putExtra(BaseAdministerActivity.EXTRA_SESSION_ID,
									groupData.get(groupPosition).get("id"))
							.putExtra(BaseAdministerActivity.EXTRA_SESSION_TITLE,
									groupData.get(groupPosition).get("name")));
		}
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		startActivity(new Intent()
						.setClass(this, StudyAdministerActivity.class)
						.putExtra(BaseAdministerActivity.EXTRA_SESSION_ID,
								childData.get(groupPosition).get(childPosition).get("id"))
						.putExtra(BaseAdministerActivity.EXTRA_SESSION_TITLE,
								childData.get(groupPosition).get(childPosition).get("name")));
		// The activity is started first, then the base class result is returned.
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}
}
