/*
 * Shows review topics as an expandable list of parent topics with their child topics, both read
 * from the packaged database. Choosing a child, or expanding a parent that has no children, starts
 * ReviewAdministerActivity. That topic's id and name are passed as the session id and title.
 */
package com.valralor.srt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.valralor.srt.helpers.SectionMenuAdapter;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.Map;

public class ReviewMenuActivity extends BaseSectionMenuActivity {
    private static final String TAG = ReviewMenuActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (titleView != null) {
            titleView.setText(getString(R.string.review_menu_title).toUpperCase());
        }

        groupData = EMT101Application.getPkgdDatabase().readParentTopics();

        // childData is filled in the same order as groupData, so index i of each list refers to
        // the same parent topic.
        for (Map<String, String> map : groupData) {
            childData.add(EMT101Application.getPkgdDatabase().readChildTopics(map.get("id")));
        }

        adapter = new SectionMenuAdapter(this, groupData, childData);
        setListAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        if (item.getItemId() == R.id.history) {
            startActivity(new Intent(this, ReviewHistoryViewActivity.class));
        } else {
            // Other items go to the base class, which reports whether it handled them.
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        super.onGroupExpand(groupPosition);
        // A parent with no children acts as a leaf. It is collapsed at once so it does not stay
        // open, and its own topic starts a review session.
        if(childData.get(groupPosition).size() == 0) {
            getExpandableListView().collapseGroup(groupPosition);

            startActivity(new Intent().setClass(this, ReviewAdministerActivity.class)
                    .putExtra(BaseAdministerActivity.EXTRA_SESSION_ID, groupData.get(groupPosition).get("id"))
                    .putExtra(BaseAdministerActivity.EXTRA_SESSION_TITLE,groupData.get(groupPosition).get("name")));
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        startActivity(new Intent().setClass(this, ReviewAdministerActivity.class)
                .putExtra(BaseAdministerActivity.EXTRA_SESSION_ID, childData.get(groupPosition).get(childPosition).get("id"))
                .putExtra(BaseAdministerActivity.EXTRA_SESSION_TITLE,childData.get(groupPosition).get(childPosition).get("name")));

        // The activity is started first, and then the base class decides whether the click counts
        // as handled.
        return super.onChildClick(parent, v, groupPosition, childPosition, id);
    }
}
