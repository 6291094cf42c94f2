package com.valralor.srt.models;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Session over every question of one exam, in shuffled order. Mastered questions are not filtered
 * out here.
 */
public class ExamSession extends BaseSession {
	private static final String TAG = ExamSession.class.getSimpleName();

	/**
	 * A static way to retrieve the completed exam sessions from the database
	 * @return an ArrayList containing the completed sessions without the entire set of questions included
	 */
	public static ArrayList<BaseSession> getHistory() {
		return BaseSession.getHistoryForSessionType(SESSION_TYPE_EXAM);
	}

	public Question currentQuestion;

	/** Creates a new instance of the Session Object.
	 * @param examId  The id of the exam containing the questions to which this session refers.
	 * @param examName the name of the session.
	 */
	public ExamSession(int examId, String examName) {
		super(examName, SESSION_TYPE_EXAM);

		// A non-positive examId gives a null list, which makes the size() call below throw.
		this.listOfCardIds = Question.forExamId(examId);

		// shuffle the questions list if there are any questions
		if (this.listOfCardIds != null && this.listOfCardIds.size() > 0) {
			// Shuffling happens before the session state is created, so the stored order follows
			// the shuffled list.
			Collections.shuffle(this.listOfCardIds);
		}

		// set the "high score" to the full set of questions during initialization
		this.total_cards = this.listOfCardIds.size();

		this.initializeSavedSessionState();
	}

	@Override
	protected void getCard(int card_id) {
		if (card_id == NO_CARD_FOUND) {
			this.currentQuestion = null;
			this.currentCard = null;
		} else {
			// Both references point to the same Question, so base-class navigation and exam code
			// see one object. It is null if the id is not found.
			currentCard = this.currentQuestion = Question.forQuestionId(card_id);
		}
	}
}
