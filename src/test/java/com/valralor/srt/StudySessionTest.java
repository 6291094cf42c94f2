package com.valralor.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.time.Duration;

import net.infobridge.android.widgets.ImageViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** A study session from its first card to the results and back. */
@RunWith(RobolectricTestRunner.class)
public class StudySessionTest {

	/** Waits until the session's per-card state rows, made on a background thread, all exist. */
	public static void awaitRows(BaseSession session) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			EMT101Application.getStateDatabase().readSessionTallies(session);
			if (session.unanswered_cards == session.total_cards) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("session rows not created");
	}

	static Intent start(Class<?> type, String id, String title) {
		return new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)
				.putExtra("extra_session_id", id).putExtra("extra_session_title", title);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int visibility(View root, int id) {
		return root.findViewById(id).getVisibility();
	}

	static void turn(View button) {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	@Test
	public void studyRunsThroughCardsToResultsAndRestarts() throws Exception {
		StudyAdministerActivity a = Robolectric.buildActivity(StudyAdministerActivity.class,
				start(StudyAdministerActivity.class, "1", "Airway Management")).setup().get();
		awaitRows(a.session);
		View root = a.getWindow().getDecorView();
		assertEquals("Study: Airway Management", a.getTitle().toString());

		// walk the three cards in their shuffled order
		for (int n = 1; n <= 3; n++) {
			assertEquals(n + " of 3", text(root, R.id.card_x_of_y_title));
			assertEquals(a.session.currentStudyCard.question, text(root, R.id.question_text));
			assertEquals(View.VISIBLE, visibility(root, R.id.button_show_hint));
			assertEquals(View.GONE, visibility(root, R.id.hint_text));
			root.findViewById(R.id.button_show_hint).performClick();
			assertEquals("Hint: " + a.session.currentStudyCard.hint, text(root, R.id.hint_text));
			assertEquals(View.VISIBLE, visibility(root, R.id.hint_text));
			if (a.session.currentStudyCard.card_id == 1) {
				assertEquals(View.VISIBLE, visibility(root, R.id.question_image_layout));
				root.findViewById(R.id.question_image).performClick();
				Intent zoom = shadowOf(a).getNextStartedActivity();
				assertEquals(ImageViewer.class.getName(), zoom.getComponent().getClassName());
				assertEquals("2", zoom.getStringExtra("data_file_name"));
				assertEquals("image/png", zoom.getStringExtra("file_content_type"));
			}
			turn(root.findViewById(R.id.button_show_answer));
			assertEquals(View.VISIBLE, visibility(root, R.id.answer_section));
			assertEquals(View.GONE, visibility(root, R.id.question_section));
			assertEquals(a.session.currentStudyCard.answer, text(root, R.id.answer_text));
			assertEquals(View.VISIBLE, visibility(root, R.id.button_mastered));
			if (n == 1) {
				turn(root.findViewById(R.id.button_show_question));
				assertEquals(View.VISIBLE, visibility(root, R.id.question_section));
				assertEquals(View.GONE, visibility(root, R.id.answer_section));
			}
			if (n == 2) {
				// master the middle card: saved, toasted, and the next card comes up
				int mastered = a.session.currentStudyCard.card_id;
				root.findViewById(R.id.button_mastered).performClick();
				assertEquals("Card marked as mastered.", ShadowToast.getTextOfLatestToast());
				assertTrue(EMT101Application.getStateDatabase().readMasteredCard(mastered, "session_type_study"));
				// back steps over the mastered card to the first
				root.findViewById(R.id.button_prev_question).performClick();
				assertEquals("1 of 3", text(root, R.id.card_x_of_y_title));
				root.findViewById(R.id.button_next_question).performClick();
				assertEquals("3 of 3", text(root, R.id.card_x_of_y_title));
				continue;
			}
			root.findViewById(R.id.button_next_question).performClick();
		}
		BaseSession saved = EMT101Application.getStateDatabase()
				.readSessionForStartTime(String.valueOf(a.session.start_time));
		assertEquals(3, saved.total_cards);
		assertEquals(3, saved.completed_cards);
		assertEquals(1, saved.mastered_cards);

		// after the last card the results open
		IntentForResult results = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(StudyResultsActivity.class.getName(), results.intent.getComponent().getClassName());
		assertEquals(10, results.requestCode);
		assertEquals(String.valueOf(a.session.start_time), results.intent.getStringExtra("extra_session_start_time"));

		// "view questions" restarts at the first card not mastered
		shadowOf(a).receiveResult(results.intent, BaseAdministerActivity.RESULT_VIEW_CARDS, null);
		assertFalse(a.isFinishing());
		assertEquals("1 of 3", text(root, R.id.card_x_of_y_title));
		assertEquals(View.VISIBLE, visibility(root, R.id.question_section));
		assertEquals(View.GONE, visibility(root, R.id.answer_section));
		assertEquals(View.GONE, visibility(root, R.id.hint_text));
		assertEquals(View.GONE, visibility(root, R.id.button_mastered));
		assertEquals(a.session.currentStudyCard.question, text(root, R.id.question_text));

		// back asks before ending
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to end this study session?", shadowOf(end).getMessage().toString());
		end.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());

		// master what is left: restart finds nothing and says so
		root.findViewById(R.id.button_mastered).performClick();
		root.findViewById(R.id.button_mastered).performClick();
		results = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(results.intent, BaseAdministerActivity.RESULT_VIEW_CARDS, null);
		assertEquals("You have mastered all study cards in Airway Management.",
				text(root, R.id.all_cards_mastered_text));
		assertEquals(View.VISIBLE, visibility(root, R.id.all_cards_mastered_text));

		// a new session on the topic has nothing left either; done ends it without asking
		StudyAdministerActivity again = Robolectric.buildActivity(StudyAdministerActivity.class,
				start(StudyAdministerActivity.class, "1", "Airway Management")).setup().get();
		assertEquals(0, again.session.total_cards);
		assertEquals(View.VISIBLE, visibility(again.getWindow().getDecorView(), R.id.all_cards_mastered_text));
		shadowOf(again).clickMenuItem(R.id.done);
		assertTrue(again.isFinishing());

		// any other answer from the results closes the session
		shadowOf(a).receiveResult(results.intent, android.app.Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCardWithoutHintHasNoHintButton() throws Exception {
		// Vital Signs: card 8 has no hint
		StudyAdministerActivity a = Robolectric.buildActivity(StudyAdministerActivity.class,
				start(StudyAdministerActivity.class, "4", "Vital Signs")).setup().get();
		awaitRows(a.session);
		if (a.session.currentStudyCard.card_id != 8) {
			a.findViewById(R.id.button_next_question).performClick();
		}
		assertNull(a.session.currentStudyCard.hint);
		assertEquals(View.GONE, a.findViewById(R.id.button_show_hint).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.hint_text).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.question_image_layout).getVisibility());
	}
}
