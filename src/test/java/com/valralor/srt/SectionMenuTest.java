package com.valralor.srt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valralor.srtengine.lastminute.emt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each section menu lists its groups and starts its session from a tap. */
@RunWith(RobolectricTestRunner.class)
public class SectionMenuTest {

	/** Taps flat row {@code row} of the menu and returns the activity it started. */
	static Intent tap(Activity menu, int row) {
		ExpandableListView list = (ExpandableListView) menu.findViewById(android.R.id.list);
		list.performItemClick(null, row, 0);
		return shadowOf(menu).getNextStartedActivity();
	}

	static void assertStarts(Class<?> type, String id, String title, Intent started) {
		assertEquals(type.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getStringExtra("extra_session_id"));
		assertEquals(title, started.getStringExtra("extra_session_title"));
	}

	static String group(Activity menu, int position) {
		ExpandableListView list = (ExpandableListView) menu.findViewById(android.R.id.list);
		return ((TextView) list.getExpandableListAdapter().getGroupView(position, false, null, list)
				.findViewById(R.id.label)).getText().toString();
	}

	@Test
	public void studyMenuStartsStudySessions() {
		StudyMenuActivity menu = Robolectric.setupActivity(StudyMenuActivity.class);
		assertEquals(4, menu.getExpandableListAdapter().getGroupCount());
		assertEquals("Challenge Me", group(menu, 0));
		assertEquals("Airway Management", group(menu, 1));
		// a childless group starts at once and folds back
		assertStarts(StudyAdministerActivity.class, "1", "Airway Management", tap(menu, 1));
		// rows: Challenge Me, Airway, Patient Assessment, Cardiac; open Patient Assessment
		assertEquals(null, tap(menu, 2));
		assertStarts(StudyAdministerActivity.class, "3", "Scene Size-Up", tap(menu, 3));
		// Challenge Me's first child: rows shift by three once it opens
		tap(menu, 0);
		assertStarts(StudyAdministerActivity.class, "-10", "10 Questions", tap(menu, 1));
		shadowOf(menu).clickMenuItem(R.id.history);
		assertEquals(StudyHistoryViewActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reviewMenuStartsReviewSessions() {
		ReviewMenuActivity menu = Robolectric.setupActivity(ReviewMenuActivity.class);
		assertEquals(3, menu.getExpandableListAdapter().getGroupCount());
		assertEquals("Airway Management", group(menu, 0));
		assertStarts(ReviewAdministerActivity.class, "5", "Cardiac Emergencies", tap(menu, 2));
		assertEquals(null, tap(menu, 1));
		assertStarts(ReviewAdministerActivity.class, "4", "Vital Signs", tap(menu, 3));
		shadowOf(menu).clickMenuItem(R.id.history);
		assertEquals(ReviewHistoryViewActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void examMenuStartsExams() {
		ExamMenuActivity menu = Robolectric.setupActivity(ExamMenuActivity.class);
		assertEquals(2, menu.getExpandableListAdapter().getGroupCount());
		assertEquals("Practice Test A", group(menu, 0));
		assertStarts(ExamAdministerActivity.class, "2", "Practice Test B", tap(menu, 1));
		shadowOf(menu).clickMenuItem(R.id.history);
		assertEquals(ExamHistoryViewActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
