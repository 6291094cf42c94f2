package com.valralor.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.valralor.srt.helpers.PackagedDbHelper;
import com.valralor.srt.models.BaseSession;
import com.valralor.srt.models.ExamSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launch opens both databases, and the refused licence keeps the main menu closed. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launchLoadsDatabasesAndStopsAtTheRefusedLicence() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
		AppLauncher.settle();

		// the packaged database answers
		assertEquals("Practice Test A", EMT101Application.getPkgdDatabase().readExams().get(0).get("name"));
		// the state database takes a session
		new ExamSession(1, "Practice Test A").save();
		List<BaseSession> history = ExamSession.getHistory();
		assertEquals(1, history.size());
		assertEquals("Practice Test A", history.get(0).name);

		// the licence is refused: the user is told, the main menu never opens
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("not licensed"));
		assertNull(shadowOf(splash).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	static void installed(Application app, String sql, Object... values) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("data.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(sql, values);
		db.close();
	}

	@Test
	public void packagedDatabaseIsCopiedAgainOnlyWhenTheInstalledVersionIsOlder() {
		Application app = RuntimeEnvironment.getApplication();
		new PackagedDbHelper(app).close();
		installed(app, "UPDATE exams SET name = ? WHERE id = 1", "Kept");
		assertEquals("Kept", new PackagedDbHelper(app).readExams().get(0).get("name"));

		installed(app, "UPDATE db_version SET version = ?", "0.2");
		assertEquals("Practice Test A", new PackagedDbHelper(app).readExams().get(0).get("name"));
	}
}
