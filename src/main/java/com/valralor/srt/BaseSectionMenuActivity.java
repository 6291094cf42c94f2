/*
 * Shared base for screens that list sections in an expandable list. It sets the menu_view layout,
 * caches the list, empty and title views for subclasses, and supplies the common options menu.
 * groupData and childData start as empty lists and the adapter starts null; nothing in this class
 * fills them. The group-expand and child-click overrides only pass through to
 * ExpandableListActivity.
 */
package com.valralor.srt;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valralor.srt.helpers.SectionMenuAdapter;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base activity showing an expandable menu of sections.
 * 
 */
abstract public class BaseSectionMenuActivity extends ExpandableListActivity {
	private static final String TAG = BaseSectionMenuActivity.class
			.getSimpleName();

	/** List and empty views */
	protected TextView titleView;
	/**
	 * The list uses android.R.id.list, the id ExpandableListActivity looks for in a custom layout.
	 */
	protected ExpandableListView listView;
	/**
	 * android.R.id.empty is the view the list activity shows in place of the list when it has no
	 * items.
	 */
	protected TextView emptyView;

	/** List adapter */
	protected SectionMenuAdapter adapter;

	/** Data for session list */
	protected List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	protected List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find nothing
		// and return null.
		this.setContentView(R.layout.menu_view);
		this.setTitle(R.string.app_name);

		// Get objects
		listView = (ExpandableListView) findViewById(android.R.id.list);
		emptyView = (TextView) findViewById(android.R.id.empty);
		titleView = (TextView) findViewById(R.id.title_label);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.section_menu, menu);

		MenuItemCompat.setShowAsAction(menu.findItem(R.id.back),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
		// Follow always sits in the action bar; the other items move to the overflow menu when
		// space is short.
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.follow),
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.history),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.about),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.settings),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// The history item gets an action-bar position above but has no case here, so it falls to
		// default and returns false unless a subclass handles it.
		switch (item.getItemId()) {
		case R.id.back:
			finish();
			break;
		case R.id.settings:
			this.startActivity(new Intent(this, SettingsViewActivity.class));
			break;
		case R.id.follow:
			this.startActivity(new Intent(this, FollowUsActivity.class));
			break;
		case R.id.about:
			this.startActivity(new Intent(this,
					InformationSelectionActivity.class));
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		// Only passes through to the superclass; subclasses can override it to react when a group
		// opens.
		super.onGroupExpand(groupPosition);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returns whatever the superclass decides, so a subclass must override this to act on a
		// child tap.
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}	
}
