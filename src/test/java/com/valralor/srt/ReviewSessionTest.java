package com.valralor.srt;

import static com.valralor.srt.StudySessionTest.awaitRows;
import static com.valralor.srt.StudySessionTest.start;
import static com.valralor.srt.StudySessionTest.text;
import static com.valralor.srt.StudySessionTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valralor.srt.models.Question;
import com.valralor.srtengine.lastminute.emt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** A review session: answers, rationale, mastered, results, restart. */
@RunWith(RobolectricTestRunner.class)
public class ReviewSessionTest {

	static RadioButton answer(View root, int index) {
		return (RadioButton) ((RadioGroup) root.findViewById(R.id.answers_radio_group)).getChildAt(index);
	}

	static int icon(View root) {
		return shadowOf(((ImageView) root.findViewById(R.id.selected_answer_image)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void reviewAnswersMastersAndLeavesMasteredOut() throws Exception {
		// Scene Size-Up keeps its question order: q4 then q5
		ReviewAdministerActivity a = Robolectric.buildActivity(ReviewAdministerActivity.class,
				start(ReviewAdministerActivity.class, "3", "Scene Size-Up")).setup().get();
		awaitRows(a.session);
		View root = a.getWindow().getDecorView();
		assertEquals("1 of 2", text(root, R.id.card_x_of_y_title));
		assertEquals("Which of the following is part of the scene size-up?", text(root, R.id.question_text));
		// q4 forces A-D order
		assertEquals("Making sure the scene is safe", answer(root, 0).getText().toString());
		assertEquals("All of the above", answer(root, 3).getText().toString());
		assertEquals(View.GONE, visibility(root, R.id.button_show_answer));
		assertEquals(View.GONE, visibility(root, R.id.answer_section));

		// a wrong choice, then show answer
		answer(root, 0).performClick();
		assertEquals(View.VISIBLE, visibility(root, R.id.button_show_answer));
		root.findViewById(R.id.button_show_answer).performClick();
		assertEquals(13, Question.forQuestionId(4).selectedAnswerId);
		assertEquals(View.VISIBLE, visibility(root, R.id.answer_section));
		assertTrue(text(root, R.id.rationale_text).startsWith("The scene size-up includes checking scene safety"));
		assertEquals("All of the above", text(root, R.id.correct_answer_button));
		assertEquals("Making sure the scene is safe", text(root, R.id.selected_answer_text));
		assertEquals(R.drawable.your_answer_incorrect, icon(root));
		assertFalse(answer(root, 3).isClickable());
		assertEquals(View.VISIBLE, visibility(root, R.id.button_mastered));

		root.findViewById(R.id.button_mastered).performClick();
		assertEquals("Question marked as mastered.", ShadowToast.getTextOfLatestToast());
		assertEquals("2 of 2", text(root, R.id.card_x_of_y_title));
		// q5's answers are shuffled: some new load differs from the stored order
		boolean shuffled = false;
		for (int i = 0; i < 50 && !shuffled; i++) {
			shuffled = Question.forQuestionId(5).answers.get(0).answerId != 17;
		}
		assertTrue(shuffled);
		for (int i = 0; i < 4; i++) {
			if (answer(root, i).getTag().equals(19)) {
				answer(root, i).performClick();
			}
		}
		root.findViewById(R.id.button_show_answer).performClick();
		assertEquals(R.drawable.your_answer_correct, icon(root));

		root.findViewById(R.id.button_next_question).performClick();
		IntentForResult results = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ReviewResultsActivity.class.getName(), results.intent.getComponent().getClassName());
		assertEquals(String.valueOf(a.session.start_time), results.intent.getStringExtra("extra_session_start_time"));
		// restart: the mastered q4 is skipped, q5 comes back answered
		shadowOf(a).receiveResult(results.intent, BaseAdministerActivity.RESULT_VIEW_CARDS, null);
		assertEquals("2 of 2", text(root, R.id.card_x_of_y_title));
		assertEquals(View.VISIBLE, visibility(root, R.id.answer_section));

		// a later review of the topic leaves q4 out
		ReviewAdministerActivity later = Robolectric.buildActivity(ReviewAdministerActivity.class,
				start(ReviewAdministerActivity.class, "3", "Scene Size-Up")).setup().get();
		awaitRows(later.session);
		assertEquals(1, later.session.total_cards);
		assertNotEquals(4, later.session.currentQuestion.card_id);
		assertEquals("1 of 1", text(later.getWindow().getDecorView(), R.id.card_x_of_y_title));
	}
}
