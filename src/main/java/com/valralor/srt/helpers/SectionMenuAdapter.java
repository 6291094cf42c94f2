package com.valralor.srt.helpers;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import com.valralor.srtengine.lastminute.emt.R;

import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter of the section menus: each group and each child shows its "name" in a
 * section_menu_list_item row.
 */
public class SectionMenuAdapter extends SimpleExpandableListAdapter {
	private static final String TAG = SectionMenuAdapter.class.getSimpleName();

	/**
	 * Groups and children share the same key and view id. Every map needs a "name" entry, and the
	 * row layout needs R.id.label.
	 */
	private static final String[] FROM = new String[] { "name" };
	private static final int[] TO = new int[] { R.id.label };

	public SectionMenuAdapter(Context context, List<Map<String, String>> groupData,
			List<List<Map<String, String>>> childData) {
		super(context, groupData, R.layout.section_menu_list_item, FROM, TO,
				childData, R.layout.section_menu_list_item, FROM, TO);
	}
}
