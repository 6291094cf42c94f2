/*
 * Opens the products list for a given xml_file and checks the row counts, how a row looks and
 * behaves for an installed or a missing app, the options menu, and the error dialog shown when no
 * activity can take a store link.
 */
package com.valralor.srt;

import static com.valralor.srt.MainMenuTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valralor.srtengine.lastminute.emt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The products lists, and a store link that nothing can open. */
@RunWith(RobolectricTestRunner.class)
public class ProductsListTest {

	static ProductsListActivity start(String file) {
		// The catalogue file goes in the xml_file extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsListActivity.class)
				.putExtra("xml_file", file);
		return Robolectric.buildActivity(ProductsListActivity.class, intent).setup().get();
	}

	/** Clicks the row and returns its title. */
	static TextView click(ProductsListActivity list, int position) {
		ListView view = list.getListView();
		// The row is built through the adapter and clicked with its position as id. Its title view
		// is returned, so the styling checks read the very row the adapter filled.
		View row = view.getAdapter().getView(position, null, view);
		view.performItemClick(row, position, position);
		return (TextView) row.findViewById(R.id.item_title);
	}

	@Test
	public void listsTheFilesProductsAndLaunchesOrOpensTheStore() {
		install("com.example.studyapps.trauma");
		ProductsListActivity list = start("limmer_products.xml");
		assertEquals(4, list.getListAdapter().getCount());

		list = start("ems1_products.xml");
		// Row 0 of ems1_products.xml is not installed here; row 1 is the package installed at the
		// top of the test.
		assertEquals(2, list.getListAdapter().getCount());
		TextView pediatrics = click(list, 0);
		// the icon comes from the assets, not the market icon
		ImageView icon = (ImageView) ((View) pediatrics.getParent()).findViewById(R.id.list_icon);
		assertNotEquals(R.drawable.market_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("Pediatric Emergencies Review", pediatrics.getText().toString());
		// A product that is not installed keeps a normal style, or no typeface, in black, and
		// opens its market page.
		assertTrue(pediatrics.getTypeface() == null || pediatrics.getTypeface().getStyle() == Typeface.NORMAL);
		assertEquals(Color.BLACK, pediatrics.getCurrentTextColor());
		assertEquals("market://details?id=com.example.studyapps.pediatrics",
				shadowOf(list).getNextStartedActivity().getDataString());

		// the installed product shows bold in the brand colour and is launched
		TextView trauma = click(list, 1);
		assertEquals("Trauma Care Quiz", trauma.getText().toString());
		assertEquals(Typeface.BOLD, trauma.getTypeface().getStyle());
		assertEquals(list.getResources().getColor(R.color.lc_dk_blue), trauma.getCurrentTextColor());
		assertEquals("com.example.studyapps.trauma",
				shadowOf(list).getNextStartedActivity().getComponent().getPackageName());

		// about starts AboutViewActivity and back finishes the list, so back comes last.
		shadowOf(list).clickMenuItem(R.id.about);
		MainMenuTest.assertStarted(list, AboutViewActivity.class);
		shadowOf(list).clickMenuItem(R.id.back);
		assertTrue(list.isFinishing());
	}

	@Test
	public void storeLinkWithNoStoreShowsTheMarketError() {
		// as on a device, starting an intent that nothing resolves throws
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ProductsListActivity list = start("ems1_products.xml");
		click(list, 0);
		// Runs anything the click posted to the main looper before the latest dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Market Error", shadowOf(dialog).getTitle().toString());
		assertEquals(list.getString(R.string.market_error), shadowOf(dialog).getMessage().toString());
		// No started intent is recorded for the link that could not be resolved.
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
