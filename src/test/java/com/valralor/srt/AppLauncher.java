package com.valralor.srt;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valralor.srtengine.lastminute.emt.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app the way Android does: the Application, then the launcher activity Splash. Lets
 * the splash time and the database load pass, then prints what the screen shows. A launcher, not
 * a test: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start and resume, so the splash timer and the
		// database load begin here.
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, launcher).setup();
		Splash splash = controller.get();
		settle();

		System.out.println("== screen: " + splash.getClass().getSimpleName());
		TextView loading = (TextView) splash.findViewById(R.id.loading_label);
		System.out.println("   splash text: " + (loading == null ? "-" : loading.getText()));
		// Only a dialog that is still showing is reported. A dismissed one may remain the latest.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
		}
		// next is null when the splash has not yet moved on. That prints false rather than
		// failing.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("   main menu opened: "
				+ (next != null && MainMenuActivity.class.getName().equals(next.getComponent().getClassName())));
	}

	/** Runs the main looper past the splash time while the background database load finishes. */
	static void settle() throws InterruptedException {
		// Twenty rounds advance 2 seconds of looper time in total. Each real 20 ms sleep lets the
		// background load thread progress between rounds.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
