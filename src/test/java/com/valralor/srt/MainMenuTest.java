/*
 * Runs the main menu under Robolectric and checks its product pages as the catalogue moves from
 * the bundled file, to a downloaded one, to the copy kept from that download. It also checks
 * product clicks, the pyramid buttons and the options menu. A local HttpServer answers at the
 * catalogue address, and install registers apps in the shadow package manager. names and product
 * read or click grid rows through the adapters directly. BUNDLED, SERVED, serve and standIn are
 * shared with FeedHelperTest.
 */
package com.valralor.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.androidquery.util.AQUtility;
import com.sun.net.httpserver.HttpServer;
import com.valralor.srtengine.lastminute.emt.R;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The main menu's catalogue pages, product clicks, pyramid buttons and options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Product names in page order: BUNDLED from the bundled catalogue, SERVED from the file that
	 * standIn returns.
	 */
	static final List<String> BUNDLED = Arrays.asList("Paramedic Flash Cards", "First Responder Review",
			"Anatomy Basics", "Pharmacology Cards");
	static final List<String> SERVED = Arrays.asList("Advanced Airway Review", "Medical Terminology Cards",
			"ECG Rhythm Practice", "Hazmat Awareness Quiz", "Dispatcher Study Guide");

	/** Serves the bodies in turn (the last one repeats) at the products_list address. */
	static HttpServer serve(byte[]... bodies) throws Exception {
		// The port is fixed, so binding fails if an earlier server is still running; callers stop
		// it in finally.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		AtomicInteger n = new AtomicInteger();
		server.createContext("/android/limmer_products.xml", x -> {
			// The counter picks body n, capped at the last one. With two bodies, request 0 gets
			// the first and requests 1, 2 and onward get the second. The length header is exact
			// because body.length bytes are written.
			byte[] body = bodies[Math.min(n.getAndIncrement(), bodies.length - 1)];
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		return server;
	}

	static byte[] standIn() throws Exception {
		// The path is relative, so the test must run from the directory that holds stubs.
		return Files.readAllBytes(Paths.get("stubs/catalogue/android/limmer_products.xml"));
	}

	/** Installs a package with a launcher activity. */
	static void install(String pkg) {
		// Adding the activity together with a MAIN/LAUNCHER filter lets a launch lookup for pkg
		// resolve to pkg.Main.
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	@Before
	public void freshCache() {
		// AQuery keeps its cache folder in a static field; a fresh app has an empty cache
		AQUtility.setCacheDir(null);
	}

	static MainMenuActivity start() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	static ViewPager pager(MainMenuActivity menu) {
		return (ViewPager) menu.findViewById(R.id.pager);
	}

	/** The product names the pages show, page by page. */
	static List<String> names(MainMenuActivity menu) {
		ViewGroup pager = pager(menu);
		List<String> names = new ArrayList<String>();
		// Only pages attached as children of the pager are read. Each row is built from its grid's
		// adapter with no recycled view.
		for (int p = 0; p < pager.getChildCount(); p++) {
			GridView grid = (GridView) pager.getChildAt(p).findViewById(R.id.product_grid);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				View row = grid.getAdapter().getView(i, null, grid);
				names.add(((TextView) row.findViewById(R.id.product_name)).getText().toString());
			}
		}
		return names;
	}

	static View product(MainMenuActivity menu, int position) {
		// Uses only page 0. The row is built through the adapter, then clicked with its position
		// as id so the menu's item listener runs.
		GridView grid = (GridView) pager(menu).getChildAt(0).findViewById(R.id.product_grid);
		View row = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(row, position, position);
		return row;
	}

	@Test
	public void catalogueShowsBundledThenServedThenCachedProducts() throws Exception {
		MainMenuActivity menu = start();
		// Four bundled names spread across two pages.
		assertEquals(2, pager(menu).getAdapter().getCount());
		assertEquals(BUNDLED, names(menu));

		HttpServer server = serve(standIn());
		try {
			menu = start();
			// Polls up to 100 times, 50 ms apart (about 5 s in all), idling the main looper each
			// time so the served catalogue can reach the pages.
			for (int i = 0; i < 100 && !names(menu).equals(SERVED); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(SERVED, names(menu));
			assertEquals(2, pager(menu).getAdapter().getCount());
		} finally {
			server.stop(0);
		}

		// the next start shows the kept copy before any refresh, with the server gone
		menu = start();
		assertEquals(SERVED, names(menu));
		assertEquals(2, pager(menu).getAdapter().getCount());
	}

	@Test
	public void productClickLaunchesInstalledAppOrOpensItsStorePage() throws Exception {
		install("com.example.studyapps.firstresponder");
		MainMenuActivity menu = start();

		// Position 1 was installed above, so clicking it starts that package's Main. Position 0
		// was not installed, so it opens its store page.
		product(menu, 1);
		Intent launch = shadowOf(menu).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.studyapps.firstresponder", "com.example.studyapps.firstresponder.Main"),
				launch.getComponent());

		product(menu, 0);
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.studyapps.paramedic", store.getDataString());

		// an Amazon build (srt amazon=true) links to the Amazon appstore
		Field amazon = MainMenuActivity.class.getDeclaredField("isAmazonApp");
		// isAmazonApp is private and is set by reflection on this one activity. Once it is true,
		// the same product links through the amzn scheme instead of market.
		amazon.setAccessible(true);
		amazon.set(menu, true);
		product(menu, 0);
		assertEquals("amzn://apps/android?p=com.example.studyapps.paramedic",
				shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void pyramidButtonsOpenTheSectionMenus() {
		MainMenuActivity menu = start();
		// Only the bottom button starts visible, yet performClick still runs the listeners of the
		// GONE buttons, so each of the three must start its own section menu.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.pyramid_bottom).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.pyramid_middle).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.pyramid_top).getVisibility());

		menu.findViewById(R.id.pyramid_bottom).performClick();
		assertStarted(menu, StudyMenuActivity.class);
		menu.findViewById(R.id.pyramid_middle).performClick();
		assertStarted(menu, ReviewMenuActivity.class);
		menu.findViewById(R.id.pyramid_top).performClick();
		assertStarted(menu, ExamMenuActivity.class);
	}

	@Test
	public void optionsMenuOpensFollowUsAndAboutAndExits() {
		MainMenuActivity menu = start();
		assertTrue(shadowOf(menu).clickMenuItem(R.id.follow));
		assertStarted(menu, FollowUsActivity.class);
		assertTrue(shadowOf(menu).clickMenuItem(R.id.about));
		assertStarted(menu, InformationSelectionActivity.class);
		// exit is clicked last because it finishes the activity.
		assertTrue(shadowOf(menu).clickMenuItem(R.id.exit));
		assertTrue(menu.isFinishing());
	}

	static void assertStarted(android.app.Activity from, Class<?> screen) {
		// Consumes one started intent per call, so calls must follow the clicks in the same order.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}
}
