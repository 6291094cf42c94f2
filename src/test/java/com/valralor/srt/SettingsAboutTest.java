package com.valralor.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valralor.srt.helpers.StateDbHelper;
import com.valralor.srt.models.BaseSession;
import com.valralor.srt.models.Card;
import com.valralor.srt.models.ExamSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowResources;

/** Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

	/** res/raw/srt as a build with bundled=0 (exam only) would ship it. */
	@Implements(Resources.class)
	public static class ExamOnlySrt extends ShadowResources {
		@Implementation
		protected InputStream openRawResource(int id) {
			return new ByteArrayInputStream("bundled=0".getBytes());
		}
	}

	@Test
	public void resetsChangeStateOnlyAfterTheResetButton() {
		StateDbHelper state = EMT101Application.getStateDatabase();
		state.writeMasteredCard(new Card(4, 3, "c4"), BaseSession.SESSION_TYPE_STUDY);
		new ExamSession(1, "Practice Test A").save();
		SettingsViewActivity settings = Robolectric.buildActivity(SettingsViewActivity.class).setup().get();
		// the default srt has no "bundled" key: all bundled (3) shows the mastered section
		assertEquals(View.VISIBLE, settings.findViewById(R.id.mastered_layout).getVisibility());

		answer(settings, R.id.mastered_button, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(state.readMasteredCard(4, BaseSession.SESSION_TYPE_STUDY));
		answer(settings, R.id.mastered_button, DialogInterface.BUTTON_POSITIVE);
		assertFalse(state.readMasteredCard(4, BaseSession.SESSION_TYPE_STUDY));

		answer(settings, R.id.history_button, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, ExamSession.getHistory().size());
		answer(settings, R.id.history_button, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, ExamSession.getHistory().size());

		settings.findViewById(R.id.about_button).performClick();
		assertEquals(InformationSelectionActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		shadowOf(settings).clickMenuItem(R.id.back);
		assertTrue(settings.isFinishing());
	}

	private static void answer(SettingsViewActivity settings, int button, int choice) {
		settings.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(choice).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	@Config(shadows = ExamOnlySrt.class)
	public void masteredSectionHiddenForOtherBundleTypes() {
		SettingsViewActivity settings = Robolectric.buildActivity(SettingsViewActivity.class).setup().get();
		assertEquals(View.GONE, settings.findViewById(R.id.mastered_layout).getVisibility());
	}

	@Test
	public void aboutShowsVersionYearsAndMailsSupport() {
		AboutViewActivity about = Robolectric.buildActivity(AboutViewActivity.class).setup().get();
		assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.version_label)).getText().toString());
		assertEquals("Copyright 2011-" + Calendar.getInstance().get(Calendar.YEAR) + " EMT Study. All rights reserved.",
				((TextView) about.findViewById(R.id.copyright_text)).getText().toString());

		about.findViewById(R.id.contact_button).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@studyapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Android Support Request"));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains("\nModel: " + Build.MODEL + "\n"));
		assertTrue(body, body.contains("\nOS Version: " + Build.VERSION.RELEASE + "\n"));
		assertTrue(body, body.endsWith("\nApp version: 1.0"));

		shadowOf(about).clickMenuItem(R.id.settings);
		assertEquals(SettingsViewActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		shadowOf(about).clickMenuItem(R.id.back);
		assertTrue(about.isFinishing());
	}
}
