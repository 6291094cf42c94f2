package com.valralor.srt;

import static com.valralor.srt.StudySessionTest.awaitRows;
import static com.valralor.srt.StudySessionTest.text;
import static com.valralor.srt.StudySessionTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valralor.srt.helpers.BaseHistoryArrayAdapter;
import com.valralor.srt.helpers.EmailHelper;
import com.valralor.srt.helpers.FormattingHelper;
import com.valralor.srt.models.BaseSession;
import com.valralor.srt.models.ExamSession;
import com.valralor.srt.models.Question;
import com.valralor.srt.models.ReviewSession;
import com.valralor.srt.models.StudyCard;
import com.valralor.srt.models.StudySession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The three results screens and the three history screens. */
@RunWith(RobolectricTestRunner.class)
public class ResultsAndHistoryTest {

	static <T extends Activity> T results(Class<T> type, BaseSession session) {
		return Robolectric.buildActivity(type, new Intent().putExtra("extra_session_start_time",
				String.valueOf(session.start_time))).setup().get();
	}

	/** The detail rows as "count label" lines. */
	static String rows(Activity a) {
		ViewGroup table = (ViewGroup) a.findViewById(R.id.insert_details_rows_here);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < table.getChildCount(); i++) {
			sb.append(text(table.getChildAt(i), R.id.count)).append(' ')
					.append(text(table.getChildAt(i), R.id.label)).append('\n');
		}
		return sb.toString();
	}

	/** Clicks a share button and returns the ACTION_SEND inside its chooser. */
	static Intent send(Activity a, int button) {
		if (button == R.id.share) {
			shadowOf(a).clickMenuItem(button);
		} else {
			a.findViewById(button).performClick();
		}
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void resultsShowTheSavedSessionAndShareIt() throws Exception {
		// exam: one of five answered, right
		ExamSession exam = new ExamSession(1, "Practice Test A");
		awaitRows(exam);
		exam.getFirstCard();
		exam.currentQuestion.saveSelectedAnswer(exam.currentQuestion.correctAnswer().answerId);
		exam.save();
		ExamResultsActivity e = results(ExamResultsActivity.class, exam);
		assertEquals("Results: Practice Test A", e.getTitle().toString());
		assertEquals("20%", text(e.getWindow().getDecorView(), R.id.results_score));
		assertEquals("5 Total questions\n1 Correct answers\n0 Incorrect answers\n", rows(e));
		Intent mail = send(e, R.id.button_email_share);
		assertEquals(EmailHelper.getTestSubject(e), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(EmailHelper.getTestResults(Arrays.asList(e.session), e), mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Test: Practice Test A\n"));
		String social = send(e, R.id.button_social_share).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals("I just scored 20% on \"Practice Test A\" in EMT Study.\nhttp://studyapp.example\n#EMTReview @StudyApp", social);
		shadowOf(e).clickMenuItem(R.id.history);
		assertEquals(ExamHistoryViewActivity.class.getName(),
				shadowOf(e).getNextStartedActivity().getComponent().getClassName());
		e.findViewById(R.id.button_view_questions).performClick();
		assertEquals(BaseAdministerActivity.RESULT_VIEW_CARDS, shadowOf(e).getResultCode());
		assertTrue(e.isFinishing());

		// review: q4 right and mastered, q5 wrong
		ReviewSession review = new ReviewSession(3, "Scene Size-Up");
		awaitRows(review);
		Question.forQuestionId(4).saveSelectedAnswer(16);
		Question.forQuestionId(5).saveSelectedAnswer(17);
		Question.forQuestionId(4).saveAsMastered(BaseSession.SESSION_TYPE_REVIEW);
		review.save();
		ReviewResultsActivity r = results(ReviewResultsActivity.class, review);
		assertEquals("50%", text(r.getWindow().getDecorView(), R.id.results_score));
		assertEquals("2 Total questions\n1 Correct answers\n1 Incorrect answers\n0 Unanswered\n1 Mastered\n", rows(r));
		assertEquals(View.VISIBLE, visibility(r.getWindow().getDecorView(), R.id.button_view_questions));
		mail = send(r, R.id.button_email_share);
		assertEquals(EmailHelper.getReviewSubject(r), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(EmailHelper.getReviewResults(Arrays.asList(r.session), r), mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(EmailHelper.getReviewShareResultsText(Arrays.asList(r.session), r),
				send(r, R.id.button_social_share).getStringExtra(Intent.EXTRA_TEXT));

		// study: every card of Scene Size-Up completed and mastered
		StudySession study = new StudySession(3, "Scene Size-Up");
		awaitRows(study);
		for (int id = 4; id <= 6; id++) {
			StudyCard card = StudyCard.forStudyCardId(id);
			card.saveAsCompleted();
			card.saveAsMastered(BaseSession.SESSION_TYPE_STUDY);
		}
		study.save();
		StudyResultsActivity s = results(StudyResultsActivity.class, study);
		View root = s.getWindow().getDecorView();
		assertEquals("You have finished studying Scene Size-Up.", text(root, R.id.results_message));
		assertEquals("3 Total cards\n3 Completed\n3 Mastered\n", rows(s));
		assertEquals(View.GONE, visibility(root, R.id.button_view_questions));
		mail = send(s, R.id.button_email_share);
		assertEquals(EmailHelper.getStudySubject(s), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(EmailHelper.getStudyResults(Arrays.asList(s.session), s), mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(send(s, R.id.button_social_share).getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("I just finished 3 \"Scene Size-Up\" study cards in EMT Study."));
	}

	static BaseSession saved(String type, String name, long minutesAgo, int total, int correct, int unanswered) {
		long now = System.currentTimeMillis();
		BaseSession s = new BaseSession(name, now - minutesAgo * 60000, 0, total, correct,
				total - correct - unanswered, 1, correct, unanswered);
		s.srt_session_type_flag = type;
		s.save();
		return s;
	}

	static String row(ListView list, int i) {
		View row = list.getChildAt(i);
		return text(row, R.id.name_text) + "|" + text(row, R.id.results_text_1) + "|"
				+ text(row, R.id.results_text_2) + "|" + text(row, R.id.results_text_3);
	}

	@Test
	public void historyListsItsOwnSessionsNewestFirstEmailsAndDeletes() {
		BaseSession olderExam = saved(BaseSession.SESSION_TYPE_EXAM, "Practice Test A", 30, 5, 4, 0);
		saved(BaseSession.SESSION_TYPE_EXAM, "Practice Test B", 10, 5, 2, 3);
		saved(BaseSession.SESSION_TYPE_REVIEW, "Vital Signs", 20, 2, 1, 0);
		saved(BaseSession.SESSION_TYPE_STUDY, "Airway Management", 5, 3, 2, 1);

		ReviewHistoryViewActivity review = Robolectric.setupActivity(ReviewHistoryViewActivity.class);
		assertEquals(1, review.getListView().getCount());
		assertEquals("Vital Signs|50%|1 / 2|", row(review.getListView(), 0));
		StudyHistoryViewActivity study = Robolectric.setupActivity(StudyHistoryViewActivity.class);
		assertEquals("Airway Management|3 Total cards|2 Completed|1 Mastered", row(study.getListView(), 0));
		assertEquals(EmailHelper.getStudyResults(StudySession.getHistory(), study),
				send(study, R.id.share).getStringExtra(Intent.EXTRA_TEXT));

		ExamHistoryViewActivity exams = Robolectric.setupActivity(ExamHistoryViewActivity.class);
		ListView list = exams.getListView();
		assertEquals("Exam History", exams.getTitle().toString());
		assertEquals(2, list.getCount());
		assertEquals("Practice Test B|Incomplete|2 / 5|3 Unanswered", row(list, 0));
		assertEquals("Practice Test A|80%|4 / 5|", row(list, 1));
		assertEquals(FormattingHelper.formatStartTime(olderExam.start_time), text(list.getChildAt(1), R.id.start_time_text));
		assertEquals("00:30:00", text(list.getChildAt(1), R.id.duration_text));

		Intent mail = send(exams, R.id.share);
		assertEquals(EmailHelper.getTestSubject(exams), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(EmailHelper.getTestResults(ExamSession.getHistory(), exams), mail.getStringExtra(Intent.EXTRA_TEXT));

		// long press the older row, confirm: it is gone from the database and the list
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete this session?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(EMT101Application.getStateDatabase().readSessionForStartTime(String.valueOf(olderExam.start_time)));
		assertEquals(1, ExamSession.getHistory().size());
		assertEquals(1, list.getCount());
		assertEquals(1, list.getChildCount());
		assertEquals("Practice Test B|Incomplete|2 / 5|3 Unanswered", row(list, 0));

		// a new list handed to the adapter is the one counted and shown
		saved(BaseSession.SESSION_TYPE_EXAM, "Practice Test C", 1, 5, 5, 0);
		((BaseHistoryArrayAdapter) list.getAdapter()).updateListView(ExamSession.getHistory());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
		assertEquals("Practice Test C|100%|5 / 5|", row(list, 0));
		assertEquals("Practice Test B|Incomplete|2 / 5|3 Unanswered", row(list, 1));
	}
}
