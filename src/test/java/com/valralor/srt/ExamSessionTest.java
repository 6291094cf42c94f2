/*
 * Drives an exam through the screen as a user would: each question is answered, submitted and
 * passed, two of five correctly. The test then checks the saved session, the results request, a
 * restart and the end dialog. A first test opens each administer screen with no extras and only
 * checks that it stays open. The shared helpers come from StudySessionTest and ReviewSessionTest.
 */
package com.valralor.srt;

import static com.valralor.srt.StudySessionTest.awaitRows;
import static com.valralor.srt.StudySessionTest.start;
import static com.valralor.srt.StudySessionTest.text;
import static com.valralor.srt.StudySessionTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** An exam from the first question to the results, restart and end. */
@RunWith(RobolectricTestRunner.class)
public class ExamSessionTest {

	@Test
	public void sessionScreensOpenedWithoutASessionDoNotCrash() {
		// Each intent names only the class, so each screen starts without any extra.
		for (Class<? extends BaseAdministerActivity> type : Arrays.asList(ExamAdministerActivity.class,
				StudyAdministerActivity.class, ReviewAdministerActivity.class)) {
			BaseAdministerActivity a = Robolectric.buildActivity(type,
					new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
			assertFalse(a.isFinishing());
		}
	}

	@Test
	public void examSubmitsEachAnswerThenShowsResults() throws Exception {
		ExamAdministerActivity a = Robolectric.buildActivity(ExamAdministerActivity.class,
				start(ExamAdministerActivity.class, "1", "Practice Test A")).setup().get();
		// The session goes to awaitRows before any view or currentQuestion is read.
		awaitRows(a.session);
		View root = a.getWindow().getDecorView();
		assertEquals("Test: Practice Test A", a.getTitle().toString());
		// an exam only goes forward: no way back from the first question
		assertEquals(View.INVISIBLE, visibility(root, R.id.button_prev_question));

		for (int n = 1; n <= 5; n++) {
			assertEquals(n + " of 5", text(root, R.id.card_x_of_y_title));
			assertEquals(a.session.currentQuestion.content, text(root, R.id.question_text));
			assertEquals(View.INVISIBLE, visibility(root, R.id.button_next_question));
			// the first two answered right, the rest wrong
			int right = a.session.currentQuestion.correctAnswer().answerId;
			RadioButton chosen = null;
			// Scans the answer buttons from index 0 and stops at the first one whose Integer tag
			// equals the right answer id when n is 1 or 2, or differs from it when n is 3 to 5.
			// With the right answer on button 0, n = 1 picks button 0 and n = 3 picks button 1.
			// The loop ends only on a match.
			for (int i = 0; chosen == null; i++) {
				RadioButton button = ReviewSessionTest.answer(root, i);
				chosen = button.getTag().equals(right) == (n <= 2) ? button : null;
			}
			chosen.performClick();
			assertEquals(View.VISIBLE, visibility(root, R.id.button_submit_answer));
			root.findViewById(R.id.button_submit_answer).performClick();
			assertEquals(View.VISIBLE, visibility(root, R.id.answer_section));
			assertEquals(chosen.getText().toString(), text(root, R.id.selected_answer_text));
			assertEquals(a.session.currentQuestion.correctAnswer().content, text(root, R.id.correct_answer_button));
			assertEquals(View.VISIBLE, visibility(root, R.id.button_next_question));
			root.findViewById(R.id.button_next_question).performClick();
		}
		// Reading the session back by its start time, as a string, shows that the answers were
		// stored and not only counted on screen.
		BaseSession saved = EMT101Application.getStateDatabase()
				.readSessionForStartTime(String.valueOf(a.session.start_time));
		assertEquals(2, saved.correct_cards);
		assertEquals(3, saved.incorrect_cards);
		// Two right out of five answered gives a score of 40.
		assertEquals(40, saved.resultScore());

		IntentForResult results = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ExamResultsActivity.class.getName(), results.intent.getComponent().getClassName());
		assertEquals(String.valueOf(a.session.start_time), results.intent.getStringExtra("extra_session_start_time"));

		// restart shows the first question again, with its answer
		shadowOf(a).receiveResult(results.intent, BaseAdministerActivity.RESULT_VIEW_CARDS, null);
		assertEquals("1 of 5", text(root, R.id.card_x_of_y_title));
		assertEquals(View.VISIBLE, visibility(root, R.id.answer_section));

		// done asks before ending; End ends
		shadowOf(a).clickMenuItem(R.id.done);
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to end this exam?", shadowOf(end).getMessage().toString());
		assertFalse(a.isFinishing());
		end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the click posted to the main looper before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
