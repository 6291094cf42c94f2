/*
 * Checks the information screens by what they do: which screen and extras each selection row or
 * button starts, what text an information page loads for its title, which links the follow buttons
 * open, and that the return button finishes the screen.
 */
package com.valralor.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valralor.srtengine.lastminute.emt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** InformationSelection, InformationView, ChooseAbout and FollowUs. */
@RunWith(RobolectricTestRunner.class)
public class InformationPagesTest {

	/**
	 * Takes the next started intent off the activity's queue and fails unless it targets screen.
	 * It returns the intent so callers can read its extras. Each call consumes one intent.
	 */
	private static Intent next(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void selectionRowsOpenTheirScreens() {
		// Rows 0 and 1 open the products list with their xml_file, row 2 opens About, and rows 3
		// and 4 open information pages by title. row - 3 maps rows 3 and 4 onto titles 0 and 1.
		InformationSelectionActivity selection = Robolectric.buildActivity(InformationSelectionActivity.class).setup().get();
		String[] files = { "limmer_products.xml", "ems1_products.xml" };
		for (int row = 0; row < 2; row++) {
			shadowOf(selection.getListView()).performItemClick(row);
			assertEquals(files[row], next(selection, ProductsListActivity.class).getStringExtra("xml_file"));
		}
		shadowOf(selection.getListView()).performItemClick(2);
		next(selection, AboutViewActivity.class);
		String[] titles = { "Study Tips", "Exam Day" };
		for (int row = 3; row < 5; row++) {
			shadowOf(selection.getListView()).performItemClick(row);
			assertEquals(titles[row - 3], next(selection, InformationViewActivity.class).getStringExtra("title"));
		}
	}

	@Test
	public void informationViewShowsThePageOfItsTitle() {
		String[][] pages = { { "Study Tips", "Study a little every day rather than cramming" },
				{ "Exam Day", "Get a full night of sleep before the exam." } };
		for (String[] page : pages) {
			Intent intent = new Intent().putExtra("title", page[0]);
			InformationViewActivity view = Robolectric.buildActivity(InformationViewActivity.class, intent).setup().get();
			assertEquals(page[0], view.getTitle().toString());
			String text = ((TextView) view.findViewById(R.id.information_text)).getText().toString();
			// The loaded text is also the failure message, so a page that fails to load shows what
			// the view held instead.
			assertTrue(text, text.startsWith(page[1]));
		}
	}

	@Test
	public void chooseAboutOpensAboutAndTheApps() {
		ChooseAboutActivity choose = Robolectric.buildActivity(ChooseAboutActivity.class).setup().get();
		choose.findViewById(R.id.about_button).performClick();
		next(choose, AboutViewActivity.class);
		choose.findViewById(R.id.apps_button).performClick();
		assertEquals("limmer_products.xml", next(choose, ProductsListActivity.class).getStringExtra("xml_file"));
	}

	@Test
	public void followUsButtonsOpenTheirPagesAndReturnCloses() {
		FollowUsActivity follow = Robolectric.buildActivity(FollowUsActivity.class).setup().get();
		// buttons and pages are parallel arrays: button i must start an ACTION_VIEW intent whose
		// data string equals pages[i] exactly. The logo's page is the first page without its
		// trailing slash.
		int[] buttons = { R.id.web_button, R.id.twitter_button, R.id.facebook_button, R.id.ems_web_button,
				R.id.ems_twitter_button, R.id.ems_facebook_button, R.id.logo };
		String[] pages = { "http://studio.example/", "http://twitter.com/studioexample", "http://facebook.com/studioexample",
				"http://partner.example", "http://twitter.com/partnerexample", "http://facebook.com/partnerpage",
				"http://studio.example" };
		for (int i = 0; i < buttons.length; i++) {
			follow.findViewById(buttons[i]).performClick();
			Intent view = shadowOf(follow).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(pages[i], view.getDataString());
		}
		// Return is clicked last because it finishes the activity.
		follow.findViewById(R.id.return_button).performClick();
		assertTrue(follow.isFinishing());
	}
}
