/*
 * Tests of the study, review and exam session rules, run under Robolectric against the app's state
 * database. Each test builds its sessions through ready, then reads and writes card state through
 * EMT101Application.getStateDatabase(), so the mastered and completed marks saved earlier in a
 * test change which cards later sessions and navigation calls see. The last test rebuilds the
 * database file as an older schema and checks that a new StateDbHelper carries its rows over.
 */
package com.valralor.srt.models;

import static com.valralor.srt.StudySessionTest.awaitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.valralor.srt.EMT101Application;
import com.valralor.srt.helpers.FormattingHelper;
import com.valralor.srt.helpers.StateDbHelper;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the session jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

	/**
	 * Hands the session to awaitRows before returning it, so assertions read the session only
	 * after that call returns.
	 */
	static <T extends BaseSession> T ready(T session) throws InterruptedException {
		awaitRows(session);
		return session;
	}

	@Test
	public void talliesCountEachCardStateAndScoreTruncates() throws Exception {
		ExamSession exam = ready(new ExamSession(2, "Practice Test B"));
		exam.getFirstCard();
		Question right = exam.currentQuestion;
		right.saveSelectedAnswer(right.correctAnswer().answerId);
		exam.getNextCard();
		Question wrong = exam.currentQuestion;
		// Picks an answer not marked correct: the second answer when the first is the correct one,
		// otherwise the first.
		wrong.saveSelectedAnswer(wrong.answers.get(0).correct ? wrong.answers.get(1).answerId : wrong.answers.get(0).answerId);
		exam.getNextCard();
		EMT101Application.getStateDatabase().writeCompleted(exam.currentQuestion);
		// The wrongly answered card is also marked mastered, so one card counts as both incorrect
		// and mastered.
		wrong.saveAsMastered(BaseSession.SESSION_TYPE_EXAM);

		EMT101Application.getStateDatabase().readSessionTallies(exam);
		assertEquals(3, exam.unanswered_cards);
		assertEquals(1, exam.correct_cards);
		assertEquals(1, exam.incorrect_cards);
		assertEquals(1, exam.completed_cards);
		assertEquals(1, exam.mastered_cards);
		// Correct, incorrect and unanswered cards add up to 5 here, and 1 right out of 5 gives 20.
		assertEquals(20, exam.resultScore());
		// 7 correct of 9 is 77.7, and the score keeps only 77.
		assertEquals(77, new BaseSession("x", 0, 0, 9, 7, 2, 0, 0, 0).resultScore());
		// A session with no cards scores 0.
		assertEquals(0, new BaseSession("x", 0, 0, 0, 0, 0, 0, 0, 0).resultScore());
	}

	@Test
	public void challengeMeTakesAtMostItsCountOfCardsNotMastered() throws Exception {
		StudySession ten = ready(new StudySession(-10, "10 Questions"));
		assertEquals(10, ten.total_cards);
		assertEquals(10, new HashSet<Integer>(ten.listOfCardIds).size());
		// Asking for 30 still yields 10 cards, so the count is capped by the cards on offer.
		assertEquals(10, ready(new StudySession(-30, "30 Questions")).total_cards);
		for (int id = 1; id <= 3; id++) {
			StudyCard.forStudyCardId(id).saveAsMastered(BaseSession.SESSION_TYPE_STUDY);
		}
		StudySession seven = ready(new StudySession(-10, "10 Questions"));
		// With three of the ten cards mastered, only seven remain.
		assertEquals(7, seven.total_cards);
		assertFalse(seven.listOfCardIds.contains(1));
		// review keeps its own mastered list
		assertEquals(10, ready(new ReviewSession(-10, "10 Questions")).total_cards);
		Question.forQuestionId(4).saveAsMastered(BaseSession.SESSION_TYPE_REVIEW);
		// Only the review-mastered card drops out; the study marks above do not touch review.
		assertEquals(9, ready(new ReviewSession(-10, "10 Questions")).total_cards);
	}

	@Test
	public void navigationStopsAtTheEndsAndSkipsMasteredCards() throws Exception {
		// Scene Size-Up keeps its order: cards 4, 5, 6
		StudySession s = ready(new StudySession(3, "Scene Size-Up"));
		assertTrue(s.getFirstCard());
		assertEquals(4, s.currentStudyCard.card_id);
		assertTrue(s.atFirstCard());
		assertFalse(s.getPreviousCard());
		// Stepping back from the first card fails and leaves no current card.
		assertNull(s.currentStudyCard);

		s.getFirstCard();
		StudyCard.forStudyCardId(5).saveAsMastered(BaseSession.SESSION_TYPE_STUDY);
		// Card 5 is mastered, so next goes from 4 straight to 6.
		assertTrue(s.getNextCard());
		assertEquals(6, s.currentStudyCard.card_id);
		// The card number still counts the skipped card, so card 6 is number 3.
		assertEquals(3, s.cardNumber());
		assertTrue(s.getPreviousCard());
		assertEquals(4, s.currentStudyCard.card_id);
		s.getNextCard();
		assertFalse(s.getNextCard());
		assertNull(s.currentStudyCard);

		// the first card mastered: the second counts as first; none left: no first card
		StudyCard.forStudyCardId(4).saveAsMastered(BaseSession.SESSION_TYPE_STUDY);
		s.getFirstCard();
		assertEquals(6, s.currentStudyCard.card_id);
		assertTrue(s.atFirstCard());
		StudyCard.forStudyCardId(6).saveAsMastered(BaseSession.SESSION_TYPE_STUDY);
		assertFalse(s.getFirstCard());
	}

	@Test
	public void durationIsHoursMinutesSeconds() {
		// 3726000 - 1000 = 3725000 ms, which is 3725 s or 1 h 2 min 5 s.
		assertEquals("01:02:05", FormattingHelper.formatDuration(1000, 3726000));
		// 1999 ms gives 1 s; the leftover part of a second is dropped.
		assertEquals("00:00:01", FormattingHelper.formatDuration(0, 1999));
		// 90061 s is 25 h 1 min 1 s; hours do not wrap at 24.
		assertEquals("25:01:01", FormattingHelper.formatDuration(0, 90061000));
	}

	@Test
	public void upgradeKeepsTheDataOfSharedColumns() {
		Application app = RuntimeEnvironment.getApplication();
		// Closes the shared helper so the file can be reopened and rewritten directly.
		EMT101Application.getStateDatabase().close();
		// version 19: history with an extra column, mastered cards without _id, no current state
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("state_db"), null);
		old.execSQL("DROP TABLE session_history");
		old.execSQL("DROP TABLE mastered_questions");
		old.execSQL("DROP TABLE current_session_state");
		old.execSQL("CREATE TABLE session_history (_id integer primary key autoincrement, start_time integer not null,"
				+ " end_time integer not null, total_questions integer not null, correct_questions integer not null,"
				+ " incorrect_questions integer not null, mastered_questions integer not null,"
				+ " completed_questions integer not null, unanswered_questions integer not null,"
				+ " session_type_flag text not null, session_name text not null, device text)");
		old.execSQL("INSERT INTO session_history VALUES (7, 1000, 61000, 5, 4, 1, 0, 5, 0, 'session_type_exam', 'Practice Test A', 'x')");
		old.execSQL("CREATE TABLE mastered_questions (session_type_flag text not null, question_id integer not null)");
		old.execSQL("INSERT INTO mastered_questions VALUES ('session_type_review', 9)");
		// Version 19 makes the next helper open this file as an older schema.
		old.setVersion(19);
		old.close();

		StateDbHelper upgraded = new StateDbHelper(app);
		// Installs the new helper so calls through EMT101Application, such as saveAsMastered,
		// reach the upgraded file.
		EMT101Application.stateDbHelper = upgraded;
		BaseSession kept = upgraded.readSessionForStartTime("1000");
		assertEquals("Practice Test A", kept.name);
		assertEquals(61000, kept.end_time);
		assertEquals(80, kept.resultScore());
		assertEquals(1, upgraded.readSessions(BaseSession.SESSION_TYPE_EXAM).size());
		assertTrue(upgraded.readMasteredCard(9, BaseSession.SESSION_TYPE_REVIEW));
		// the missing table is made, and the tables take new rows
		upgraded.checkCardExists(3);
		assertFalse(upgraded.readMasteredStateInCurrentSession(3));
		Question.forQuestionId(3).saveAsMastered(BaseSession.SESSION_TYPE_REVIEW);
		assertTrue(upgraded.readMasteredStateInCurrentSession(3));
		assertTrue(upgraded.readMasteredCard(3, BaseSession.SESSION_TYPE_REVIEW));
	}
}
